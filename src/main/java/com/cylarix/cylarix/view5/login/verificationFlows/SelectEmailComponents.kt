/*
 * Renders a verification step where the user picks one of their contacts to receive a code, then
 * either requests a code or skips straight to code entry. SelectEmailScreen owns the chosen email
 * as Compose state and passes a setter down through SelectEmailComponent to EmailRadioButton.
 * EmailRadioButton shows the masked contacts as radio rows and reports the unmasked email of the
 * tapped row. Either action then hands the parent a data object naming the EnterVerificationCode
 * screen and the chosen email, through one of two callbacks picked by the verification code type
 * string. The preview functions render each level with sample contacts.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Contact
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRRadioButton
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Keeps the chosen email in screen state, not in the view model, so both actions read the same
 * value. Only "DeviceUnverified" and "ResetPassword" move the flow forward. For any other type,
 * "Get code" still calls generateCode but no callback fires, and the "already have code" link does
 * nothing.
 */
@Composable
fun SelectEmailScreen(
    logoUri: String,
    loginEmail: String,
    titleText: String,
    bodyText: String,
    selectEmailText: String,
    listOfEmails: ArrayList<Contact>,
    verificationCodeType: String,
    viewModel: VerificationFlowViewModel,
    userIdHash: String,
    setTrustedDeviceData: (TrustedDeviceData) -> Unit = {},
    setExpiredPasswordData: (ExpiredPasswordData) -> Unit = {},
) {
    // Starts empty, but EmailRadioButton overwrites it with the first contact's email during its
    // first composition. A tap before any choice therefore sends that address, or "" if the
    // contact's email is null.
    var selectedEmail by remember { mutableStateOf("") }
    // Remembered so the same lambda instance is passed down on each recomposition, and it always
    // writes into the remembered state above.
    val setSelectedEmail: (String) -> Unit = remember { { selectedEmail = it } }

    // Not remembered, so it is rebuilt on each composition. Reading the delegated selectedEmail
    // inside it fetches the state's value at tap time. The code request goes out first, then the
    // parent is told to show code entry with the same email.
    val onClick = {
        viewModel.generateCode(selectedEmail, verificationCodeType)
        
        if (verificationCodeType == "DeviceUnverified") {
            // Moves the trusted device flow to code entry with the chosen email and leaves the two
            // remaining fields null.
            setTrustedDeviceData(
                TrustedDeviceData(
                    TrustedDeviceFlowScreens.EnterVerificationCode,
                    selectedEmail,
                    null,
                    null
                )
            )
        } else if (verificationCodeType == "ResetPassword") {
            // Does the same hand-off for the password reset flow, leaving the four fields after
            // the email null.
            setExpiredPasswordData(
                ExpiredPasswordData(
                    ExpiredPasswordFlowScreens.EnterVerificationCode,
                    selectedEmail,
                    null,
                    null,
                    null,
                    null
                )
            )
        }
    }

    // Goes straight to code entry without requesting a new code
    val onAlreadyHaveCode = remember(verificationCodeType, setTrustedDeviceData, setExpiredPasswordData) {
        {
            // The keys cover the type and both callbacks, so a change to any of them rebuilds this
            // lambda. selectedEmail needs no key because the delegated property reads the current
            // state value on each tap.
            if (verificationCodeType == "DeviceUnverified") {
                setTrustedDeviceData(
                    TrustedDeviceData(
                        TrustedDeviceFlowScreens.EnterVerificationCode,
                        selectedEmail,
                        null,
                        null
                    )
                )
            } else if (verificationCodeType == "ResetPassword") {
                setExpiredPasswordData(
                    ExpiredPasswordData(
                        ExpiredPasswordFlowScreens.EnterVerificationCode,
                        selectedEmail,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }
        }
    }

    // SpaceBetween with fillMaxHeight pins the inner Column to the top and the support text to the
    // bottom of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column {
            VerificationFlowTopComponent(screenTitle = titleText, logoUri = logoUri)

            Text(
                text = bodyText,
                style = CommonTextStyles.medium,
                modifier = Modifier
                    .padding(horizontal = 40.dp),
            )

            SelectEmailComponent(
                selectEmailText = selectEmailText,
                listOfEmails = listOfEmails,
                setSelectedEmail = setSelectedEmail
            )

            VerificationFlowButton(
                buttonText = stringResource(R.string.verification_get_code),
                buttonState = WRButtonState.Normal,
                onClick = onClick
            )

            // A clickable text rather than a button; unlike "Get code", it never calls
            // generateCode.
            Text(
                text = stringResource(R.string.force_password_reset_already_have_code),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
                    .clickable(onClick = onAlreadyHaveCode),
                textAlign = TextAlign.Center,
                color = CommonColors.primaryBlue,
                fontWeight = FontWeight.Bold,
                style = CommonTextStyles.medium
            )
        }

        // Shown only when the view model reports a non-null, non-empty support address. It is read
        // from uiState on every composition.
        viewModel.uiState.supportEmail?.let { supportEmail ->
            if (supportEmail.isNotEmpty()) {
                Text(
                    text = stringResource(
                        id = R.string.force_password_reset_support_single,
                        supportEmail
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    style = WRTheme.WRTypography.bodySmall,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Wraps the prompt and the radio list in a white, black-bordered box with 40dp side margins, and
 * passes the setter through unchanged.
 */
@Composable
fun SelectEmailComponent(
    selectEmailText: String,
    listOfEmails: ArrayList<Contact>,
    setSelectedEmail: (String) -> Unit,
) {
    Surface(
        modifier = Modifier.padding(horizontal = 40.dp, vertical = 20.dp),
        color = Color.White,

        ) {
        Box(
            modifier = Modifier.border(BorderStroke(1.dp, Color.Black))
        ) {
            Column {
                Text(
                    text = selectEmailText,
                    style = CommonTextStyles.medium,
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp)
                )

                EmailRadioButton(
                    listOfEmails = listOfEmails,
                    setSelectedEmail = setSelectedEmail
                )
            }
        }
    }
}

/**
 * Draws one radio row per contact and keeps the highlighted index locally. The chosen email
 * reaches the screen only through setSelectedEmail.
 */
@Composable
fun EmailRadioButton(
    listOfEmails: ArrayList<Contact>,
    setSelectedEmail: (String) -> Unit,
) {
    val maskedEmails = listOfEmails.map { it.maskedContact }
    // Selection is tracked by row index and remembered without a key, so a new list keeps the
    // earlier choice. first() throws on an empty list, so at least one contact is required.
    val (selectedOption, onOptionSelected) = remember {
        mutableStateOf(
            0
        )
    }

    // Preselect the first contact once, so later selections are not overwritten on recomposition
    remember { setSelectedEmail(listOfEmails.first().email ?: "") }
    Column(
        modifier = Modifier.padding(vertical = 10.dp)
    ) {
        // Each row and its radio button both set the index and report the email, so tapping either
        // one selects it. With two contacts, tapping the second sets selectedOption to 1, so only
        // row 1 draws as selected and setSelectedEmail receives that contact's email, or "" if it
        // is null.
        listOfEmails.forEachIndexed { index, item ->
            val isSelected = index == selectedOption
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = isSelected,
                        onClick = {
                            onOptionSelected(index)
                            setSelectedEmail(item.email ?: "")
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WRRadioButton(
                    selected = isSelected,
                    onClick = {
                        onOptionSelected(index)
                        setSelectedEmail(item.email ?: "")
                    },
                    modifier = Modifier.padding(start = 10.dp),
                )

                // The row shows maskedContact, while the value passed up is the email field.
                Text(
                    text = item.maskedContact,
                    style = CommonTextStyles.large,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Passes an empty verificationCodeType and relies on the default no-op callbacks, so tapping "Get
 * code" here only calls generateCode.
 */
@Composable
@Preview(showSystemUi = true)
fun SelectEmailScreenPreview() {
    val titleText = stringResource(R.string.trusted_device_screen_title_force_password_reset)
    val bodyText = stringResource(R.string.trusted_device_screen_message_force_password_reset)
    val emailText = stringResource(R.string.trusted_device_screen_message_verify_device)
    // Two identical contacts, shown as two separate rows in this preview.
    val listOfEmails = ArrayList<Contact>().apply {
        add(Contact("email1@test.example", "email1@test.example", "", "", false))
        add(Contact("email1@test.example", "email1@test.example", "", "", false))
    }
    val viewModel = viewModel<VerificationFlowViewModel>()

    SelectEmailScreen(
        logoUri = "",
        loginEmail = "",
        titleText = titleText,
        bodyText = bodyText,
        selectEmailText = emailText,
        listOfEmails = listOfEmails,
        verificationCodeType = "",
        viewModel = viewModel,
        userIdHash = ""
    )
}

/**
 * Renders only the bordered list. The setter is a no-op, so taps change just the radio highlight.
 */
@Composable
@Preview(showBackground = true)
fun SelectEmailPreview() {
    val emailText = stringResource(R.string.trusted_device_screen_message_verify_device)
    val listOfEmails = ArrayList<Contact>().apply {
        add(Contact("email1@test.example", "email1@test.example", "", "", false))
        add(Contact("email1@test.example", "email1@test.example", "", "", false))
    }

    SelectEmailComponent(
        selectEmailText = emailText,
        listOfEmails = listOfEmails,
        setSelectedEmail = {}
    )
}

/**
 * Renders the lowest level on its own. The selection index starts at 0, so the first of the two
 * rows appears highlighted.
 */
@Composable
@Preview(showBackground = true)
fun EmailRadioButtonPreview() {
    val listOfEmails = ArrayList<Contact>().apply {
        add(Contact("email1@test.example", "email1@test.example", "", "", false))
        add(Contact("email1@test.example", "email1@test.example", "", "", false))
    }

    EmailRadioButton(
        listOfEmails = listOfEmails,
        setSelectedEmail = {}
    )
}
