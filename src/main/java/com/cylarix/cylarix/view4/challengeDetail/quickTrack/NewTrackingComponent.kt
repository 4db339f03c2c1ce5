/*
 * Chooses the tracking UI for a challenge detail screen. NewTrackingComponent decides between two
 * paths. When a quick-track helper is present, it hands off to NewTrackingSection. Otherwise, for
 * self-report challenges only, it shows a submit button that opens the self-report modal.
 * NewTrackingSection needs a non-null active tracker. It finds or builds that tracker's stub, then
 * picks the yes/no, count or fitness section from the tracker's entry type. Each section needs the
 * helper to be the matching subtype, and each receives the helper's refreshData.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.WideBrandingColorButton
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.CountTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.FitnessTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.YesNoTrackerHelper
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel

/**
 * Takes values already worked out by the caller, such as whether the program has ended and whether
 * the grace period applies, and only renders from them.
 */
@Composable
fun NewTrackingComponent(
    v3Program: V3Program,
    tracker: Tracker?,
    quickTrackHelper: QuickTrackerHelper?,
    hasEnded: Boolean,
    showGracePeriodMessage: Boolean,
    showSelfReportModal: () -> Unit,
    trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>,
    trackerStubs: ArrayList<TrackerStub>,
    distanceTypeString: String,
    isDeviceConnected: Boolean,
    isProgressTabFullyLoaded: Boolean,
    selfReportDataModel: SelfReportDataModel?
) {
    // A non-null helper takes priority over the program type. If the helper is null and the
    // program is not a self-report challenge, this renders nothing.
    if (quickTrackHelper != null)
    {
        // startDate is force-unwrapped, so a program with a null start date throws here once a
        // helper is present.
        NewTrackingSection(
            programStartDate = v3Program.startDate!!,
            tracker = tracker, //Pass in active tracker if present
            quickTrackHelper = quickTrackHelper,
            isCoachOnly =  v3Program.isCoachOnly,
            isDeviceOnly = v3Program.isDeviceOnly,
            isDisableTracking = v3Program.isDisableTracking,
            trackerEntries = trackerEntries,
            trackerIds = v3Program.trackerIds,
            challengeId = v3Program.challengeId,
            programSubType = v3Program.programSubType,
            trackerStubs = trackerStubs,
            distanceTypeString = distanceTypeString,
            isDeviceConnected = isDeviceConnected,
            programTypeEnum = v3Program.typeEnum,
            isProgressTabFullyLoaded =  isProgressTabFullyLoaded
        )
    }
    else if (v3Program.typeEnum == V3Program.TypeEnum.Challenge_SelfReport)
    {
        // A missing model, details or count counts as 0 accepted. Pending and required are
        // force-unwrapped, so a null in either throws. For example, 2 accepted + 1 pending with 3
        // required gives 3 >= 3, so the button is hidden.
        val hasReachedSubmissionLimit = ((selfReportDataModel?.details?.getAcceptedSubmissionCount() ?: 0) + v3Program.selfReportStats.pending!! >= v3Program.selfReportStats.required!!)

        // Figure out what to show based on the current date/time
        // If the program has not ended yet, show the Submit Button
        // If the program HAS ended, but we're still within the grace period, let the user submit
        if (hasReachedSubmissionLimit)
        {
            // no more points can be submitted!
        }
        else if (!hasEnded || showGracePeriodMessage)
        {
            // The button shows while the program is running, or after it ends if the grace-period
            // message is being shown. Once the submission limit is reached, the button is hidden
            // no matter what the dates say.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // The button is always enabled. Whether the button shows at all is decided by the
                // checks above.
                WideBrandingColorButton(
                    text = stringResource(R.string.general_submit),
                    enabled = true)
                {
                    // The analytics event is recorded first, so every tap is logged before the
                    // modal callback runs.
                    PendoHelper.trackEvent(PendoEvent.Submit_Button_SelfReportChallenge)

                    showSelfReportModal()
                }
            }
        }
    }
}

/**
 * Renders nothing when tracker is null, even though a helper was given.
 */
