/*
 * Renders a screen for choosing a fitness tracker type for a given day, with a date header, a
 * scrolling list of options and a Next button at the bottom. TrackerSelecter builds the list, and
 * each entry is drawn by FitnessOption. Tapping a row hands that option to selectTracker. The
 * caller keeps the selection and passes it back as selectedOption, which each row compares by id
 * to decide its highlight. The Next button only invokes selectedTracker, so the caller decides
 * what happens after it.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import timber.log.Timber

/**
 * Passes the same one-item list as both options and popularOptions, so the single entry appears
 * under both headings.
 */
@Preview
@Composable
fun TrackerSelecterPreview() {
    val popularOptions = ArrayList<SimpleFitnessTrackerOption>()
    popularOptions.add(SimpleFitnessTrackerOption("Hhh", "Running", FA_ICON_MONO.User, ""))

    TrackerSelecter(
        currentDate = LocalDate.now(),
        SimpleFitnessTrackerOption("id", "name", null, ""),
        {}, { }, popularOptions, popularOptions
    )
}


/**
 * A null or empty popularOptions hides the Popular section entirely, while the All section is
 * always drawn. The options list passed in is reordered in place.
 */
@Composable
fun TrackerSelecter(
    currentDate: LocalDate, selectedOption: SimpleFitnessTrackerOption,
    selectTracker: (SimpleFitnessTrackerOption) -> Unit, selectedTracker: () -> Unit,
    options: ArrayList<SimpleFitnessTrackerOption>,
    popularOptions: ArrayList<SimpleFitnessTrackerOption>?
) {
    // The pattern gives the full month name, a two-digit day with a leading zero and a four-digit
    // year, using the default locale's month names.
    val formattedDate = currentDate.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy"))

    // Box stacks its children, so the header and footer overlap the list. The list's fixed top
    // padding of 80dp and bottom padding of 50dp keep its rows clear of the header and the Next
    // button.
    Box(modifier = Modifier.fillMaxHeight()) {
        // header
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = formattedDate,
                style = WRTheme.WRTypography.headlineSmall
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.tracking_select_fitness_type),
                style = WRTheme.WRTypography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        // body
        LazyColumn(
            modifier = Modifier.padding(
                start = 24.dp, end = 24.dp, top = 80.dp,
                bottom = 50.dp
            ),
        ) {

            // This check must match the one below so the Popular heading never appears without
            // rows under it.
            if (!popularOptions.isNullOrEmpty()) {
                item {
                    Text(
                        text = "Popular",
                        style = WRTheme.WRTypography.titleSmall,
                        modifier = Modifier.padding(top = 32.dp, start = 18.dp)
                    )
                }
            }
            if (!popularOptions.isNullOrEmpty()) {
                itemsIndexed(popularOptions) { idx, option ->
                    FitnessOption(selectedOption, selectTracker, option)
                }
            }

            // Shown even when options is empty, in which case the heading stands alone.
            item {
                Text(
                    text = stringResource(id = R.string.general_all),
                    style = WRTheme.WRTypography.titleSmall,
                    modifier = Modifier.padding(top = 16.dp, start = 18.dp)
                )
            }
            // sortBy reorders the caller's ArrayList in place by trackerName on every composition.
            // It uses plain String ordering, which is case-sensitive, so "Zumba" sorts before
            // "aerobics". Lists of zero or one item skip the sort.
            if (options.size > 1)
                options.sortBy { to -> to.trackerName }
            itemsIndexed(options) { idx, option ->
                FitnessOption(selectedOption, selectTracker, option)
            }

        }

        // footer
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.width(250.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // BUTTON
                WRButton(
                    stringResource(R.string.general_next),
                    color = WRColor.primary,
                    style = WRButtonStyle.Filled,
                    state = WRButtonState.Normal,
                    width = WRButtonWidth.FullWidth,
                ) {
                    // call this on primary button click
                    try {
                        // Any Exception thrown by the callback is logged at debug level and not
                        // rethrown, so a failed Next press leaves the screen unchanged with no
                        // message to the user.
                        selectedTracker()
                    } catch (exception: Exception) {
                        Timber.d(
                            "Invalid"
                        )
                    }
                }

            }
        }
    }
}

/**
 * Draws one selectable row made of an icon and a name. It reports taps to selectTracker and does
 * not track selection itself.
 */
@Composable
fun FitnessOption(
    selectedOption: SimpleFitnessTrackerOption,
    selectTracker: (SimpleFitnessTrackerOption) -> Unit,
    option: SimpleFitnessTrackerOption
) {
    // Remembered so the same source survives recomposition. It is paired with indication = null
    // below, so tapping shows no ripple.
    val mutableInteractionSource = remember {
        MutableInteractionSource()
    }
    // Only ids are compared, so any two options sharing an id are highlighted together.
    val backgroundColor =
        if (selectedOption.id == option.id) Color(0xFFF4FBF9) else Color.White

    // Modifier order sets the size: the bordered and filled box is 46dp high, and the inner
    // padding of 10dp at top and bottom leaves 26dp for the icon and text. The outer padding of
    // 6dp at top and bottom makes each row take 58dp in the list.
    Row(
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 6.dp,
                bottom = 6.dp
            )
            .border(
                width = 1.dp,
                color = Color(0xFF767676),
                RoundedCornerShape(5.dp)
            )
            .height(46.dp)
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(5.dp)
            ) // Apply rounded corners
            .padding(
                start = 20.dp,
                end = 5.dp,
                top = 10.dp,
                bottom = 10.dp
            )
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = null,
            ) {
                // The highlight moves only after the caller updates selectedOption and this row
                // recomposes.
                selectTracker(option)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // If the option has no icon, a plain "X" is shown in its place so the name stays in the
        // same position.
        if (option.trackerIcon != null) {
            FAIconMono(icon = option.trackerIcon)
        } else {
            Text("X")
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = option.trackerName,
            style = WRTheme.WRTypography.bodyLarge,
        )
    }
}
