/*
 * Sets up the one action button on a program detail screen from a V3Program's type, status and
 * action. It then wires the button's click to joining, courses, trackers, event registration or
 * the health assessment. initialize must run first, because it stores the activity, program,
 * service and user and entity ids in fields that the later callbacks read. Courses are fetched
 * with a retried Retrofit call, and tracker stubs and the authentication result come through
 * LiveData observers that each remove themselves once they have a usable value. Each path ends by
 * starting a screen whose Intent extras carry the program's ids and flags, and any exception
 * during setup hides the button.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.application.CylaRixApplication;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.university.Course;
import com.cylarix.cylarix.network1.university.CourseChallenge;
import com.cylarix.cylarix.network1.university.UniversityAll;
import com.cylarix.cylarix.network1.v3Challenges.Action;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.repositories.programs.StubProgram;
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubPresenter;
import com.cylarix.cylarix.view1.BaseCylarixActivityNoActionBar;
import com.cylarix.cylarix.view1.hraV3.HraV3Activity;
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2;
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view1.program.events.EventHelperV3;
import com.cylarix.cylarix.view1.program.peer.JoinPeerToPeerDialog;
import com.cylarix.cylarix.view1.program.trackerv3.TrackerStubAdapterV3;
import com.cylarix.cylarix.view1.trackerv3.TrackerPickerDialogV3;
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryListViewFitnessV4;
import com.cylarix.cylarix.view1.trackerv4.TrackerEntryListViewStandardV4;
import com.cylarix.cylarix.view1.university.CourseActivity;
import com.cylarix.cylarix.view3.hra.HraV3PasswordCheckDialog;
import com.cylarix.cylarix.view4.university.UniversityScreenFromChallengeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The helper is itself the listener: it is handed to the tracker picker dialog as ChooseTracker's
 * target and to HraV3Helper2 for the error and display callbacks.
 */
public class ActionButtonHelperV3 implements TrackerStubAdapterV3.ActivityPickerListener, HraV3Helper2.Listener {

    private Button button;
    private ProgramDetailActivity activity;
    private V3Program program;
    private CylaRixService service;
    private String userId;
    private String entityId;
    /**
     * Koin injection is lazy, so the presenter is only resolved when getValue() is first called,
     * which happens in trackSingleTracker.
     */
    public Lazy<TrackerStubPresenter> trackerStubPresenter = KoinJavaComponent.inject(TrackerStubPresenter.class);

    public ActionButtonHelperV3() {}

