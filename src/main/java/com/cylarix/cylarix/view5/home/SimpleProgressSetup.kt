/*
 * A data class describing level-based progress, where levelNames and isComplete have no defaults
 * and must always be supplied.
 */
package com.cylarix.cylarix.view5.home

import java.util.ArrayList

data class SimpleProgressSetup(
    val levelCount: Int = 1,
    val currentLevel: Int = 0,
    val currentLevelPercent: Int = 0,
    val levelNames: ArrayList<String>,
    val isComplete: Boolean
)
