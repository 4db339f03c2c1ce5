package com.cylarix.cylarix.view5.activities

/**
 * @param model View Model designed to be used with a redesign implementation of the Activities tab
 */
fun loadActivitiesInitialData(model: RedesignActivitiesViewModel) {
    // Delegates to the view model; this function keeps no state of its own.
    model.getInitialData()
}
