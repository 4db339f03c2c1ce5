/*
 * Groups a password text input, an image view and a mutable visibility flag so they are kept
 * together.
 */
package com.cylarix.cylarix.view3.account

import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText

data class PasswordSet(
        var isVisible: Boolean,
        val image: ImageView,
        val textView: TextInputEditText
)
