/*
 * Shows the profile settings field for editing a mobile number, filled in from ProfileUIState.
 * SettingsAnswerPhone first parses the stored number with libphonenumber. That parse gives the
 * country shown in the picker and the national digits shown in the text field. The edited text
 * then lives in remembered Compose state. The country picker sits as the field's leading icon, and
 * a Verify row and the SMS consent text follow below it. SettingsAnswerPhonePreview renders the
 * same component in a padded column, using the state from getUiState().
 */
package com.cylarix.cylarix.view5.account.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.joelkanyi.jcomposecountrycodepicker.component.KomposeCountryCodePicker
import com.joelkanyi.jcomposecountrycodepicker.component.rememberKomposeCountryCodePickerState
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRTheme

import timber.log.Timber

@Composable
fun SettingsAnswerPhonePreview() {
    val uiState = getUiState()
    Column(modifier = Modifier.padding(12.dp)) {
        SettingsAnswerPhone(uiState)
    }
}

@Composable
fun SettingsAnswerPhone(uiState: ProfileUIState) {

    var extractedCountryCode: String
    var number: String
    val default_country_code = "US" // Default Country code

    // Extract number & country code
    val phoneUtil = PhoneNumberUtil.getInstance()
    try {
        // With an empty default region, libphonenumber accepts only numbers in international form
        // with a leading "+". Anything else ends in the NumberParseException branch.
        val phoneNumber: Phonenumber.PhoneNumber = phoneUtil.parse(uiState.mobileNumber, "")
        // The calling code also fixes how many characters the national part drops. For example,
        // "+447911123456" has code 44, so the substring starts at 2 + 1 = 3 and yields
        // "7911123456".
        val countryCode = phoneNumber.countryCode
        // Calling code 1 is shared by several regions, so it maps straight to the default instead
        // of taking the first region in the list. For example, "+14155550123" gives "US".
        extractedCountryCode = if (countryCode == 1) {
            default_country_code
        } else {
            val regionCodes =
                PhoneNumberUtil.getInstance().getRegionCodesForCountryCode(countryCode)
            // The first region code listed for the calling code is used. An unknown code returns
            // an empty list and falls back to the default.
            if (regionCodes.isNotEmpty()) {
                regionCodes[0]
            } else {
                default_country_code
            }
        }
        // Drop the leading "+" and the country calling code
        number = uiState.mobileNumber?.substring(countryCode.toString().length + 1) ?: ""
    } catch (e: NumberParseException) {
        // On a parse failure, the picker falls back to the default region and the field starts
        // blank.
        Timber.d("NumberParseException was thrown: $e")
        extractedCountryCode = default_country_code
        number = ""
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // Mobile Number update
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    var phoneNumber by remember { mutableStateOf(number) }
    // Both remembered values keep what they had at first composition, so a later change to
    // uiState.mobileNumber does not reset the picker or the text.
    val countryCodePickerState =
        rememberKomposeCountryCodePickerState(
            defaultCountryCode = extractedCountryCode,
            showCountryCode = true,
            showCountryFlag = true,
        )

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Error state of the mobile number field
    /////////////////////////////////////////////////////////////////////////////////////////////////////
    val (isCurrentPasswordError, setCurrentPasswordError) = remember { mutableStateOf(false) }
    val (currentPasswordErrorText, setCurrentPasswordErrorText) = remember { mutableStateOf("") }
    // An empty message clears the error flag. Any other text sets the error and becomes the
    // supporting text under the field.
    val onCurrentPasswordChange = remember {
        { _text: String ->
            if (_text.isEmpty()) {
                setCurrentPasswordError(false)
                setCurrentPasswordErrorText("")
            } else {
                setCurrentPasswordError(true)
                setCurrentPasswordErrorText(_text)
            }
        }
    }

    Column() {
        // Each keystroke is stored unchanged in phoneNumber. The picker's onValueChange does
        // nothing, so the picker only tracks the chosen country in countryCodePickerState while
        // showing the current text.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = { phoneNumber = it },
            label = { Text("Cell mobile phone number") },
            placeholder = { Text("Phone number update") },
            leadingIcon = {
                KomposeCountryCodePicker(
                    state = countryCodePickerState,
                    text = phoneNumber,
                    onValueChange = {},
                    modifier = Modifier,
                    showOnlyCountryCodePicker = true,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            isError = isCurrentPasswordError,
            supportingText = {
                Text(text = currentPasswordErrorText)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            colors = getTextFieldColors(true),
        )
        // This row is right-aligned and only displays the icon and the "Verify" label; it has no
        // click handler.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            FAIconRegular(
                icon = FA_ICON_REGULAR.MobileNotch,
                color = WRTheme.colors.primary,
                fontSize = 3.em,
            )
            Text(
                "Verify",
                color = WRTheme.colors.primary,
                style = WRTheme.wRTypography.labelSmall,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // The consent notice is always shown, whatever the contents or error state of the field.
        Text(
            "Mobile number is used for SMS text reminders & wellness program updates. " +
                    "Message and data rates may apply. " +
                    "Message frequency varies depending on activity. " +
                    "Text HELP for help or STOP to unsubscribe.",
            style = WRTheme.wRTypography.bodySmall,
        )
        // Adds fixed space below the notice, separating it from whatever follows.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
