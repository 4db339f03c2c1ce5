/*
 * Routes a tap on a challenge in the activities or bookmarks list to one destination: a
 * description sheet for an untouched individual challenge, a quick-track bottom sheet chosen by
 * sub type, tracker resolution through a view model, or the challenge detail activity. Each click
 * handler logs the tap, then either shows the description sheet and returns, or decides between
 * the quick-track builder and the detail screen. The builders pick a dialog class, pass the
 * program (and, for multi-fitness, a saved tracker id) in a Bundle, and show it. The bookmarks
 * pair repeats this logic with BookmarksViewModel and without analytics events.
 */
package com.cylarix.cylarix.view4.activities

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment.STYLE_NORMAL
import androidx.fragment.app.FragmentManager
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view1.program.ProgramDetailActivity
import com.cylarix.cylarix.view3.home.QuickTrackCongratulationsHelper
import com.cylarix.cylarix.view3.tracking.AlternativeChallengeBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.CountQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.FitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.MeasurementQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.MultiFitnessQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.WeightQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view3.tracking.YesNoQuickTrackBottomSheetDialog
import com.cylarix.cylarix.view4.bookmarks.BookmarksViewModel
import com.cylarix.cylarix.view4.bottomNav.BottomNavViewModel
import com.cylarix.cylarix.view4.challengeDescription.ChallengeDescriptionBottomSheetDialog
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Handles a tap in the activities list; each path ends in at most one dialog, view-model request
 * or detail navigation.
 */
fun activitiesClickHandler(
    program: StubProgram,
    appDataRepository: AppDataRepository,
    context: Context,
    supportFragmentManager: FragmentManager,
    viewModel: BottomNavViewModel
) {
    // Records the tap with the program name before any branching, so every click is logged
    // whichever screen follows.
    LoggingHelper.addEvent(
        Event(
            LoggingEventType.Info,
            LocalDateTime.now(),
            "activitiesClickHandler: ${program.name}",
            ""
        )
    )

    // First-time case: an individual challenge (not group, peer-to-peer or event) that has not
    // ended, has no progress and has no stored get-started flag shows its description. For
    // example, progressPercent 0 with the flag false lands here, while 0.1 skips to the next
    // check.
    if (!program.isGroup && !program.isPeer2Peer && !program.isEvent
        && !program.challengeHasEnded()
        && program.progressPercent <= 0f
        && !appDataRepository.getChallengeGetStartedFlag(program.id)
    ) {
        val challengeDescriptionDialogFragment =
            ChallengeDescriptionBottomSheetDialog()
        challengeDescriptionDialogFragment.setStyle(
            STYLE_NORMAL,
            R.style.CylaRixBottomSheetDialog
        )
        // The program is handed over as a property, unlike the quick-track sheets below, which get
        // it through a Bundle.
        challengeDescriptionDialogFragment.program = program
        challengeDescriptionDialogFragment.show(
            supportFragmentManager,
            "ChallengeDescriptionBottomSheetDialog"
        )
        // Returning here stops the quick-track or detail navigation below from also opening over
        // the description sheet.
        return
    }

    // Because && binds tighter than ||, this reads as (all six app-trackable conditions) OR sub
    // type AlternativeChallenge. An alternative challenge that reaches this line therefore always
    // goes to the quick-track builder, even if it is device-only or not yet started, and that
    // builder handles PriorToStart itself.
    if (!program.isDeviceOnly
        && !program.isWebOnly
        && !program.isCoachOnly
        && !program.isPeer2Peer
        && !program.hasNotJoinedGroup()
        && program.programDateStatus != ProgramDateStatusEnum.PriorToStart
        || program.programSubType == ProgramSubTypeEnum.AlternativeChallenge
    ) {
        openQuickTrackChallengeModal(
            program,
            appDataRepository,
            context,
            supportFragmentManager,
            viewModel
        )
    } else {
        // Every route to the detail screen in this file clears lastQTChallenge first.
        QuickTrackCongratulationsHelper.lastQTChallenge = null
        ProgramDetailActivity.openChallengeDetail(
            program,
            context,
            null, // entry
            false,
            null,
            null
        )
    }
}

/**
 * Chooses and shows the quick-track UI for a program. Any Exception inside is caught and logged
 * rather than passed to the caller.
 */
