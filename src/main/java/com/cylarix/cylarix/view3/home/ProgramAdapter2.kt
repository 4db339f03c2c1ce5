/*
 * Shares view-type codes and a mutable visibility map, keyed by string, across the package.
 */
package com.cylarix.cylarix.view3.home

import java.util.HashMap

internal const val ITEM_VIEW_TYPE_SECTION = 0
internal const val ITEM_VIEW_TYPE_PROGRAM = 1

internal var sectionStateIsVisible: HashMap<String, Boolean> = HashMap<String,Boolean>()
