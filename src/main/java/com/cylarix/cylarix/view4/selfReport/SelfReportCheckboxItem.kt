/*
 * Composable wrapper that passes the data model, checked state and toggle callback unchanged to
 * SRCheckbox.
 */
package com.cylarix.cylarix.view4.selfReport

import androidx.compose.runtime.Composable

@Composable
internal fun SelfReportCheckbox(
    data: SelfReportDataModel,
    checkBoxChecked: Boolean,
    toggleCheckbox: () -> Unit,
) {
    SRCheckbox(
        data = data,
        checkBoxChecked = checkBoxChecked,
        toggleCheckbox = toggleCheckbox
    )
}
