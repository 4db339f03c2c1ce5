/*
 * Opens the right screen when a challenge reminder is tapped. handleReminderOpenChallenge fetches
 * the challenge detail with retry and converts it to a StubProgram. For a single-tracker program
 * it then either opens the detail screen directly or starts the detail intent and goes on to
 * tracker editing. editTracker2 shows a picker dialog when there are several trackers; otherwise
 * it waits once on the presenter's tracker-stub list, finds the first tracker and calls
 * openTrackerEntryListView2. That method picks one of four entry-list screens from the tracker
 * type and the shared-preferences flag read by getMicroServiceTrackerFlag.
 */
package com.cylarix.cylarix.isolation.firebaseMessaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.cylarix.cylarix.application.CylaRixApplication;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.PreferredUnits;
import com.cylarix.cylarix.network2.ProgramSubTypeEnum;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.repositories.programs.HomeStubHelper;
import com.cylarix.cylarix.repositories.programs.StubProgram;
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubPresenter;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view1.program.ProgramDetailArgs;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerStubAdapterV3;
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewFitnessV3;
import com.cylarix.cylarix.view1.trackerv3.TrackerEntryListViewStandardV3;
import com.cylarix.cylarix.view1.trackerv3.TrackerPickerDialogV3;
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryListViewFitnessV4;
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryListViewStandardV4;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class NotificationUtil {
    /**
     * Injected lazily by the constructor; editTracker2 is static and injects its own presenter
     * rather than reading this field.
     */
    public Lazy<TrackerStubPresenter> trackerStubPresenter;

    public NotificationUtil() {
        trackerStubPresenter = KoinJavaComponent.inject(TrackerStubPresenter.class);
    }

    /**
     * The activity is finished on a missing body, on a failed call, or after navigation for a
     * program with exactly one tracker id.
     */
    public static void handleReminderOpenChallenge(@NonNull final LifecycleOwner owner, @NonNull final AppCompatActivity activity, String challengeID, final String ownerId, final String initialEntryDate, final String userId, final String entityId, final PreferredUnits preferredUnits) {
        final Call<V3DetailResponse> call = FakeDaggerNetworking.getCylaRixService().getChallengeDetail(challengeID, ownerId);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<V3DetailResponse>(call) {
            @Override
            public void onResponse(Call<V3DetailResponse> call, Response<V3DetailResponse> response) {
                // A response without a body, such as an error status, is handled like a failure:
                // it is logged and the activity is closed.
                if (response.body() == null) {
                    Timber.d("Notification: API_CHALLENGE_GET_DETAIL error");
                    activity.finish();
                    return;
                }
                V3Program program = response.body().program;
                // The stub form supplies the subtype checked below; the raw program is still
                // passed along to the detail screen.
                StubProgram stubProgram = HomeStubHelper.INSTANCE.oldV3ProgramToStubProgram(program);

                final Intent challengeDetailIntent = generateChallengeDetailIntent(program);

                // Navigation happens only for exactly one tracker id; a null list, an empty list
                // or several ids open nothing here.
                if (program.trackerIds != null && program.trackerIds.size() == 1) {
                    if (stubProgram.getProgramSubType() == ProgramSubTypeEnum.YesNo
                            || stubProgram.getProgramSubType() == ProgramSubTypeEnum.Fitness
                            || stubProgram.getProgramSubType() == ProgramSubTypeEnum.Count) {
                        // YesNo, Fitness and Count programs go straight to the detail screen,
                        // which gets both the stub and the raw program.
                        ProgramDetailActivity.openChallengeDetail(stubProgram, activity, null, false, null, program);
                    } else {
                        // Every other subtype starts the prebuilt detail intent and then opens the
                        // tracker's entry list for the reminder's date.
                        handleReminderOpenChallengeSuccess(activity, challengeDetailIntent, program, initialEntryDate);
                    }
                    // Runs after startActivity, so the next screen is already requested when the
                    // notification-handling activity closes.
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<V3DetailResponse> call, Throwable t) {
                Timber.d("Notification: API_CHALLENGE_GET_DETAIL error");
                activity.finish();
            }
        });
    }

    /**
     * The args and banner are wrapped with Parceler under the two keys the detail screen reads;
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing detail activity and clears the ones above it.
     */
    public static Intent generateChallengeDetailIntent(V3Program challenge) {
        final Intent challengeDetailIntent = new Intent(CylaRixApplication.applicationContext, ProgramDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_PROGRAM_ARGS", Parcels.wrap(new ProgramDetailArgs(challenge.challengeId, challenge.ownerId, challenge.name, challenge.isPersonal)));
        bundle.putParcelable("EXTRA_PROGRAM_BANNER", Parcels.wrap(challenge.banner));
        challengeDetailIntent.putExtras(bundle);
        challengeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return challengeDetailIntent;
    }

    private static void handleReminderOpenChallengeSuccess(@NonNull AppCompatActivity activity, Intent challengeDetailIntent, V3Program challenge, String entryDate) {
        activity.startActivity(challengeDetailIntent);
        // Called only when there is exactly one tracker id, so editTracker2 takes the observer
        // path and the null listener never reaches a picker.
        editTracker2(activity, challenge, null, entryDate);
    }

    public static void editTracker2(@NonNull final AppCompatActivity activity, @NonNull final V3Program challenge, @Nullable TrackerStubAdapterV3.ActivityPickerListener activityPickerListener, final String entryDate) {
        // trackerIds must not be null. With two or more ids, the user picks a tracker in the
        // dialog, and the selection goes to the listener instead of opening a screen here.
        if (challenge.trackerIds.size() > 1) {
            TrackerPickerDialogV3 dialog = new TrackerPickerDialogV3();
            Bundle arguments = new Bundle();
            arguments.putParcelable("EXTRA_TRACKER_IDS", Parcels.wrap(challenge.trackerIds));
            dialog.setArguments(arguments);

            //  Caller of editTracker2() can specify a listener or not.
            dialog.show(activity.getSupportFragmentManager(), "");
            dialog.listener = activityPickerListener;

            return;
        }

        Lazy<TrackerStubPresenter> trackerStubPresenter = KoinJavaComponent.inject(TrackerStubPresenter.class);
        // Not tied to the activity lifecycle, so values still arrive after the activity finishes.
        trackerStubPresenter.getValue().getTrackerStubs().observeForever(new Observer<List<TrackerStub>>() {
            @Override
            public void onChanged(List<TrackerStub> trackerStubs) {
                // The observer removes itself on its first callback, so only the first list
                // delivered is searched. That list can be a value the LiveData already holds.
                trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                if (trackerStubs != null) {
                    for (TrackerStub trackerStub : trackerStubs) {
                        // Only the first tracker id is looked up, and the first stub with that id
                        // wins.
                        if (trackerStub.getTrackerId().equals(challenge.trackerIds.get(0))) {
                            openTrackerEntryListView2(activity, challenge, trackerStub, entryDate);
                            return;
                        }
                    }
                    // When no stub matches, nothing is opened and the miss is only logged.
                    Timber.d("ChallengeUIHelper.editTracker2: could not find: " + challenge.trackerIds.get(0));
                } else {
                    Timber.d("ChallengeUIHelper.editTracker2: trackerStubs was null");
                }
            }
        });
    }

    /**
     * Convenience overload with no preloaded entries, so the entry-list screen gets no
     * EXTRA_TRACKER_ENTRIES.
     */
    public static void openTrackerEntryListView2(AppCompatActivity activity, V3Program challenge, TrackerStub trackerStub, String entryDate) {
        openTrackerEntryListView2(activity, challenge, trackerStub, null, entryDate);
    }

    public static void openTrackerEntryListView2(AppCompatActivity activity, V3Program challenge, TrackerStub trackerStub, ArrayList<TrackerEntry> trackerEntries, String entryDate) {
        Bundle arg = new Bundle();

        arg.putBoolean("EXTRA_COACH_ONLY", challenge.isCoachOnly());
        arg.putBoolean("EXTRA_DISABLE_TRACKING", challenge.isDisableTracking());
        arg.putString("EXTRA_CHALLENGE_START_DATE", challenge.startDate);


        // A null list leaves the extra out entirely rather than storing a null.
        if (trackerEntries != null) {
            arg.putParcelable("EXTRA_TRACKER_ENTRIES", Parcels.wrap(trackerEntries));
        }
        arg.putParcelable("EXTRA_TRACKER_STUB", Parcels.wrap(trackerStub));
        if (entryDate != null) {
            arg.putString("EntryDate", entryDate);
        }
        Intent intent = null;

        // Fitness and Measurement trackers share the fitness screens and all other types use the
        // standard screens; in each case the flag chooses the V4 over the V3 screen.
        if (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Fitness || trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Measurement) {
            if (getMicroServiceTrackerFlag()) {
                intent = new Intent(CylaRixApplication.applicationContext, TrackerEntryListViewFitnessV4.class);
            } else {
                intent = new Intent(CylaRixApplication.applicationContext, TrackerEntryListViewFitnessV3.class);
            }
        } else {
            if (getMicroServiceTrackerFlag()) {
                intent = new Intent(CylaRixApplication.applicationContext, TrackerEntryListViewStandardV4.class);
            } else {
                intent = new Intent(CylaRixApplication.applicationContext, TrackerEntryListViewStandardV3.class);
            }
        }

        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * The result is false when the application context is null, the key is absent, or reading the
     * preferences throws.
     */
    public static boolean getMicroServiceTrackerFlag() {
        boolean microServiceChallengeEnabled = false;
        try {
            if (CylaRixApplication.applicationContext != null) {
                SharedPreferences settings = CylaRixApplication.applicationContext.getSharedPreferences("Cylarix", Context.MODE_PRIVATE);
                microServiceChallengeEnabled = settings.getBoolean("NEW_MICRO_SERVICE_TRACKER", false);
            }
        } catch (Exception e) {
            Timber.d("Error getting microservice flag: " + e.getMessage());
        }
        return microServiceChallengeEnabled;
    }
}
