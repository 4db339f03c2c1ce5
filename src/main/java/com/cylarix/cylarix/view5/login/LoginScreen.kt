/*
 * Renders the login flow in Jetpack Compose from the state held by LoginViewModel. LoginScreen
 * checks the view model's uiState in a fixed priority order: a forced-update dialog, then a
 * language-check dialog, then a progress spinner, and otherwise the login form.
 * LoginScreenComponent keeps the typed email and password in local remembered state. It pushes
 * each email edit back through setTypedEmail and hands both values to login when the button is
 * pressed. When AppModeUtil reports god mode, extra controls appear: an environment picker that
 * opens a platform AlertDialog, and a text link that starts LoggingActivity. Logo shows either a
 * bundled drawable or an image loaded asynchronously with Coil.
 */
package com.cylarix.cylarix.view5.login

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.util2.VersionUtil
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.logging.LoggingActivity
import com.cylarix.cylarix.view5.account.profile.getTextFieldColors
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

// #region SETUP
@Preview(showBackground = true)
@Composable
fun AccountScreenComponentPreview() {
    // Preview with a default UIState and no-op lambdas, so the form renders without a view model
    // and taps do nothing.
    LoginScreenComponent(
        uiState = UIState(),
        login = { name: String, password: String -> },
        setEnvironment = {},
        onClickPrivacyPolicy = {},
        onClickNewUser = {},
        onClickForgotPassword = { email: String -> },
        setTypedEmail = {},
    )
}
// #endregion SETUP

// #region MAKE CALL
@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    onHardwareBackClick: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickNewUser: () -> Unit,
    onClickForgotPassword: (String) -> Unit,
    onClickForcedUpdate: () -> Unit,
) {
    // The branches below are tried top to bottom and only the first true one renders. For example,
    // if forceAppUpdate and showProgressSpinner are both true, only the update dialog is shown.
    val uiState = viewModel.uiState
    when {
        viewModel.uiState.forceAppUpdate -> {
            val dialogDescription = stringResource(R.string.forced_update_healthy_merits)
            // onDismissRequest is empty, so back presses and taps outside do not close the dialog;
            // it can only be left through the update button.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = { onClickForcedUpdate() }) {
                        Text(stringResource(R.string.general_update))
                    }
                },
                title = { Text("Update Required") },
                text = {
                    Text(dialogDescription)
                }
            )
        }

        // While preferredLanguage is non-null, this branch takes precedence over the spinner and
        // the form, so content appears here only when showLanguageDialog is also true.
        viewModel.uiState.preferredLanguage != null -> {
            if (viewModel.uiState.showLanguageDialog) {
                // The !! relies on the non-null check in the branch condition. Closing the dialog
                // hands control back to the view model, which continues the login it paused for
                // the language check.
                LanguageCheckDialog(
                    preferredLanguage = uiState.preferredLanguage!!,
                    onDialogClose = { viewModel.loginUserAfterLanguageCheck() },
                    onSetLanguage = viewModel::setLanguage,
                )
            }
        }

        viewModel.uiState.showProgressSpinner -> {
            Column {
                // In god mode the log viewer link stays reachable above the spinner while a
                // request is in flight.
                if (AppModeUtil.isGodMode()) {
                    val context = LocalContext.current
                    Text("Secret Logs!!", modifier = Modifier
                        .padding(20.dp)
                        .clickable {
                            // The Intent is built from the composition's context, which is
                            // captured before the click lambda so it can be used there.
                            val intent = Intent(context, LoggingActivity::class.java)
                            context.startActivity(intent)
                        })
                }
                SpinningProgressBar2()

            }
        }

        else -> {
            // The arguments are positional, so their order must match the parameter list of
            // LoginScreenComponent exactly.
            LoginScreenComponent(
                uiState,
                viewModel::login,
                viewModel::setEnvironment,
                onClickPrivacyPolicy,
                onClickNewUser,
                onClickForgotPassword,
                viewModel::setTypedEmail
            )
        }
    }
}
// #endregion MAKE CALL

