/*
 * Builds a playground screen for the activity card. Each picker writes into remembered state, and
 * every recomposition turns that state into one card through CardUIFactory.getCard, shown in both
 * the Small and the Home format. The progress message comes from ProgressMessageScenarioHelper for
 * the chosen scenario and the start date, and its icon and text are fed into the same card.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.samples.RedesignTitle
import com.cylarix.cylarix.view5.redesign.samples.activity.CardUIFactory
import com.cylarix.cylarix.view5.redesign.samples.activity.DateComponent
import com.cylarix.cylarix.view5.redesign.samples.activity.MockStatusPickerComponent
import com.cylarix.cylarix.view5.redesign.samples.activity.MockTileScenarioPickerComponent
import com.cylarix.cylarix.view5.redesign.samples.activity.PercentCompleteComponent
import com.cylarix.cylarix.view5.redesign.samples.activity.PointsMockComponent
import com.cylarix.cylarix.view5.redesign.samples.activity.ProgressMessageScenarioHelper
import com.cylarix.cylarix.view5.redesign.samples.activity.ProgressMessageScenarioPickerComponent
import com.cylarix.cylarix.view5.redesign.samples.activity.ProgressMessageScenarios
import com.cylarix.cylarix.view5.redesign.samples.activity.TileHelper
import com.cylarix.cylarix.view5.redesign.samples.activity.TileLabelsScenario

/**
 * Sample screen: the mock pickers set status, labels, progress message, dates, points and percent,
 * and both tile formats show the card they build.
 */
@Composable
fun RedesignActivityCardsActivityComponent(
    onHardwareBackClick: () -> Unit,
) {
    // While this screen is composed, the system back button calls onHardwareBackClick, the same
    // action as the header's back arrow.
    BackHandler(onBack = onHardwareBackClick)

    // Each value is remembered. The screen starts as an active card with no labels, no progress
    // message, a one-month date range, 0 of 200 points earned and progress of 0.4.
    var status by remember { mutableStateOf(ActivityStatusEnum.active) }
    var tileScenario by remember { mutableStateOf(TileLabelsScenario.None) }
    var messageScenario by remember { mutableStateOf(ProgressMessageScenarios.None) }
    var startDate by remember { mutableStateOf("2024-11-18T06:00:00Z") }
    var endDate by remember { mutableStateOf("2024-12-18T06:00:00Z") }
    var totalPoints by remember { mutableStateOf(200) }
    var earnedPoints by remember { mutableStateOf(0) }
    var percent by remember { mutableStateOf(.4f) }

    // The progress message is dated by the start date, the day by which the user must join.
    val message = ProgressMessageScenarioHelper.getDisplay(messageScenario, startDate)
    // The card is rebuilt from the current values on each recomposition, so a change in any picker
    // shows at once in both previews.
    val card = CardUIFactory.getCard(
        status = status,
        labels = TileHelper.getTilesForScenario(tileScenario),
        startDate = startDate,
        endDate = endDate,
        totalPoints = totalPoints,
        earnedPoints = earnedPoints,
        progressPercent = percent,
        progressMessageIcon = message.icon,
        progressMessageText = message.message
    )

    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScreenHeader(title = "Compose Activity Cards", backAction = onHardwareBackClick)
        // Both previews share the one card, so they differ only in format.
        CardComponentPreviewCommon(ChallengeCardFormatEnum.Small, card)
        CardComponentPreviewCommon(ChallengeCardFormatEnum.Home, card)
        RedesignTitle("Status")
        MockStatusPickerComponent(status) { status = it }
        RedesignTitle("Labels")
        MockTileScenarioPickerComponent(tileScenario) { tileScenario = it }
        RedesignTitle("Progress Message")
        ProgressMessageScenarioPickerComponent(messageScenario) { messageScenario = it }
        RedesignTitle("Dates")
        // Dates are kept as the strings the date fields return; the defaults are ISO-8601 instants
        // in UTC.
        DateComponent("Start Date", startDate) { startDate = it }
        DateComponent("End Date", endDate) { endDate = it }
        RedesignTitle("Points")
        // Text that is not a whole number leaves the value as it was.
        PointsMockComponent(
            totalPoints, { value -> value.toIntOrNull()?.let { totalPoints = it } },
            earnedPoints, { value -> value.toIntOrNull()?.let { earnedPoints = it } }
        )
        RedesignTitle("Percent Complete")
        // Text such as "0.75" replaces the value, and any number that parses is passed on as it
        // is. Text that does not parse as a number leaves the value unchanged.
        PercentCompleteComponent(percent) { value -> value.toFloatOrNull()?.let { percent = it } }
    }
}