    /**
     * The fields are assigned before any check so the asynchronous callbacks later have the
     * activity, program and ids. The checks run in a fixed order: outcome-type programs, web-only
     * programs, the Available status and the requirements-met message all decide the button before
     * the action switch is reached.
     */
    public void initialize(V3Program v3program, Button button, ProgramDetailActivity activity,
                           CylaRixService service, StubProgram stubProgram, String userId, String entityId) {
        try {
            button.setVisibility(View.VISIBLE);
            this.userId = userId;
            this.entityId = entityId;
            this.program = v3program;
            this.button = button;
            this.activity = activity;
            this.service = service;

            if (v3program.getTypeEnum() == V3Program.TypeEnum.Challenge_Outcomes){
                button.setVisibility(View.GONE);
                return;
            }

            if (v3program.isWebOnly()) {
                button.setVisibility(View.GONE);
                return;
            }

            // An Available program always gets the join flow, whatever its action says.
            if (v3program.getStatus() == V3Program.StatusEnum.Available) {
                initializeAvailable(button, activity.getSupportFragmentManager(), userId);
                return;
            }

            // The server message is compared case-insensitively with the localized resource
            // string, so the match depends on the device language.
            if ((v3program.action.message != null) && (v3program.action.message.equalsIgnoreCase(activity.getResources().getString(R.string.alternative_challenge_requirements_met)))) {
                button.setVisibility(View.GONE);
                return;
            }

            // Self-report outcomes are handled here and return early. The button shows only after
            // the program has started and while its date status is not Ended, and track then wires
            // it to the quick-track modal.
            if (v3program.action.getAction() == Action.ActionEnum.SelfReportOutcome) {
                if (v3program.hasStarted() && (v3program.getProgramDateStatus() != V3Program.ProgramDateStatusEnum.Ended)) {
                    button.setVisibility(View.VISIBLE);
                    track(v3program, button, activity, stubProgram);
                }
                else button.setVisibility(View.GONE);
                return;
            }

            // Submit only takes the server's label; visibility and any click listener are left as
            // they were.
            if (v3program.action.getAction() == Action.ActionEnum.Submit) {
                button.setText(v3program.action.text);
                return;
            }

            switch (v3program.action.getAction()) {
                case Learn:
                    initUniversity(v3program, button, activity, service);
                    break;

                case EventUnRegister:
                    EventHelperV3.eventUnRegister(v3program, button, activity);
                    break;

                case Schedule:
                case EventUpdate:
                case EventRegister:
                    EventHelperV3.eventRegister(v3program, button, activity);
                    break;

                case View:
                case Track:
                    track(v3program, button, activity, stubProgram);
                    break;

                case ViewHealthProfile:
                case ViewHra:
                case StartHra:
                    viewHRA(v3program, button, activity);
                    break;

                case Submit:
                case ViewSubmissions:
                    button.setVisibility(View.INVISIBLE);
                    break;

                // An invited user gets the join dialog shown at once, and the button is hidden in
                // every case.
                case InviteEditor:
                    if (v3program.getStatus() == V3Program.StatusEnum.Invited) {
                        JoinPeerToPeerDialog joinPeerToPeerDialog = new JoinPeerToPeerDialog();
                        joinPeerToPeerDialog.setProgram(v3program);
                        joinPeerToPeerDialog.show(activity.getSupportFragmentManager(), "");
                    }
                    button.setVisibility(View.GONE);
                    break;

                case GroupEditor:
                    GroupHelperV3.initButtonForGroupEditor(v3program, button, activity);
                    break;

                case SelfReportAnswered:
                case SelfReportOutcome:
                case None:
                    button.setVisibility(View.GONE);
                    break;
                default:
                    button.setVisibility(View.GONE);
                    return;
            }
        } catch(Exception e){
            // Any failure while reading the program, for example a null action, leaves the button
            // hidden rather than half configured.
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the join label, with event or challenge wording, and hands the click handling to
     * JoinChallengeHelper.
     */
    private void initializeAvailable (Button button, FragmentManager fragmentManager, String userId){
        /* set the button to say join */
        button.setVisibility(View.VISIBLE);
        if (program.isEvent()) {
            button.setText(R.string.general_join_event);
        } else {
            button.setText(R.string.general_join_challenge);
        }
        JoinChallengeHelper joinChallengeHelper = new JoinChallengeHelper(activity, program, service, button, activity.getSupportFragmentManager(), userId);
        joinChallengeHelper.initJoin();
    }

    /**
     * Courses are not fetched here but on every click. A program that has not started keeps its
     * label but cannot be tapped.
     */
    private void initUniversity(V3Program program, Button button, ProgramDetailActivity activity, CylaRixService service) {
        // this will be how to get the right CourseActivity, whether we display the list of courses or a single course
        button.setText(program.action.text);
        button.setOnClickListener(view -> {
            getCourses(program, button, activity, service);
        });
        if (!program.hasStarted()) {
            // Disable the button if the challenge has not started.
            button.setEnabled(false);
        }
    }

    /**
     * The button is disabled for the duration of the request and re-enabled in both onResponse and
     * onFailure, so a response of any kind restores it.
     */
    protected void getCourses(V3Program program,
                              Button button,
                              ProgramDetailActivity activity, CylaRixService service) {
        // This is mainly to avoid the user hammering the button.
        button.setEnabled(false);
        Call call = service.getCoursesAll();
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<UniversityAll>(call) {
            @Override
            public void onResponse(Call<UniversityAll> call, Response<UniversityAll> response) {
                try {
                    // re-enable the button once the request has finished
                    button.setEnabled(true);

                    if (response.body() != null) {
                        ArrayList<Course> courses = response.body().data.courses;
                        ArrayList<CourseChallenge> challenges = response.body().data.challenges;
                        // When either list is missing, nothing opens; the user only sees the
                        // button come back.
                        if (courses != null && challenges != null) {
                            /*  find out of the course list how many courses we have, based on the challenge */
                            CourseChallenge challenge = CourseChallenge.getChallenge(program.name,
                                    challenges);
                            // The challenge is found by program name. With courseIds ["c1"] course
                            // c1 opens directly; ["c1","c2"] or an empty list both go to the
                            // university screen. If no challenge matches and getChallenge returns
                            // null, the exception is caught below and only logged.
                            if (challenge.courseIds.size() == 1) {
                                /* exactly one course for this challenge */
                                String courseId = challenge.courseIds.get(0);
                                openSingleCourseUniversity(activity, courses, courseId);
                            } else {
                                openMulticourseUniversity(program, activity);
                            }
                        }
                    }
                } catch (Exception e) {
                    Timber.d("Error getting courses: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UniversityAll> call, Throwable t) {
                button.setEnabled(true);
            }
        });
    }

    /**
     * Every course with a matching id starts a CourseActivity with its curriculum and course ids.
     * No match starts nothing, and duplicate ids would start one screen each.
     */
    private void openSingleCourseUniversity(ProgramDetailActivity activity, ArrayList<Course> courses, String courseId) {
        for (Course course : courses) {
            if (course.courseId.equals(courseId)) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_CURRICULUM_ID", course.curriculumId);
                bundle.putString("EXTRA_COURSE_ID", course.courseId);
                Intent intent = new Intent(activity, CourseActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }

    private void openMulticourseUniversity(V3Program program, ProgramDetailActivity activity) {

        /* open a new intent setting EXTRA_UNIVERSITY_TARGET to the challenge name */
        Bundle bundle = new Bundle();
        // The program name is the key the university screen receives, the same name used above to
        // look up the challenge.
        bundle.putString("EXTRA_UNIVERSITY_TARGET", program.name);
        Intent intent = new Intent(CylaRixApplication.applicationContext, UniversityScreenFromChallengeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The web-only check is repeated because track is reached both from the self-report branch and
     * from the View/Track cases.
     */
    private void track(V3Program program, Button button, ProgramDetailActivity activity, StubProgram stubProgram) {
        if (program.isWebOnly()) {
            button.setVisibility(View.GONE);
            return;
        }

        /*
               Self-report challenges open the quick track modal; otherwise the button opens
               the challenge's tracker(s).
        */
        if ( program.action.getAction() == Action.ActionEnum.SelfReportOutcome && stubProgram != null) {
            // The quick-track modal needs the stub program; without it a self-report program falls
            // through to the tracker-count checks.
            button.setText( program.action.text );
            button.setOnClickListener(view -> activity.openQuickTrackModal( stubProgram ) );
        }

        else if (program.trackerIds.size() > 0) {
            // The tracker count picks the behaviour: exactly one opens that tracker directly, more
            // than one shows a picker, and zero hides the button.
            button.setText( program.action.text );

            /* if we have a single tracker, pick that tracker immediately */
            if (program.trackerIds.size() == 1) {
                button.setOnClickListener(view -> {
                    trackSingleTracker(program, button, activity);
                });
            }
            /* view trackers: if we have more than one tracker, display the tracker list */
            else {
                button.setOnClickListener(v -> {
                    trackMultiTracker(program, button, activity);
                });
            }
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Observes the shared tracker-stub LiveData with the activity as lifecycle owner. The observer
     * removes itself on its first delivery, so one click opens at most one screen.
     */
    private void trackSingleTracker(V3Program program, Button button, ProgramDetailActivity activity) {
        /* find the tracker in the stub list using the Id from our list of Ids */
        trackerStubPresenter.getValue().getTrackerStubs().observe(activity, new Observer<List<TrackerStub>>() {
            @Override
            public void onChanged(List<TrackerStub> trackerstubs) {
                trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                if (trackerstubs != null) {
                    for (TrackerStub stub : trackerstubs) {
                        // Only the first tracker id is matched. If no stub has that id, the click
                        // only logs.
                        if (stub.getTrackerId().equals(program.trackerIds.get(0))) {
                            openTrackerEntryListView2(activity, program, stub, null,null);
                            return;
                        }
                    }
                    Timber.d("ChallengeUIHelper.editTracker2: could not find: " + program.trackerIds.get(0));
                } else {
                    Timber.d("ChallengeUIHelper.editTracker2: trackerStubs was null");
                }
            }
        });

    }

    /**
     * The dialog receives the program's tracker ids through a Parceler-wrapped bundle argument. It
     * reports the user's choice back through ChooseTracker because this helper is set as its
     * listener.
     */
    private void trackMultiTracker(V3Program program, Button button, ProgramDetailActivity activity) {
        /* display the dialog */
        TrackerPickerDialogV3 trackerPickerDialog = new TrackerPickerDialogV3();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_TRACKER_IDS", Parcels.wrap(program.trackerIds));
        trackerPickerDialog.setArguments(bundle);
        trackerPickerDialog.show(activity.getSupportFragmentManager(), "");
        trackerPickerDialog.listener = this;

    }

    /**
     * This callback uses the activity and program saved in initialize, not its own service or
     * authentication arguments.
     */
    @Override
    public void ChooseTracker(TrackerStub tracker, CylaRixService service, AuthenticateV3Result authenticateResult) {
        Timber.d("Tracker picked");
        openTrackerEntryListView2(activity, program, tracker, null, null );
    }

    /**
     * The extras carry the program's flags, start date, ids and wrapped objects. Entries and the
     * entry date are added only when they are non-null, and both are null from this class's own
     * calls.
     */
    public void openTrackerEntryListView2(BaseCylarixActivityNoActionBar activity, V3Program challenge,
                                          TrackerStub trackerStub,
                                          ArrayList<TrackerEntry> trackerEntrylist, String entrydate) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_COACH_ONLY", challenge.isCoachOnly());
        bundle.putBoolean("EXTRA_DISABLE_TRACKING", challenge.isDisableTracking());
        bundle.putString("EXTRA_CHALLENGE_START_DATE", challenge.startDate);
        bundle.putString("EXTRA_CHALLENGE_ID", challenge.challengeId);

        bundle.putString("EXTRA_USER_ID", userId);
        bundle.putString("EXTRA_ENTITY_ID", entityId);
        bundle.putParcelable("EXTRA_PROGRAM", Parcels.wrap(challenge));
        if (trackerEntrylist != null)
            bundle.putParcelable("EXTRA_TRACKER_ENTRIES", Parcels.wrap(trackerEntrylist));
        bundle.putParcelable("EXTRA_TRACKER_STUB", Parcels.wrap(trackerStub));
        if (entrydate!=null)
            bundle.putString("EntryDate", entrydate);

        Intent intent;

        // Fitness and Measurement stubs open the fitness list view, and every other type opens the
        // standard list view.
        if ((trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Fitness) ||
                (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Measurement)) {
            intent = new Intent(CylaRixApplication.applicationContext, TrackerEntryListViewFitnessV4.class);
        } else {
            intent = new Intent(CylaRixApplication.applicationContext, TrackerEntryListViewStandardV4.class);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void viewHRA(V3Program program, Button button, ProgramDetailActivity activity) {
        // A null or whitespace-only action text falls back to the default view label.
        if (program.action.text!=null && program.action.text.trim().length() !=0)
            button.setText( program.action.text );
        else
            button.setText(activity.getString(R.string.view_challenge_view));
        button.setOnClickListener(view -> {
            // When a password is required, the check dialog is shown instead, and processClickHRA
            // is not called here.
            if (HraV3PasswordCheckDialog.Companion.requirePassword()) {
                (new HraV3PasswordCheckDialog ()).showPopUp(activity);
            }
            else {
                processClickHRA ();
            }
        } );
    }

    /**
     * The observer ignores null results and stays attached until a non-null authentication result
     * arrives. It then detaches itself and asks HraV3Helper2 to decide the action, which reports
     * back through display or error.
     */
    public void processClickHRA() {
        activity.authenticationPresenter.getValue().getAuthenticateResult().observe(activity, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                if (authenticateResult == null) return;
                activity.authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                HraV3Helper2.Companion.getBurgerAction(ActionButtonHelperV3.this, service, authenticateResult);
            }
        });
    }


    @Override
    public void error(String error) {
        Timber.d("HraV3Helper2.Listener: " + error);
    }

    @Override
    public void display(HraV3Helper2.DisplayResults displayResults) {
        Intent i;
        // ShowHRA opens the questionnaire and ShowResults opens the results screen. Any other
        // action is only logged, so the click has no visible effect.
        switch (displayResults.getBurgerButtonAction()) {
            case ShowHRA:
                Timber.d("Show HRA");
                i = new Intent (activity, HraV3Activity.class);
                activity.startActivity(i);
                break;
            case ShowResults:
                Timber.d("Show Results");
                i = new Intent(activity, HraResultActivityV3.class);
                activity.startActivity(i);
                break;
            default:
                Timber.d("Unexpected State");
                break;
        }
    }

}
