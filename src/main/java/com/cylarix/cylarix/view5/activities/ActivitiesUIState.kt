/*
 * Holds the activities screen state as an immutable data class; its defaults describe an
 * uninitialised, non-refreshing screen with no elements, currency or target.
 */
package com.cylarix.cylarix.view5.activities

import java.util.ArrayList

data class ActivitiesUIState (
    val initialized : Boolean = false,
    val uiElements : ArrayList<ActivitiesUIElement>? = null,
    val refreshing : Boolean = false,
    val toggleToPersonalActivities : Boolean = false,
    val canShowPersonalSection : Boolean = false,
    val currencyName : String? = null,
    val getUIElementsTarget: ActivitiesHelper.GetUIElementsTarget? = null
)