fun openQuickTrackChallengeModal(
    program: StubProgram,
    appDataRepository: AppDataRepository,
    context: Context,
    supportFragmentManager: FragmentManager,
    viewModel: BottomNavViewModel
) {
    try {
        var bottomSheetDialogFragment: BaseQuickTrackBottomSheetDialog? = null
        var trackerId: String? = null
        // ret ends up false only for the six sub types that have their own bottom sheet; any other
        // sub type, including null, leaves it true.
        var ret = true
        when (program.programSubType) {
            ProgramSubTypeEnum.YesNo,
            ProgramSubTypeEnum.Count,
            ProgramSubTypeEnum.Measurement,
            ProgramSubTypeEnum.Weight,
            ProgramSubTypeEnum.Fitness,
            ProgramSubTypeEnum.AlternativeChallenge
            -> {
                ret = false
            }
            else -> {
                ret = true
            }
        }
        // With no dedicated sheet, Tracking is resolved through the view model, and every other
        // sub type, null included, opens the detail screen.
        if (ret) {
            // Sub types without a quick track modal are handled separately

            // Tracking challenges are resolved through the view model
            if (program.programSubType == ProgramSubTypeEnum.Tracking) {
                // Only the first tracker id is used; a null or empty list means this tap does
                // nothing at all.
                if (program.trackerIds != null && program.trackerIds.isNotEmpty()) {
                    val trackingDevice = program.trackerIds[0]
                    viewModel.getTrackingChallengeType(trackingDevice, program)
                }
            }
            else
            { // If not Tracking & not above
                QuickTrackCongratulationsHelper.lastQTChallenge = null
                ProgramDetailActivity.openChallengeDetail(
                    program,
                    context,
                    null, // entry
                    false,
                    null,
                    null
                )
            }
        } else {
            // Create specific modal dialog
            when (program.programSubType!!) {
                // Reaching this when means ret was false, so programSubType is one of the six
                // listed values and the !! above cannot throw.
                ProgramSubTypeEnum.YesNo -> {
                    // Analytics events fire for YesNo, Count, Weight and Fitness; the Measurement
                    // and AlternativeChallenge branches send none.
                    PendoHelper.trackEvent(PendoEvent.YesNo_Quick_Track_Modal)
                    bottomSheetDialogFragment = YesNoQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Count -> {
                    PendoHelper.trackEvent(PendoEvent.Count_Quick_Track_Modal)
                    bottomSheetDialogFragment = CountQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Measurement -> {
                    bottomSheetDialogFragment = MeasurementQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Weight -> {
                    PendoHelper.trackEvent(PendoEvent.Weight_Quick_Track_Modal)
                    bottomSheetDialogFragment = WeightQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Fitness -> {
                    PendoHelper.trackEvent(PendoEvent.Fitness_Quick_Track_Modal)
                    // If trackerIds is null, the !! throws a NullPointerException that the catch
                    // below logs, so no sheet appears.
                    val count =
                        program.trackerIds?.count()!!
                    // Exactly one tracker uses the single-fitness sheet. Any other count,
                    // including 0, uses the multi-fitness sheet along with the last tracker id
                    // stored for this program.
                    if (count == 1) {
                        bottomSheetDialogFragment = FitnessQuickTrackBottomSheetDialog()
                    } else {
                        trackerId = appDataRepository.getLastTrackerId(program.id)
                        bottomSheetDialogFragment = MultiFitnessQuickTrackBottomSheetDialog()
                    }
                }
                ProgramSubTypeEnum.AlternativeChallenge -> {
                    // Before its start, an alternative challenge opens the detail screen and
                    // leaves bottomSheetDialogFragment null, so nothing is shown below.
                    if (program.programDateStatus == ProgramDateStatusEnum.PriorToStart) {
                        QuickTrackCongratulationsHelper.lastQTChallenge = null
                        ProgramDetailActivity.openChallengeDetail(
                            program,
                            context,
                            null, // entry
                            false,
                            null,
                            null
                        )
                    } else {
                        bottomSheetDialogFragment = AlternativeChallengeBottomSheetDialog()
                    }
                }
                else -> {
                    // Do nothing - just block compiler warning
                }
            }

            // This is null only after the PriorToStart alternative-challenge branch.
            if (bottomSheetDialogFragment != null) {

                // Every sheet receives the program under EXTRA_PROGRAM_STUB, which requires
                // StubProgram to be Parcelable.
                val bundle = Bundle()
                bundle.putParcelable(
                    BaseQuickTrackBottomSheetDialog.EXTRA_PROGRAM_STUB,
                    program
                )
                // Only the multi-fitness branch sets trackerId; if the repository returned null,
                // no saved tracker id is passed and the sheet gets only the program.
                if (trackerId != null) {
                    if (bottomSheetDialogFragment is MultiFitnessQuickTrackBottomSheetDialog) {
                        bundle.putString(
                            BaseQuickTrackBottomSheetDialog.EXTRA_SAVED_MULT_FITNESS_TRACKER_ID,
                            trackerId
                        )
                    }
                }
                // Arguments are attached before show so the fragment has them when it is created;
                // the !! cannot fail inside this null check.
                bottomSheetDialogFragment!!.setArguments(bundle)

                bottomSheetDialogFragment.show(
                    supportFragmentManager,
                    "ModalBottomSheet"
                )
            }
        }
    }
    catch (exception: Exception) {
        // Any Exception from the steps above ends here and is written to Timber and to
        // LoggingHelper as an Error event, not rethrown.
        Timber.d("Ex: " + exception.message)

        LoggingHelper.addEvent(
            Event(
                LoggingEventType.Error,
                LocalDateTime.now(),
                "openQuickTrackChallengeModal.Error: ${program.name}",
                exception.message
            )
        )
    }
}


/**
 * Follows the same flow as activitiesClickHandler for a bookmarks-list tap, but takes
 * BookmarksViewModel and calls the bookmarks builder. It logs the same message text, so the log
 * entries do not tell the two lists apart.
 */
fun activitiesClickHandlerForBookmarks(
    program: StubProgram,
    appDataRepository: AppDataRepository,
    context: Context,
    supportFragmentManager: FragmentManager,
    viewModel: BookmarksViewModel
) {
    LoggingHelper.addEvent(
        Event(
            LoggingEventType.Info,
            LocalDateTime.now(),
            "activitiesClickHandler: ${program.name}",
            ""
        )
    )

        // The same first-time rule applies: an individual, unfinished challenge with no progress
        // and no get-started flag shows the description sheet and returns.
        if (!program.isGroup && !program.isPeer2Peer && !program.isEvent
            && !program.challengeHasEnded()
            && program.progressPercent <= 0f
            && !appDataRepository.getChallengeGetStartedFlag(program.id)
        ) {
            val challengeDescriptionDialogFragment =
                ChallengeDescriptionBottomSheetDialog()
            challengeDescriptionDialogFragment.setStyle(
                STYLE_NORMAL,
                R.style.CylaRixBottomSheetDialog
            )
            challengeDescriptionDialogFragment.program = program
            challengeDescriptionDialogFragment.show(
                supportFragmentManager,
                "ChallengeDescriptionBottomSheetDialog"
            )
            return
        }

    // The same precedence applies as in the activities handler, so sub type AlternativeChallenge
    // alone is enough to reach the quick-track builder.
    if (!program.isDeviceOnly
        && !program.isWebOnly
        && !program.isCoachOnly
        && !program.isPeer2Peer
        && !program.hasNotJoinedGroup()
        && program.programDateStatus != ProgramDateStatusEnum.PriorToStart
        || program.programSubType == ProgramSubTypeEnum.AlternativeChallenge
    ) {
        openQuickTrackChallengeModalForBookmarks(
            program,
            appDataRepository,
            context,
            supportFragmentManager,
            viewModel
        )
    } else {
        // Cleared before opening the detail screen, as on every detail path in this file.
        QuickTrackCongratulationsHelper.lastQTChallenge = null
        ProgramDetailActivity.openChallengeDetail(
            program,
            context,
            null, // entry
            false,
            null,
            null
        )
    }
}


/**
 * Mirrors openQuickTrackChallengeModal but takes BookmarksViewModel and sends no analytics event
 * for any sub type. Its error log reuses the openQuickTrackChallengeModal label.
 */
fun openQuickTrackChallengeModalForBookmarks(
    program: StubProgram,
    appDataRepository: AppDataRepository,
    context: Context,
    supportFragmentManager: FragmentManager,
    viewModel: BookmarksViewModel
) {
    try {
        var bottomSheetDialogFragment: BaseQuickTrackBottomSheetDialog? = null
        var trackerId: String? = null
        var ret = true

       // This is false only for the six sub types with a dedicated sheet; null and all other sub
       // types stay true.
       when (program.programSubType) {
            ProgramSubTypeEnum.YesNo,
            ProgramSubTypeEnum.Count,
            ProgramSubTypeEnum.Measurement,
            ProgramSubTypeEnum.Weight,
            ProgramSubTypeEnum.Fitness,
            ProgramSubTypeEnum.AlternativeChallenge
            -> {
                ret = false
            }
            else -> {
                ret = true
            }
        }

        if (ret) {
            // Sub types without a quick track modal are handled separately

            // Tracking challenges are resolved through the view model
            if (program.programSubType == ProgramSubTypeEnum.Tracking) {
                // Only the first tracker id is passed on; a null or empty trackerIds list means no
                // navigation.
                if (program.trackerIds != null && program.trackerIds.isNotEmpty()) {
                    val trackingDevice = program.trackerIds[0]
                    viewModel.getTrackingChallengeType(trackingDevice, program)
                }
            }
            else
            { // If not Tracking & not above
                QuickTrackCongratulationsHelper.lastQTChallenge = null
                ProgramDetailActivity.openChallengeDetail(
                    program,
                    context,
                    null, // entry
                    false,
                    null,
                    null
                )
            }
        } else {
            // Create specific modal dialog
            when (program.programSubType!!) {
                // ret was false, so the sub type is one of the six handled here and the !! on the
                // when subject cannot throw.
                ProgramSubTypeEnum.YesNo -> {
                    bottomSheetDialogFragment = YesNoQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Count -> {
                    bottomSheetDialogFragment = CountQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Measurement -> {
                    bottomSheetDialogFragment = MeasurementQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Weight -> {
                    bottomSheetDialogFragment = WeightQuickTrackBottomSheetDialog()
                }
                ProgramSubTypeEnum.Fitness -> {
                    // A null trackerIds throws here and is logged by the catch. A count of 1 picks
                    // the single sheet; any other count picks the multi sheet.
                    val count = program.trackerIds?.count()!!
                    if (count == 1) {
                        bottomSheetDialogFragment = FitnessQuickTrackBottomSheetDialog()
                    } else {
                        trackerId = appDataRepository.getLastTrackerId(program.id)
                        bottomSheetDialogFragment = MultiFitnessQuickTrackBottomSheetDialog()
                    }
                }
                ProgramSubTypeEnum.AlternativeChallenge -> {
                    // PriorToStart opens the detail screen and leaves the sheet null, so the block
                    // below is skipped.
                    if (program.programDateStatus == ProgramDateStatusEnum.PriorToStart) {
                        QuickTrackCongratulationsHelper.lastQTChallenge = null
                        ProgramDetailActivity.openChallengeDetail(
                            program,
                            context,
                            null, // entry
                            false,
                            null,
                            null
                        )
                    } else {
                        bottomSheetDialogFragment = AlternativeChallengeBottomSheetDialog()
                    }
                }
                else -> {
                    // Do nothing - just block compiler warning
                }
            }

            if (bottomSheetDialogFragment != null) {

                val bundle = Bundle()
                bundle.putParcelable(
                    BaseQuickTrackBottomSheetDialog.EXTRA_PROGRAM_STUB,
                    program
                )
                // Only the multi-fitness branch sets trackerId, and a null result from the
                // repository adds no saved id.
                if (trackerId != null) {
                    if (bottomSheetDialogFragment is MultiFitnessQuickTrackBottomSheetDialog) {
                        bundle.putString(
                            BaseQuickTrackBottomSheetDialog.EXTRA_SAVED_MULT_FITNESS_TRACKER_ID,
                            trackerId
                        )
                    }
                }
                // Arguments are set before show so the sheet can read them when it is created.
                bottomSheetDialogFragment!!.setArguments(bundle)

                bottomSheetDialogFragment.show(
                    supportFragmentManager,
                    "ModalBottomSheet"
                )
            }
        }
    }
    catch (exception: Exception) {
        // Exceptions are logged and swallowed rather than rethrown, the same as in
        // openQuickTrackChallengeModal.
        Timber.d("Ex: " + exception.message)

        LoggingHelper.addEvent(
            Event(
                LoggingEventType.Error,
                LocalDateTime.now(),
                "openQuickTrackChallengeModal.Error: ${program.name}",
                exception.message
            )
        )
    }
}
