/*
 * Shows a centered, clickable "view tracking history" label. A tap logs a Pendo analytics event,
 * then either runs a dialog callback from the caller or opens a tracker entry list screen. The
 * launcher puts the stub and flags into a Bundle and picks the list activity by tracker type. The
 * key strings and type checks therefore decide what the opened screen receives.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryListViewFitnessV4
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryListViewStandardV4
import com.cylarix.cylarix.view4.CommonColors
import org.parceler.Parcels

/**
 * The default no-op for triggerMultiFitnessSelectorDialog means a multi-fitness tap only logs the
 * event unless the caller supplies a dialog.
 */
@Composable
fun TrackingHistorySection(
    programStartDate: String,
    isCoachOnly: Boolean,
    isDisableTracking: Boolean,
    trackerStub: TrackerStub,
    isMultiFitness: Boolean,
    programTypeEnum: V3Program.TypeEnum,
    triggerMultiFitnessSelectorDialog: () -> Unit = {}
) {
    // Context is read during composition because the click lambda runs outside it and cannot read
    // LocalContext there.
    val context = LocalContext.current
    Text(
        text = stringResource(R.string.view_tracking_history),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 10.dp)
            .clickable {
                // Multi-fitness programs skip the list launch here and always log the fitness
                // event, whatever programTypeEnum says.
                if (isMultiFitness) {
                    PendoHelper.trackEvent(PendoEvent.View_Tracking_History_FitnessChallenge)
                    triggerMultiFitnessSelectorDialog()
                } else {
                    // Only the three challenge types log an event; any other program type still
                    // opens the list, without tracking.
                    when (programTypeEnum) {
                        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.View_Tracking_History_FitnessChallenge)
                        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.View_Tracking_History_CountChallenge)
                        V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.View_Tracking_History_YesNoChallenge)
                        else -> Unit
                    }
                    openTrackerEntryListView2(
                        context, isCoachOnly, isDisableTracking, programStartDate, trackerStub
                    )
                }
            },
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = CommonColors.primaryBlue,
            fontSize = 18.sp,
            fontWeight = FontWeight(500)
        )
    )
}

/**
 * Builds the extras and starts the tracker entry list activity from the given context; a null
 * startDate is stored as null.
 */
fun openTrackerEntryListView2(
    context: Context,
    isCoachOnly: Boolean,
    isDisableTracking: Boolean,
    startDate: String?,
    trackerStub: TrackerStub
) {
    val bundle = Bundle().apply {
        putBoolean("EXTRA_COACH_ONLY", isCoachOnly)
        // YesNo trackers always open with tracking disabled, whatever isDisableTracking is.
        if (trackerStub.type == TrackerEntry.TrackerEntryTypeEnum.YesNo) {
            putBoolean("EXTRA_DISABLE_TRACKING", true)
        } else {
            putBoolean("EXTRA_DISABLE_TRACKING", isDisableTracking)
        }
        putString("EXTRA_CHALLENGE_START_DATE", startDate)
        // Parcels.wrap turns the stub into a Parcelable so it fits in the Bundle.
        putParcelable("EXTRA_TRACKER_STUB", Parcels.wrap(trackerStub))
    }
    // Fitness and Measurement trackers get the fitness list screen, and every other type gets the
    // standard one. For example, a YesNo stub opens the standard screen with
    // EXTRA_DISABLE_TRACKING set to true.
    val intent = if (trackerStub.type == TrackerEntry.TrackerEntryTypeEnum.Fitness ||
        trackerStub.type == TrackerEntry.TrackerEntryTypeEnum.Measurement) {
        Intent(CylaRixApplication.applicationContext, TrackerEntryListViewFitnessV4::class.java)
    } else {
        Intent(CylaRixApplication.applicationContext, TrackerEntryListViewStandardV4::class.java)
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}
