/*
 * Holds two composable lambdas, each drawing the default Add icon with an empty content
 * description.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsActivitiesScreen {
    val lambda_1: @Composable () -> Unit = {
        Icon(Icons.Default.Add, "")
    }
    val lambda_2: @Composable () -> Unit = {
        Icon(Icons.Default.Add, "")
    }
}
