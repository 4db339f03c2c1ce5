/*
 * Holds one reusable composable lambda that draws a filled close icon with a fixed content
 * description, so callers can share the same lambda instance rather than creating it again.
 */
package com.cylarix.cylarix.view4.test

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Singleton composable lambda instances for com.cylarix.cylarix.view4.test.TestScreenKt
 */
internal object ComposableSingletonsTestScreenKt {
    val `lambda-1`: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "Localized description"
            )
        }
}
