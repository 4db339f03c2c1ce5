package com.cylarix.cylarix.view3.calendar

/**
 * Each value must stay unique, so a row of one kind never reuses another kind's view holder.
 */
internal const val ITEM_VIEW_TYPE_DATE = 0
internal const val ITEM_VIEW_TYPE_CALORIES = 1
internal const val ITEM_VIEW_TYPE_TRACKER = 2
internal const val ITEM_VIEW_TYPE_EVENT = 3
internal const val ITEM_VIEW_TYPE_SESSION = 4
