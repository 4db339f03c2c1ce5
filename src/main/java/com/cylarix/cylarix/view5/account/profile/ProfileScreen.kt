/*
 * Draws the profile screen in Compose. ProfileScreen shows a spinner until the view model's
 * uiState reports dataLoaded. Once it does, ProfileScreen hooks the hardware back button and hands
 * the state to SettingsScreenComponent. That component stacks a header, a name and email summary
 * and a lazy list of visible answers, with an update button pinned to the bottom. SettingsAnswer
 * routes each answer to a renderer chosen by its input type, while the sample builders and
 * getUiState feed fixed data to a preview that needs no view model.
 */
package com.cylarix.cylarix.view5.account.profile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.network2.ProfileQuestionType
import com.cylarix.cylarix.network2.TranslatedOptionClean
import com.cylarix.cylarix.network2.UserAnswerClean
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Builds a sample text answer from the caller's label and value. Every other field is fixed, so
 * all samples share id "1234" and field name "season".
 */
fun getFakeTextAnswer(label: String, value: String) =
    UserAnswerClean(
        id = "1234",
        fieldName = "season",
        inputLabel = label,
        displayOrder = 0,
        inputType = "text",
        isHidden = false,
        userAnswer = value,
        translatedOptions= ArrayList(),
        validations = ArrayList()
    )

/**
 * Sample answer whose input type string is "email", used as the second row of the preview list.
 */
fun getFakeEmailAnswer() =
    UserAnswerClean(
        id = "1234",
        fieldName = "season",
        inputLabel = "My Season",
        displayOrder = 0,
        inputType = "email",
        isHidden = false,
        userAnswer = "Hello",
        translatedOptions= ArrayList(),
        validations = ArrayList()
    )

/**
 * Sample date answer whose value is a plain string, so it is not parsed or validated here.
 */
fun getFakeDateAnswer() =
    UserAnswerClean(
        id = "1234",
        fieldName = "season",
        inputLabel = "Date of Birth",
        displayOrder = 0,
        inputType = "date",
        isHidden = false,
        userAnswer = "7/11/1987",
        translatedOptions= ArrayList(),
        validations = ArrayList()
    )

/**
 * Sample answer with input type "dropdown" and a preset answer of "Brown", used as the first row
 * of the preview list.
 */
fun getFakeDropdownAnswer(): UserAnswerClean {
    val selectableOptions = arrayListOf<TranslatedOptionClean>().apply {
        add(TranslatedOptionClean("a", "b"))
    }

    val result = UserAnswerClean(
        id = "1234",
        fieldName = "season",
        inputLabel = "Color",
        displayOrder = 0,
        inputType = "dropdown",
        isHidden = false,
        userAnswer = "Brown",
        translatedOptions= ArrayList(),
        validations = ArrayList()
    )

    return result
}

/**
 * Assembles a loaded state for the preview. dataLoaded is true so the content branch is taken, and
 * the four samples appear in insertion order: dropdown, email, date, then text.
 */
fun getUiState(): ProfileUIState {
    val answers = ArrayList<UserAnswerClean>().apply {
        add(getFakeDropdownAnswer())
        add(getFakeEmailAnswer())
        add(getFakeDateAnswer())
        add(getFakeTextAnswer("Employee Id", "1234"))
    }

    val state = ProfileUIState(
        dataLoaded = true,
        mobileNumber = "+15555550123",
        preferredEmail = "billybob@mail.example",
        primaryEmail = "fake@mail.example",
        profileImage = "https://images.example/" +
            "User-Id-00000000-0000-0000-0000-000000000000-mobile.png",
        firstName = "Billy",
        lastName = "Bob",
        visibleAnswers = answers
    )

    return state
}

/**
 * Renders the stateless component directly with no-op callbacks, so back and Update do nothing in
 * the preview.
 */
@Preview(showBackground = true)
@Composable
fun ProfileScreenComponentPreview() {

    SettingsScreenComponent(
        uiState = getUiState(),
        finish = {},
        submit = {}
    )
}
/**
 * Entry composable that switches between a loading spinner and the profile content based on the
 * view model's state.
 */
