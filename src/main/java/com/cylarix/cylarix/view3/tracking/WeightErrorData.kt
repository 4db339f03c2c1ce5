/*
 * Holds one input field's error message with the label and layout showing it.
 */
package com.cylarix.cylarix.view3.tracking

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

data class WeightErrorData(
    var fieldName: String?,
    var label: TextView?,
    var layout: TextInputLayout?,
    var errorMessage: String?,
)
