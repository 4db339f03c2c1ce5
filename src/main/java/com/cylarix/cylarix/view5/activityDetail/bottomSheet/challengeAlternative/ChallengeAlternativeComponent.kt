/*
 * Renders a form where the user picks one alternative option, ticks a certification box and
 * submits the chosen option's id. ChallengeAlternativeComponent holds four remembered values: the
 * selected id, the checkbox flag, a progress flag and an error flag. AlternativeOptionRow draws
 * each option as a radio row and reports taps back through a callback that writes the selected id.
 * Submitting calls submitAlternativeAnswer only when both an option and the checkbox are set, then
 * replaces the whole form with a spinner.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.challengeAlternative

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.ChallengeAlternative
import com.cylarix.cylarix.network3.ChallengeAlternativeOption
import com.cylarix.cylarix.network3.ChallengeAlternativeResponse
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Builds a response with a single sample option so the form can be previewed; the submit callback
 * does nothing.
 */
@Preview
@Composable
fun ChallengeAlternativeComponentPreview() {
    val options = arrayListOf<ChallengeAlternativeOption>()
    options.add(ChallengeAlternativeOption("dfs", "dsfd", true, 0))
    ChallengeAlternativeComponent(
        "Fun Times 100", "Billy Bob",
        ChallengeAlternativeResponse(
            ChallengeAlternative(
                "dsfsdf",
                options
            )
        )
    ) { answer ->

    }
}

/**
 * Selection and validation state live here, while the caller owns what happens to the submitted id
 * through submitAlternativeAnswer.
 */
@Composable
fun ChallengeAlternativeComponent(
    title: String,
    userName: String,
    challengeAlternativeResponse: ChallengeAlternativeResponse,
    submitAlternativeAnswer: (String) -> Unit,
) {
    val alternativeText =
        challengeAlternativeResponse.data.text
    // An empty string means nothing is chosen yet, and the submit action tests exactly that with
    // isNotEmpty. Because remember has no keys, this value survives recomposition even if a
    // different response is passed in.
    var selectedAnswer by remember {
        mutableStateOf("")
    }

    var isCertificationChecked by remember {
        mutableStateOf(false)
    }

    // Set to true only by a successful submit and never reset here, so once shown the spinner
    // stays for as long as this composable remains in composition.
    var showProgress by remember {
        mutableStateOf(false)
    }

    var showError by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // While the spinner shows, the title, options, checkbox and submit button are all gone, so
        // the submit button cannot be pressed a second time.
        if (showProgress) {
            SpinningProgressBar2()
        } else {
            Text(title, style = WRTheme.wRTypography.headlineSmall)
            // The alternative text is parsed as HTML, so markup in it renders as styled text
            // rather than literal tags.
            Text(
                AnnotatedString.fromHtml(alternativeText),
                style = WRTheme.wRTypography.bodyLarge
            )

            // Every option is emitted inside one item, so the LazyColumn treats the whole list as
            // one block instead of composing options lazily one by one.
            LazyColumn(modifier = Modifier.padding(start = 10.dp)) {
                item {
                    challengeAlternativeResponse.data.options.forEach { option ->
                        AlternativeOptionRow(
                            selectedAnswer,
                            option
                        ) {
                            // Writing the id recomposes every row, and each row compares it with
                            // its own id. Exactly one row shows as selected unless two options
                            // share an id, in which case all of them do.
                            selectedAnswer = option.id
                        }
                    }
                }
            }

            Row(
                modifier =
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Checkbox(
                    checked = isCertificationChecked,
                    onCheckedChange = { checked ->
                        isCertificationChecked = checked
                    },
                    Modifier.padding(0.dp),
                    enabled = true
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    "By checking this box, I, ${userName}, certify that all the information " +
                            "is true and correct to the best of my knowledge. I understand " +
                            "that disciplinary action might result from falsely reporting.",
                    style = WRTheme.wRTypography.bodySmall
                )
            }
            // The error row appears only after a failed submit. Checking the box or picking an
            // option does not hide it; only a later successful submit clears it.
            if (showError) {
                Row(
                    modifier =
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        "Please complete all required fields",
                        color = WRTheme.colors.error,
                        style = WRTheme.wRTypography.bodySmall
                    )
                }
            }
            Row(
                modifier =
                Modifier
                    .padding(horizontal = 40.dp, vertical = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                WRButton(
                    label = stringResource(R.string.general_submit),
                    color = WRColor.primary,
                    style = WRButtonStyle.Filled,
                    state = WRButtonState.Normal,
                    width = WRButtonWidth.FullWidth,
                    action = remember(submitAlternativeAnswer) {
                        {
                            // Submit only once the certification is checked and an option is chosen
                            if ((isCertificationChecked)
                                && selectedAnswer.isNotEmpty()
                            ) {
                                // The progress flag is set before the callback runs, so the form
                                // switches to the spinner whatever the callback does afterwards.
                                showProgress = true
                                showError = false
                                submitAlternativeAnswer.invoke(selectedAnswer)
                            } else {
                                showError = true
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Holds no state of its own; the row click and the radio button both call the same onSelect, so
 * tapping the label selects just as tapping the button does.
 */
@Composable
fun AlternativeOptionRow(
    currentSelection: String,
    option: ChallengeAlternativeOption,
    onSelect: () -> Unit
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .clickable { onSelect() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = currentSelection == option.id,
            onClick = { onSelect() }
        )
        Spacer(Modifier.width(8.dp))
        Text(option.text, style = WRTheme.wRTypography.bodyLarge)
    }
}
