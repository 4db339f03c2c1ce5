/*
 * Two-valued choice between the present and the future plan year.
 */
package com.cylarix.cylarix.view3.home

enum class SelectedPlanYear {
    Present,
    Future
}
