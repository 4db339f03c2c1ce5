/*
 * Holds one message and icon; both are null when nothing applies.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR

data class ProgressMessageScenarioHelperResult(
    val message: String?,
    val icon: FA_ICON_REGULAR?
)
