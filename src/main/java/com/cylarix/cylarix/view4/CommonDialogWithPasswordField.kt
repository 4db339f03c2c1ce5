/*
 * Composable that wraps CommonDialogWithPasswordFieldContent in a Dialog on a white Surface with
 * 10 dp rounded corners. It passes the text, buttons, icon and title straight through, and by
 * default hands dismiss requests to CommonDialogNoOp.
 */
package com.cylarix.cylarix.view4

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Dialog asking for the user's password; the right button runs only when it matches the stored hash.
 */
@Composable
fun CommonDialogWithPasswordField(
    title: String,
    text: String?,
    leftButton: CommonDialogButton?,
    rightButton: CommonDialogButtonForPassword?,
    onDismissRequest: () -> Unit = CommonDialogNoOp,
    titleIcon: ImageVector? = null
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
            // The title goes last, after titleIcon, to match the content composable's parameter
            // order.
            CommonDialogWithPasswordFieldContent(text, leftButton, rightButton, titleIcon, title)
        }
    }
}