@Composable
fun ProfileScreen(
    viewModel: ProfileActivityViewModel,
    onHardwareBackClick: () -> Unit
) {

    val darkOutlineColor = WRTheme.colors.outline
    val lightGrey = WRTheme.colors.lightGrey

    // Back handling exists only in the loaded branch, so while the spinner shows, a hardware back
    // press is not intercepted here.
    if (viewModel.uiState.dataLoaded) {
        // Routes hardware back to the same callback the header's back arrow gets through finish,
        // so both exits behave alike.
        BackHandler {
            onHardwareBackClick()
        }

        val uiState = viewModel.uiState

        Box() {
            // Passes submit as a method reference, so the bottom button calls the view model's
            // submit directly.
            SettingsScreenComponent(
                uiState = uiState,
                finish = onHardwareBackClick,
                submit = viewModel::submit
            )
        }
    }
    else {
        SpinningProgressBar2()
    }
}

/**
 * Stateless body of the screen; all data comes in through uiState and all actions go out through
 * the two callbacks.
 */
@Composable
fun SettingsScreenComponent(
    uiState: ProfileUIState,
    finish: () -> Unit,
    submit: () -> Unit
) {

    // A full-size Box lets the button Row align to the bottom, drawn over the Column.
    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
    ) {

        // The button row is 40dp tall plus 8dp of padding on each side, 56dp in total. Reserving
        // 60dp keeps the column's last rows out from under the button.
        Column(modifier = Modifier.padding(bottom = 60.dp)) {

            ScreenHeader(
                title = "Profile",
                backAction = finish)

            // Null fields become empty strings. With both names null, the header shows just a
            // single space.
            YouScreenTopHeader(
                profileImage = uiState.profileImage ?: "",
                firstName = uiState.firstName ?: "",
                lastName = uiState.lastName ?: "",
                email = uiState.preferredEmail ?: ""
            )

            // When the list is null, the whole LazyColumn is skipped; an empty list composes with
            // no rows. The !! below relies on this check.
            if (uiState.visibleAnswers != null) {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    itemsIndexed(uiState.visibleAnswers!!) { index, item ->
                        var answer = item

                        // Each row gets the whole state as well as its own answer.
                        SettingsAnswer(
                            uiState = uiState,
                            answer = answer
                        )
                    }
                }
            }
        }

        // Update button at bottom
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .align(Alignment.BottomCenter)
                .height(40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            WRButton(
                label = "Update Profile",
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                action = submit
            )
        }

    }
}

/**
 * Lays out the profile image on the left with the name and email column beside it, vertically
 * centred.
 */
@Composable
fun YouScreenTopHeader (
    profileImage: String,
    firstName: String,
    lastName: String,
    email: String
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileImage(
            profileImage = profileImage,
            firstName = firstName,
            lastName = lastName
        )
        {}
        TopHeaderText(
            firstName = firstName,
            lastName = lastName,
            email = email
        )
    }
}

@Composable
fun TopHeaderText(
    firstName: String,
    lastName: String,
    email: String
) {
    Column(
        modifier = Modifier.padding(start = 20.dp),
    ) {
        // Joins first and last name with one space.
        Text(
            modifier = Modifier.padding(bottom = 5.dp),
            text = "$firstName $lastName",
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Medium,
                fontSize = 24.sp)
        )
        Text(
            text = email,
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontSize = 14.sp)
        )
    }
}

/**
 * Dispatches on the answer's input type enum to one renderer per type.
 */
@Composable
fun SettingsAnswer(
    uiState: ProfileUIState,
    answer: UserAnswerClean
) {

    // Any type not listed falls into the else branch and draws nothing.
    when (answer.getInputTypeEnum()) {
        ProfileQuestionType.UNDEFINED -> SettingsAnswerUndefined(uiState, answer)
        ProfileQuestionType.EMAIL -> SettingsAnswerEmail(uiState, answer)
        ProfileQuestionType.DATE -> SettingsAnswerDate(uiState, answer)
        ProfileQuestionType.TEXT -> SettingsAnswerText(uiState, answer)
        ProfileQuestionType.DROPDOWN -> SettingsAnswerDropdown(uiState, answer)
        // The phone renderer gets only the state, not the answer itself.
        ProfileQuestionType.PHONE -> SettingsAnswerPhone(uiState)
        else -> {}
    }
}
