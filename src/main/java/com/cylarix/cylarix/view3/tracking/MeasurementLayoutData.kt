/*
 * Groups the name label, input layout and edit field of one measurement row, so they can be passed
 * and reassigned together.
 */
package com.cylarix.cylarix.view3.tracking

import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

data class MeasurementLayoutData(
    var txtMeasurementName: TextView,
    var txtMeasurementLayout: TextInputLayout,
    var txtMeasurementField: TextInputEditText
)
