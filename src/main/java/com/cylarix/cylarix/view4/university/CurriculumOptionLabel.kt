/*
 * Shows a curriculum option string as plain Text inside a row.
 */
package com.cylarix.cylarix.view4.university

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CurriculumOptionLabel(option: String) {
    Text(option)
}
