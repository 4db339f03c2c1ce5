/*
 * Selects which plan year's sections the activities view model shows.
 */
package com.cylarix.cylarix.view4.activities

enum class PlanYear {
    Current,
    Next
}
