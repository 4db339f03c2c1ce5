/*
 * Value holding a group entry's id, title, expanded flag and count of selected sub-items.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

data class TopLevel(
    val id: String,
    val title: String,
    val expanded: Boolean,
    val selectedSubItemCount: Int
)
