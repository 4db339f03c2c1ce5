/*
 * Decides whether a program gets a reminders button and which look it has. initReminderButton
 * offers reminders only for tracking programs that are not web-only and have exactly one tracker
 * id, and hides all three views otherwise. For an eligible program it hides the green button and
 * enabled layout first, then checkReminders fetches the challenge's reminder settings through
 * RetryUtil and shows either the green button with its enabled layout or the grey button once a
 * body arrives. Either button opens RemindersActivityV3 for the program through displayReminders.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.reminders.ReminderData;
import com.cylarix.cylarix.network1.v3Challenges.Action;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.reminders.RemindersActivityV3;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class RemindersHelperV3
{

    public static void initReminderButton(final V3Program v3Program, final ImageButton btnRemindersGrey, final ImageView btnRemindersGreen, final RelativeLayout btnRemindersEnabledLayout, CylaRixService cylaRixService)
    {
        // All four conditions must hold; a tracking program with two tracker ids, or with a null
        // trackerIds list, falls to the else branch and loses the button entirely.
        if(v3Program.action.getAction() == Action.ActionEnum.Track && !v3Program.isWebOnly() && v3Program.trackerIds != null && v3Program.trackerIds.size() == 1)
        {
            // The grey button's visibility is left as it is here, because the network response
            // decides between grey and green.
            btnRemindersGreen.setVisibility(View.GONE);
            btnRemindersEnabledLayout.setVisibility(View.GONE);
            checkReminders(cylaRixService, v3Program, btnRemindersGrey, btnRemindersGreen, btnRemindersEnabledLayout);
        }
        else
        {
            btnRemindersGreen.setVisibility(View.GONE);
            btnRemindersGrey.setVisibility(View.GONE);
            btnRemindersEnabledLayout.setVisibility(View.GONE);
        }
    }

    private static void checkReminders(CylaRixService cylaRixService, final V3Program v3Program, final ImageButton btnRemindersGrey, final ImageView btnRemindersGreen, final RelativeLayout btnRemindersEnabledLayout)
    {
        // The request is keyed by challengeId, not by the program's own id.
        Call<ReminderData> call = cylaRixService.getChallengeReminders(v3Program.challengeId);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<ReminderData>(call) {
            @Override
            public void onResponse(Call<ReminderData> call, Response<ReminderData> response) {
                // With a null body nothing changes, so the views stay as initReminderButton left
                // them: green and enabled layout hidden, grey untouched.
                if (response.body() != null) {
                    try {
                        ReminderData reminderData = response.body();
                        // Either channel being on counts as enabled; for example, notifications
                        // off and SMS on still shows the green button.
                        if (reminderData.notificationReminder.isEnabled || reminderData.smsReminder.isEnabled) {
                            btnRemindersGrey.setVisibility(View.GONE);
                            btnRemindersGreen.setVisibility(View.VISIBLE);
                            btnRemindersEnabledLayout.setVisibility(View.VISIBLE);
                            btnRemindersGreen.setOnClickListener(v -> displayReminders(btnRemindersGreen.getContext(), v3Program));
                        } else {
                            btnRemindersGrey.setVisibility(View.VISIBLE);
                            btnRemindersGreen.setVisibility(View.GONE);
                            btnRemindersEnabledLayout.setVisibility(View.GONE);
                            // Both branches take the context from the green view and open the same
                            // reminders screen.
                            btnRemindersGrey.setOnClickListener(v -> displayReminders(btnRemindersGreen.getContext(), v3Program));
                        }
                    } catch (Exception ex) {
                        // Any exception, such as a null notificationReminder or smsReminder, is
                        // only logged, so the views keep whatever state they had when it was
                        // thrown.
                        Timber.d("Error:" + ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReminderData> call, Throwable t) {
            }
        });

    }

    /**
     * Wraps the program with Parceler under "EXTRA_PROGRAM"; that key must match the one
     * RemindersActivityV3 reads the program from.
     */
    private static void displayReminders(Context context, V3Program v3Program)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_PROGRAM", Parcels.wrap(v3Program));

        Intent intent;
        intent = new Intent(context, RemindersActivityV3.class);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
