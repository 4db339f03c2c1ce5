package com.cylarix.cylarix.view3.home.available

/**
 * Row view types for this adapter; the two values must stay distinct so section and program rows
 * are told apart.
 */
const val ITEM_VIEW_TYPE_SECTION = 0
const val ITEM_VIEW_TYPE_PROGRAM = 1