// #region COMPONENTS
@Composable
fun LoginScreenComponent(
    uiState: UIState,
    login: (name: String, password: String) -> Unit,
    setEnvironment: (Environment) -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickNewUser: () -> Unit,
    onClickForgotPassword: (String) -> Unit,
    setTypedEmail: (String) -> Unit,
) {
    // Captured during composition because LocalContext cannot be read inside the click lambda of
    // the log link at the bottom.
    val context = LocalContext.current

    // #region COMPONENT
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 36.dp, top = 56.dp, end = 36.dp)
    )
    {

        if (AppModeUtil.isGodMode()) {
        }

        // The banner appears only for a non-null, non-empty message, so an empty string from the
        // server shows nothing.
        if (!uiState.maintenanceMessage.isNullOrEmpty()) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(5.dp),
                backgroundColor = WRTheme.colors.lightGrey,
                border = BorderStroke(1.dp, WRTheme.colors.black),
            ) {
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The !! relies on the isNullOrEmpty check that guards this card.
                    Text(uiState.maintenanceMessage!!, style = WRTheme.WRTypography.bodyMedium,)
                }
            }
            Spacer(Modifier.height(12.dp))
        }

        Logo(uiState.logo)

        // remember seeds the field from uiState.email only on first composition. Later changes to
        // uiState.email do not overwrite what the user has typed.
        var email = remember { mutableStateOf(uiState.email) }
        var isError = remember { mutableStateOf(false) }
        var errorText = remember { mutableStateOf("") }
        var setError = { errorTextValue: String ->
            if (errorTextValue.isEmpty()) {
                isError.value = false;
                errorText.value = ""
            } else {
                isError.value = true
                errorText.value = errorTextValue
            }
        }

        val focusManager = LocalFocusManager.current
        // Every keystroke updates the local field state and also reports the new text to the
        // caller through setTypedEmail.
        OutlinedTextField(
            value = email.value,
            onValueChange = {
                email.value = it
                setTypedEmail(email.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onPreviewKeyEvent {
                    // Tab moves focus to the next field instead of inserting a tab
                    if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        // Returning true consumes the key event. Only ACTION_DOWN moves focus, so
                        // the matching key-up falls through as false and does not move focus a
                        // second time.
                        focusManager.moveFocus(FocusDirection.Down)
                        true
                    } else {
                        false
                    }
                },
            textStyle = TextStyle(fontSize = 14.sp),
            label = { Text("Email") },
            placeholder = { Text("Email") },
            supportingText = { Text(errorText.value) },
            isError = isError.value,
            singleLine = true,
            colors = getTextFieldColors(true)
        )
        // The password starts masked; the eye icon below flips this flag.
        var isCurrentPasswordHidden = remember { mutableStateOf(true) }

        // Seeded with uiState.passwordPlaceholder, so the field can show masked content before the
        // user types anything.
        var currentPassword = remember { mutableStateOf(uiState.passwordPlaceholder) }
        // Recomputed on every recomposition from the hidden flag, which is what switches the field
        // between masked and plain text.
        var currentPasswordVisualTransformation: VisualTransformation =
            if (isCurrentPasswordHidden.value) PasswordVisualTransformation() else VisualTransformation.None
        var isCurrentPasswordError = remember { mutableStateOf(false) }
        val currentPasswordErrorText = remember { mutableStateOf("") }

        var setCurrentPasswordError = { errorTextValue: String ->
            if (errorTextValue.isEmpty()) {
                isCurrentPasswordError.value = false;
                currentPasswordErrorText.value = ""
            } else {
                isCurrentPasswordError.value = true
                currentPasswordErrorText.value = errorTextValue
            }
        }


        OutlinedTextField(
            value = currentPassword.value,
            onValueChange = {
                currentPassword.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Password") },
            placeholder = { Text("Password") },
            trailingIcon = {
                FAIconRegular(
                    if (isCurrentPasswordHidden.value) FA_ICON_REGULAR.EyeSlash else FA_ICON_REGULAR.Eye,
                    color = WRTheme.colors.primary,
                    fontSize = 20.sp,
                    clickAction = {
                        // Revealing the field clears the placeholder password
                        val bool = isCurrentPasswordHidden.value && uiState.passwordPlaceholder == currentPassword.value
                        if (bool) {
                            // This clears the field only when it is masked and still equals the
                            // placeholder. If the user has typed their own password, revealing
                            // keeps the text and only toggles the mask.
                            currentPassword.value = ""
                        }
                        isCurrentPasswordHidden.value = isCurrentPasswordHidden.value.not()
                    })
            },
            supportingText = { Text(currentPasswordErrorText.value) },
            isError = isCurrentPasswordError.value,
            visualTransformation = currentPasswordVisualTransformation,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            colors = getTextFieldColors(true)
        )

        // The login error card follows the same non-null, non-empty rule as the maintenance
        // banner, so a blank errorMessage shows no card.
        if (!uiState.errorMessage.isNullOrEmpty()) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(5.dp),
                backgroundColor = WRTheme.colors.errorHighLight,
            ) {
                Column(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Displaying the error to users
                    Text(uiState.errorMessage!!)
                }
            }
            Spacer(Modifier.height(12.dp))
        }

        Spacer(Modifier.height(12.dp))

        // The button sends the current local field values, not the values in uiState. As a result,
        // a password the user has left untouched is sent as the placeholder text.
        WRButton(
            stringResource(R.string.login_screen_login_button2),
            WRColor.primary,
            WRButtonStyle.Filled,
            WRButtonState.Normal,
            width = WRButtonWidth.FullWidth,
            action = { login(email.value, currentPassword.value) },
        )
        // The picker renders nothing outside god mode, so in normal builds this call adds no UI.
        EnvironmentPicker(uiState.environment, setEnvironment)

        Spacer(Modifier.height(32.dp))

        Text(
            text = stringResource(R.string.login_forgot_your_password),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Forgot-password receives uiState.email, which reflects typed text only as
                    // far as the view model has stored what setTypedEmail reported.
                    onClickForgotPassword(uiState.email)
                },
            color = WRTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.labelLarge,
        )

        Spacer(Modifier.height(32.dp))

        // A corner radius of 1000dp is far larger than the 58dp height, so both ends of the row
        // are drawn as full semicircles, giving a pill shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .background(
                    color = Color(0xFFF5F3F1),
                    shape = RoundedCornerShape(1000.dp)
                )
                .padding(10.dp, 10.dp, 10.dp, 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The plain prompt and the tappable link sit side by side, spaced 10dp apart and
            // centred as a group.
            Text(
                text = stringResource(R.string.login_screen_new_user1),
                style = WRTheme.WRTypography.labelLarge
            )
            Text(
                text = stringResource(R.string.login_screen_new_user2),
                modifier = Modifier.clickable {
                    onClickNewUser()
                },
                color = WRTheme.colors.primary,
                style = WRTheme.WRTypography.labelLarge,
            )
        }

        Spacer(Modifier.height(32.dp))

        Text(
            text = "Privacy Policy",
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onClickPrivacyPolicy()
                },
            color = WRTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.labelLarge,
        )

        // The app version is right-aligned at the foot of the form, below the privacy link.
        Text(
            text = VersionUtil.getVersion(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            textAlign = TextAlign.End
        )

        // This is a second entry point to the log viewer, reached by scrolling to the end of the
        // form.
        if (AppModeUtil.isGodMode()) {
            Text("Secret Logs!!", modifier = Modifier
                .padding(20.dp)
                .clickable {
                    val intent = Intent(context, LoggingActivity::class.java)
                    context.startActivity(intent)
                })

        }

    }
    // #endregion COMPONENT
}

