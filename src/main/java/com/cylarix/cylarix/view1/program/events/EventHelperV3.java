/*
 * Wires the register and unregister buttons and the registered-sessions dropdown on
 * ProgramDetailActivity for event-type programs. eventRegister is the entry point for sign-up
 * types. It fills the seats label and makes the button open EventSignUpActivityV3 with the
 * program. It also builds or refreshes the session list when the program already has registered
 * sessions. The list's open or closed state lives in one static flag shared by every caller, which
 * initSessionsDiplay resets before each build or refresh. The sessions adapter is kept on the
 * activity, so the first call creates it and later calls only push changed data into it.
 */
package com.cylarix.cylarix.view1.program.events;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view1.program.helpers.QuitChallengeDialog;
import com.cylarix.cylarix.view1.program.helpers.SessionAdapterV3;

import org.parceler.Parcels;

public class EventHelperV3 {

    /**
     * One flag for the whole process rather than per screen; true means the session list is
     * currently shown.
     */
    private static boolean sessionDropDownExpanded = false;

    /**
     * The button always gets the action text. Only Event_Multiple, Event_Scheduled and
     * Challenge_HealthScreening also get a click handler and the session list; other types leave
     * both untouched.
     */
    public static void eventRegister(V3Program program, Button buttonRegister, ProgramDetailActivity activity) {
        buttonRegister.setText(program.action.text);

        V3Program.TypeEnum challengeTypeEnum = program.getTypeEnum();

        if (   challengeTypeEnum == V3Program.TypeEnum.Event_Multiple
            || challengeTypeEnum == V3Program.TypeEnum.Event_Scheduled
            || challengeTypeEnum == V3Program.TypeEnum.Challenge_HealthScreening) {
            displaySeatsLeft(program, activity);
            buttonRegister.setOnClickListener(v -> showEventSignUp(activity, program));

            // The dropdown row is shown only when at least one session is registered; otherwise
            // the whole row is hidden.
            if (program.detail.event.registeredSessions.size() > 0) {
                initSessionsDiplay(activity, program);
            } else {
                activity.linearLayoutSessionsDisplay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null or empty seats string hides the label, so no blank line is left; any other text is
     * shown exactly as the server sent it.
     */
    private static void displaySeatsLeft(V3Program program, ProgramDetailActivity activity) {
        if (program.detail.event.seatsRemaining != null && program.detail.event.seatsRemaining.length() != 0) {
            activity.txtSeatsRemaining.setVisibility(View.VISIBLE);
            activity.txtSeatsRemaining.setText(program.detail.event.seatsRemaining);
        } else {
            activity.txtSeatsRemaining.setVisibility(View.GONE);
        }
    }

    /**
     * Only Event_Meeting gets a handler here. A tap opens QuitChallengeDialog flagged as an event
     * instead of sending a request from this class.
     */
    public static void eventUnRegister(V3Program program, Button buttonUnregister, ProgramDetailActivity activity) {
        buttonUnregister.setText(program.action.text);

        V3Program.TypeEnum challengeTypeEnum = program.getTypeEnum();

        if (challengeTypeEnum == V3Program.TypeEnum.Event_Meeting) {
            buttonUnregister.setOnClickListener(view -> {
                QuitChallengeDialog challengeDialog = new QuitChallengeDialog();
                challengeDialog.isEvent = true;
                challengeDialog.show(activity.getSupportFragmentManager(), "");
            });
        }
    }

    private static void initSessionsDiplay(ProgramDetailActivity activity, V3Program program) {
        // The flag follows the list's current visibility and reads collapsed before the list is
        // built, so the first toggle in initSessionRecyclerView opens the list.
        sessionDropDownExpanded = activity.sessionAdapter != null
                && activity.recyclerViewSession.getVisibility() == View.VISIBLE;

        switch (program.getTypeEnum()) {
            case Event_Scheduled:
            case Event_Multiple:
            case Challenge_HealthScreening:
                // Visibility is decided here on its own for each type, so the non-empty check is
                // repeated rather than relying on the caller.
                if (program.detail.event.registeredSessions != null && program.detail.event.registeredSessions.size() > 0) {
                    activity.linearLayoutSessionsDisplay.setVisibility(View.VISIBLE);
                    // The whole row acts as the toggle, not just the arrow image.
                    activity.linearLayoutSessionsDisplay.setOnClickListener(view -> toggleSessionDropDown(activity));

                    // The adapter field doubles as the built-once marker: null means the list has
                    // never been set up for this activity.
                    if (activity.sessionAdapter == null) {
                        initSessionRecyclerView(activity, program);
                    } else {
                        refreshSessionRecyclerView(activity, program);
                    }
                } else {
                    activity.linearLayoutSessionsDisplay.setVisibility(View.GONE);
                }
                break;
            default:
                activity.linearLayoutSessionsDisplay.setVisibility(View.GONE);
                break;
        }
    }

    private static void initSessionRecyclerView(ProgramDetailActivity activity, V3Program program) {
        activity.recyclerViewSession.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerViewSession.setHasFixedSize(false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        activity.sessionAdapter = new SessionAdapterV3(activity, program,
                activity.getService(),
                program.detail.event.registeredSessions
        );

        activity.recyclerViewSession.setAdapter(activity.sessionAdapter);
        activity.recyclerViewSession.setFocusable(false);
        activity.recyclerViewSession.setNestedScrollingEnabled(false);

        // The list is hidden first so the toggle below makes it visible and sets the matching
        // arrow, keeping icon, visibility and flag in step.
        activity.recyclerViewSession.setVisibility(View.GONE);
        activity.linearLayoutSessionsDisplay.setVisibility(View.VISIBLE);

        EventHelperV3.toggleSessionDropDown(activity); // Toggle to open it.
    }


    /**
     * Flips the list's visibility and the arrow icon, then the flag, so the three always agree.
     * Collapsed shows expand_more; expanded shows expand_less.
     */
    private static void toggleSessionDropDown(ProgramDetailActivity activity) {
        if (sessionDropDownExpanded) {
            activity.imgSessionExpanded.setImageResource(R.drawable.svg_expand_more_white);
            activity.recyclerViewSession.setVisibility(View.GONE);
        } else {
            activity.imgSessionExpanded.setImageResource(R.drawable.svg_expand_less_white);
            activity.recyclerViewSession.setVisibility(View.VISIBLE);
        }

        sessionDropDownExpanded = !sessionDropDownExpanded;
    }


    /**
     * Needs an existing sessionAdapter. It redraws only when dataMatches reports a difference, so
     * an unchanged session list is left as it is.
     */
    public static void refreshSessionRecyclerView(ProgramDetailActivity activity, V3Program program) {
        if (! activity.sessionAdapter.dataMatches(program.detail.event.registeredSessions)) {
            activity.sessionAdapter.updateData(program.detail.event.registeredSessions);
            activity.sessionAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Passes the program wrapped by Parceler under "EXTRA_PROGRAM", the key that
     * EventSignUpActivityV3.onCreate unwraps.
     */
    public static void showEventSignUp(ProgramDetailActivity activity, V3Program program) {
        Intent intent = new Intent(activity, EventSignUpActivityV3.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_PROGRAM", Parcels.wrap(program));
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
