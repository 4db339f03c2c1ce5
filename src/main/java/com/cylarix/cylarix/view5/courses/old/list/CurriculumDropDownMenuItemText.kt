/*
 * Composable lambda that draws a single dropdown option as plain Text inside the menu item's row.
 */
package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class CurriculumDropDownMenuItemText(
    private val option: String
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(option)
    }
}
