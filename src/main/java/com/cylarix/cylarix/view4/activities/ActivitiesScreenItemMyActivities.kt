package com.cylarix.cylarix.view4.activities

import androidx.compose.runtime.Composable

/**
 * The greeting item at the top of the activities list.
 */
@Composable
internal fun ActivitiesScreenHeader(firstName: String?) {
    MyActivites(firstName)
}
