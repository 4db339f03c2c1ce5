/*
 * Builds the body of a dialog that shows a centered heading above a three-column grid of tracker
 * icons, one per TrackerStub. Each icon gets a lambda that first invokes the supplied trigger
 * callback and then calls openTrackerEntryListView2 with the context, both flags, the start date
 * and that tracker.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.CommonTextStyles

@Composable
internal fun ChooseMultiFitnessTrackerDialogContent(
    trackerStubs: ArrayList<TrackerStub>,
    triggerMultiFitnessSelectorDialog: () -> Unit,
    context: Context,
    isCoachOnly: Boolean,
    isDisableTracking: Boolean,
    programStartDate: String?
) {
    // The 20dp side padding applies to the heading, the grid and the spacer alike.
    Column(Modifier.padding(horizontal = 20.dp, vertical = 0.dp)) {
        Text(
            text = stringResource(id = R.string.tracker_picker_dialog_choose_activity),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium
        )

        // With three fixed columns, seven stubs fill rows of 3, 3 and 1, with 30dp between rows
        // and each row's items spread evenly.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(
                30.dp, Alignment.CenterVertically
            ),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            // One cell per stub in list order, so an empty list leaves only the heading and
            // spacer.
            items(trackerStubs) { tracker ->
                MultiFitnessTrackerIcon(tracker, {
                    // Runs the caller's callback before the entry list is opened, and passes the
                    // flags and start date through unchanged.
                    triggerMultiFitnessSelectorDialog()
                    openTrackerEntryListView2(
                        context,
                        isCoachOnly,
                        isDisableTracking,
                        programStartDate,
                        tracker
                    )
                })
            }
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}