/**
 * Shows the current environment name with a chevron, and only in god mode. Tapping the row opens
 * the selection dialog, which reports the user's choice through setEnvironment.
 */
@Composable
fun EnvironmentPicker(environment: Environment, setEnvironment: (Environment) -> Unit) {
    val context = LocalContext.current

    if (AppModeUtil.isGodMode()) {
        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .clickable {
                    openEnvironmentDialog(context, setEnvironment)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Environment: ${environment.name}", style = WRTheme.WRTypography.titleMedium)
            Spacer(Modifier.width(18.dp))
            FAIconRegular(FA_ICON_REGULAR.ChevronDown)
        }
    }
}

/**
 * Builds a classic AppCompat dialog rather than a Compose one, so it can be shown directly from a
 * click handler. The order of the labels must match the index mapping in the click listener below.
 */
fun openEnvironmentDialog(context: Context, setEnvironment: (Environment) -> Unit) {
    val langArray: Array<CharSequence> = arrayOf(
        "QA",
        "PreProd",
        "Production"
    )

    // Index of the preselected row. It stays 0 (QA) unless the current environment is PreProd or
    // Production; for example, PreProd yields 1, which checks the second row.
    var selectedLanguage = 0

    val builder = androidx.appcompat.app.AlertDialog.Builder(context)

    builder.setTitle("Select Environmnet:")

    // The preselection reads AppModeUtil.getEnvironment(), while the picker row label shows the
    // environment passed in from uiState.
    when (AppModeUtil.getEnvironment()) {
        Environment.PreProd -> {
            selectedLanguage = 1
        }

        Environment.Production -> {
            selectedLanguage = 2
        }

        else -> {}
    }

    // Tapping a row applies the choice right away and closes the dialog, since there is no confirm
    // button. For example, tapping the third row gives index 2, which calls
    // setEnvironment(Environment.Production).
    builder.setSingleChoiceItems(langArray, selectedLanguage) { dialog, languageIndex ->
        when (languageIndex) {
            0 -> setEnvironment(Environment.QA)
            1 -> setEnvironment(Environment.PreProd)
            2 -> setEnvironment(Environment.Production)
            else -> setEnvironment(Environment.QA)
        }
        dialog.dismiss()
    }
    // The cancel button has a no-op listener; the dialog closes on its own when the button is
    // pressed, and no environment change is made.
    builder.setNegativeButton(
        context.getString(R.string.general_cancel),
        { _, _ -> })
    // show() both creates and displays the dialog, so it must be called with a context that can
    // host a window.
    builder.show()
}


/**
 * An empty logoImage falls back to the bundled login logo. Any other value is passed to Coil as
 * the image model and loaded asynchronously. The image is cropped to a 100dp height.
 */
@Composable
fun Logo(logoImage: String) {

    // #region VARIABLES
    val imageResource = if (logoImage.isEmpty()) painterResource(R.drawable.png_login_logo) else rememberAsyncImagePainter(model = logoImage)
    // endregion VARIABLES

    // #region COMPONENT
    Column(horizontalAlignment = Alignment.Start,) {
        Image(
            painter = imageResource,
            contentDescription = "Profile Image",
            modifier = Modifier
                .height(100.dp),
            contentScale = ContentScale.Crop
        )
    }
    // This spacer is emitted after the Column, so it lands in the caller's layout and puts 32dp
    // between the logo and the email field.
    Spacer(Modifier.height(32.dp))
    // #endregion COMPONENT
}

// #endregion COMPONENTS
