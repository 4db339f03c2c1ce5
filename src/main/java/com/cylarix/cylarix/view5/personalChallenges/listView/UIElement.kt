/*
 * Tags an id and title with an ElementType, plus optional TopLevel and SecondLevel data, either of
 * which may be null.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

data class UIElement(
    val id: String,
    val elementType: ElementType,
    val title: String,
    val topLevel: TopLevel?,
    val secondLevel: SecondLevel?
)
