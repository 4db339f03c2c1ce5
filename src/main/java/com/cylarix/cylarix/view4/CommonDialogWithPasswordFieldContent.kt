/*
 * Renders the body of a password prompt: an optional icon beside a title, optional message text, a
 * single-line password field with a show/hide toggle, and up to two text buttons. The field's
 * text, focus, visibility and error flag live in remembered state local to this composable. A tap
 * on the right button checks the entry. An empty entry, or one whose SecurePreferencesKotlin.md5
 * value differs from SecurePreferencesKotlin.passwordHash, turns on the error state. Otherwise the
 * typed text goes to the right button's onClick. The left button's onClick runs with no check.
 */
package com.cylarix.cylarix.view4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.SecurePreferencesKotlin

/**
 * A null dialogText swaps the message for a spacer, and a null button is left out. The
 * rightButton's onClick receives the typed password, but only after it passes the check in its
 * click handler.
 */
@Composable
internal fun CommonDialogWithPasswordFieldContent(
    dialogText: String?,
    leftButton: CommonDialogButton?,
    rightButton: CommonDialogButtonForPassword?,
    titleIcon: ImageVector?,
    titleText: String
) {

    Box() {
        // Stacks its children top to bottom: title row, message or spacer, password field, then
        // the button row.
        Column() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 30.dp,
                        top = 30.dp,
                        end = 30.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The 10dp end padding only spaces the icon from the title. Without an icon, the
                // title starts right at the row's 30dp start padding.
                if (titleIcon != null) {
                    Icon(
                        titleIcon,
                        contentDescription = "Title Icon",
                        tint = colorResource(id = R.color.darkGray),
                        modifier = Modifier
                            .padding(end = 10.dp),
                    )
                }

                Text(
                    text = titleText,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif
                    ),
                )
            }

            // Without message text, a 30dp spacer stands in for it, so the field still sits below
            // the title rather than against it.
            if (dialogText != null) {
                Text(
                    text = dialogText,
                    modifier = Modifier.padding(
                        start = 30.dp,
                        top = 20.dp,
                        end = 30.dp,
                        bottom = 20.dp
                    ),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = FontFamily.SansSerif
                    ),
                )
            } else {
                Spacer(modifier = Modifier.height(30.dp))
            }
            //========== Password text field ====================================
            val passwordHasFocusState = remember { mutableStateOf(false) }
            // Holds the raw typed text and starts empty. remember keeps it across recompositions,
            // but it starts over when this content leaves composition and returns.
            val passwordValueState = remember { mutableStateOf("") }
            // When true, the field shows the text in plain form and the trailing icon switches to
            // its visible variant. Each tap on the trailing icon flips it.
            val changePasswordVisibilityState = remember { mutableStateOf(false) }
            // Drives isError, the label text and colour, and the supporting text. Only the right
            // button's click handler writes it, and it only ever writes true.
            val passwordHasErrorState = remember { mutableStateOf(false) }

            // Password hash
            val passwordString = SecurePreferencesKotlin.passwordHash

            // passwordString is read during composition. The right button's check therefore
            // compares against the hash read at the most recent recomposition, not one fetched at
            // click time.
            TextField(
                value = passwordValueState.value,
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp, bottom = 20.dp)
                    .onFocusChanged {
                        // Feeds the label choice below. Focus alone changes the label text, but
                        // not its colour.
                        passwordHasFocusState.value = it.hasFocus
                    },
                onValueChange = { newText ->
                    passwordValueState.value = newText
                },
                label = {
                    Text(
                        text =
                            if (passwordHasErrorState.value) {
                                // The error check comes first, so an error overrides focus. A
                                // focused field in error shows this invalid-length string. An
                                // unfocused field with no error shows the literal "Password
                                // field".
                                stringResource(id = R.string.general_password_length_is_invalid)
                            } else if (passwordHasFocusState.value) {
                                stringResource(id = R.string.password_field_label)
                            } else {
                                "Password field"
                            },
                        color =
                            if (passwordHasErrorState.value) {
                                // The error colour is also passed as errorLabelColor in the colors
                                // copy below. The non-error label stays secondaryGray whether or
                                // not the field has focus.
                                MaterialTheme.colorScheme.error
                            } else {
                                CommonColors.secondaryGray
                            },
                        fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.Normal,
                        fontSize = (15).sp
                    )
                },
                singleLine = true,
                isError = passwordHasErrorState.value,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                visualTransformation =
                if (changePasswordVisibilityState.value) VisualTransformation.None
                else PasswordVisualTransformation(),
                colors = TextFieldDefaults.colors().copy(
                    focusedContainerColor = Color.White,
                ).copy(
                    unfocusedContainerColor = Color.White,
                ).copy(
                    errorContainerColor = Color.White,
                ).copy(
                    focusedIndicatorColor = Color.Black,
                ).copy(
                    unfocusedIndicatorColor = CommonColors.secondaryGray,
                ).copy(
                    disabledIndicatorColor = Color.Transparent,
                ).copy(
                    errorLabelColor = MaterialTheme.colorScheme.error,
                ),
                trailingIcon = {
                    val image =
                        if (changePasswordVisibilityState.value) R.drawable.visibility_on_icon
                        else R.drawable.visibility_off_icon

                    IconButton(onClick = {

                        // Show or hide the password when the button is pressed
                        changePasswordVisibilityState.value =
                            !changePasswordVisibilityState.value
                    }) {
                        // The drawable and contentDescription both follow the same visibility
                        // flag. With the flag true, the visibility_on_icon shows and the
                        // description reads "Hide password", because a tap would then mask the
                        // text again.
                        Icon(
                            ImageVector.vectorResource(id = image),
                            contentDescription =
                                if (changePasswordVisibilityState.value) "Hide password"
                                else "Show password",
                            tint = CommonColors.secondaryGray,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                },
                supportingText = {
                    if (passwordHasErrorState.value) {
                        // Appears under the field only while the error flag is true. It shows a
                        // generic invalid-input message, while the label shows the length message.
                        Text(
                            text = stringResource(id = R.string.general_generic_input_is_invalid_error),
                            color = MaterialTheme.colorScheme.error,
                            fontFamily = FontFamily.SansSerif,
                            fontWeight = FontWeight.Normal,
                            fontSize = 14.sp
                        )
                    }
                }
            )

            // Two buttons are aligned to the end, a single button is centered
            val rowHorizontalAlignment =
                if (leftButton == null || rightButton == null)
                    // With only one button (or none), the row is centred. With both, the pair is
                    // pushed to the end. For example, leftButton null with a rightButton present
                    // gives Center.
                    Arrangement.Center
                else Arrangement.End

            // Bottom alignment keeps both button texts on a common baseline edge. Their own 30dp
            // bottom padding spaces them from the dialog's bottom.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = rowHorizontalAlignment,
                verticalAlignment = Alignment.Bottom,
            ) {

                // Falls back to black when the button's color is null. Its onClick is called
                // directly, with no reference to the password state, so a cancel-style action
                // never sees the entry.
                if (leftButton != null) {
                    Text(
                        text = leftButton.text,
                        color = leftButton.color ?: Color.Black,
                        style = CommonTextStyles.medium,
                        modifier = Modifier
                            .padding(bottom = 30.dp)
                            .clickable(onClick = { leftButton.onClick() })
                    )
                }
                if (rightButton != null) {
                    // The 30dp start padding also separates this button from the left one when
                    // both are shown. The end padding keeps it off the dialog's edge when the row
                    // is end-aligned.
                    Text(
                        text = rightButton.text,
                        color = rightButton.color ?: Color.Black,
                        style = CommonTextStyles.medium,
                        modifier = Modifier
                            .padding(
                                start = 30.dp,
                                end = 30.dp,
                                bottom = 30.dp
                            )
                            .clickable(onClick = {
                                // Validate input
                                // Check for empty string
                                if (passwordValueState.value.isEmpty()) {
                                    // Empty input is rejected before hashing, so md5
                                    // is never called with an empty string from here.
                                    passwordHasErrorState.value = true
                                }

                                // Check if the password provided is OK
                                else if (SecurePreferencesKotlin.md5(passwordValueState.value)
                                    != passwordString) {
                                        // A mismatch only sets the error flag. The typed text
                                        // stays in the field and rightButton.onClick is not
                                        // called, so the caller is never told about a failed
                                        // attempt.
                                        passwordHasErrorState.value = true
                                } else {
                                    // Reached only when the entry is non-empty and matches the
                                    // stored hash.
                                    rightButton.onClick(passwordValueState.value)
                                }
                            })
                    )
                }
            }
        }
    }
}