@Composable
fun NewTrackingSection(
    programStartDate: String,
    tracker: Tracker?,
    quickTrackHelper: QuickTrackerHelper,
    isCoachOnly: Boolean,
    isDeviceOnly: Boolean,
    isDisableTracking: Boolean,
    trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>,
    trackerIds: ArrayList<String>,
    challengeId: String,
    programSubType: String,
    trackerStubs: ArrayList<TrackerStub>,
    distanceTypeString: String,
    isDeviceConnected: Boolean,
    programTypeEnum: V3Program.TypeEnum,
    isProgressTabFullyLoaded: Boolean
)
{
    if (tracker != null)
    {
        // A stub is looked up by tracker ID. If none matches, one is built from the tracker's own
        // data with a null imageCode, so the child sections always get a stub.
        val myTrackerStub = trackerStubs.firstOrNull { it.trackerId == tracker.data.trackerId }
            ?: TrackerStub(
                trackerId = tracker.data.trackerId,
                trackerName = tracker.data.trackerName,
                trackerType = tracker.data.trackerType,
                displayIcon = tracker.data.trackerIcon,
                imageCode = null
            )

        val trackerEntryTypeEnum = tracker.data.type
        // Any entry type other than YesNo, Count or Fitness falls through to a plain text message
        // that names the type.
        when (trackerEntryTypeEnum)
        {
            TrackerEntry.TrackerEntryTypeEnum.YesNo ->
            {
                // If the helper is not a YesNoTrackerHelper, the composable returns early and
                // nothing is drawn for this tracker.
                val yesNoTrackerHelper: YesNoTrackerHelper = (quickTrackHelper as? YesNoTrackerHelper) ?: return
                // trackerEntries is copied into a plain ArrayList, so this section gets the
                // entries as they were at this recomposition, not the observable state list.
                NewYesNoTrackingSection(
                    programStartDate =  programStartDate, //Start date  for Yes No tracking,
                    tracker = tracker, //Pass in active tracker if present,
                    quickTrackHelper = yesNoTrackerHelper,
                    isCoachOnly = isCoachOnly,
                    isDisableTracking = isDisableTracking,
                    trackerStub = myTrackerStub,
                    refreshData = quickTrackHelper.refreshData,
                    trackerEntries = ArrayList(trackerEntries),
                    programTypeEnum = programTypeEnum,
                    isProgressTabFullyLoaded = isProgressTabFullyLoaded
                )
            }

            TrackerEntry.TrackerEntryTypeEnum.Count ->
            {
                // If the helper does not match the Count type, this returns early just as the
                // yes/no branch does.
                val countTrackerHelper = (quickTrackHelper as? CountTrackerHelper) ?: return
                NewCountTrackingSection(
                    programStartDate = programStartDate,
                    tracker = tracker,
                    quickTrackHelper = countTrackerHelper,
                    isCoachOnly = isCoachOnly,
                    isDisableTracking = isDisableTracking,
                    trackerStub = myTrackerStub,
                    refreshData = quickTrackHelper.refreshData,
                    trackerEntries = ArrayList(trackerEntries),
                    programTypeEnum = programTypeEnum,
                    isProgressTabFullyLoaded = isProgressTabFullyLoaded
                )
            }

            TrackerEntry.TrackerEntryTypeEnum.Fitness ->
            {
                // If the helper does not match the Fitness type, this also returns early and
                // nothing is drawn.
                val fitnessTrackerHelper = (quickTrackHelper as? FitnessTrackerHelper) ?: return
                // Unlike the other two branches, this one gets the live SnapshotStateList and the
                // full stub list, along with device and distance details.
                FitnessTrackingSection(
                    programStartDate = programStartDate,
                    tracker = tracker,
                    quickTrackHelper = fitnessTrackerHelper,
                    isCoachOnly = isCoachOnly,
                    isDeviceOnly = isDeviceOnly,
                    isDisableTracking = isDisableTracking,
                    trackerStub = myTrackerStub,
                    refreshData = quickTrackHelper.refreshData,
                    trackerIds = trackerIds,
                    challengeId = challengeId,
                    programSubType = programSubType,
                    trackerEntries = trackerEntries,
                    trackerStubs = trackerStubs,
                    distanceTypeString = distanceTypeString,
                    isDeviceConnected = isDeviceConnected,
                    programTypeEnum = programTypeEnum,
                    isProgressTabFullyLoaded = isProgressTabFullyLoaded
                )

            }

            else -> { Text(text = "No handling for tracker type ${tracker.data.type.name}") }
        }
    }
}
