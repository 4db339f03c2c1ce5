/*
 * Static helpers for quitting a program. initQuitButton decides whether the quit button is shown
 * and makes it open QuitChallengeDialog. quitChallenge sends the quit request and announces the
 * result on the default EventBus. The dialog opened here gets no listener, so its Leave button
 * posts the confirmation event instead of calling quitChallenge directly.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.ImageButton;

import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class QuitHelperV3 {
    public static void initQuitButton(V3Program program, ImageButton imgQuit, ProgramDetailActivity activity) {
        // The button is shown only for Current programs that do not prevent quitting; every other
        // case hides it.
        if (program.getStatus() == V3Program.StatusEnum.Current) {
            if (program.isPreventUserQuit()) {
                imgQuit.setVisibility(View.GONE);
            } else {
                imgQuit.setVisibility(View.VISIBLE);
                imgQuit.setOnClickListener(v -> {
                    QuitChallengeDialog quitDialog = new QuitChallengeDialog();
                    // A program that is not a challenge gets the event wording.
                    quitDialog.isEvent = !program.isChallenge();
                    quitDialog.show(activity.getSupportFragmentManager(), "");
                });
            }
        } else {
            imgQuit.setVisibility(View.GONE);
        }
    }

    /**
     * On a successful response the quit events are posted whether or not it has a body. A challenge also posts
     * QuitChallengeEvent carrying its challenge and section ids.
     */
    public static void quitChallenge(V3Program program, CylaRixService service) {
        // The request is keyed by the program's ownerId and challengeId.
        Call<Object> call = service.quitProgram(program.ownerId, program.challengeId);

        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An error status returns here, before any event is posted.
                if (!response.isSuccessful()) return;
                if (response.body() == null) {
                    if (program.isChallenge()) {
                        EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_CHALLENGE_QUIT));
                        EventBus.getDefault().post(new BottomNavActivity.QuitChallengeEvent(program.challengeId, program.sectionId));
                    } else {
                        EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_EVENT_QUIT));
                    }
                } else {
                    if (program.isChallenge()) {
                        EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_CHALLENGE_QUIT));
                        EventBus.getDefault().post(new BottomNavActivity.QuitChallengeEvent(program.challengeId, program.sectionId));
                    } else {
                        EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_EVENT_QUIT));
                    }
                }
                // Home is marked for refresh after any successful response. An error status or a
                // network failure posts nothing and leaves it unmarked.
                HomeRefreshHelper.INSTANCE.setIsDirty();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }
}
