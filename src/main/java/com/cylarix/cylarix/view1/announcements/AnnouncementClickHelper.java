/*
 * Turns a tap on an announcement into navigation. handleClick classifies the item through
 * getAction, which tests the video flag and then substrings of the link destination in a fixed
 * order. It then opens a browser, a full-screen video or one of several internal screens. For
 * challenge links it instead fetches the challenge detail through openChallenge and opens it when
 * the response arrives. zoom is a separate path that shows the announcement image full screen, and
 * the reward and profile targets set flags on shared singletons before launching the bottom
 * navigation activity.
 */
package com.cylarix.cylarix.view1.announcements;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.Announcement;
import com.cylarix.cylarix.repositories.programs.HomeStubHelper;
import com.cylarix.cylarix.view1.FullScreenImageLandscapeActivity;
import com.cylarix.cylarix.view1.FullscreenVideoActivity2;
import com.cylarix.cylarix.view1.hraV3.HraV3Activity;
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;
import com.cylarix.cylarix.view3.calendar.CalendarTrackerListActivity;
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity;
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper;
import com.cylarix.cylarix.view4.rewards.RewardsScreenHelper;
import com.cylarix.cylarix.view4.you.YouScreenHelper;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AnnouncementClickHelper {

    /**
     * Outcome of getAction; none is returned only when nothing matches and the link destination is
     * blank.
     */
    private enum ClickAction {
        none, webLink, video, internalChallenge, internalHealthProfile, internalHRA, internalRewardStatement, internalTrackers, internalUserProfile
    }

    /**
     * Passes only the image URI, under the EXTRA_IMAGE_URI key; it runs outside any try block, so
     * exceptions from the item or from starting the activity reach the caller.
     */
    public static void zoom(Context context, Announcement item) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_IMAGE_URI", item.getImage());

        Intent intent = new Intent(context, FullScreenImageLandscapeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void handleClick(Context context, Announcement item, FragmentManager manager, CylaRixService service, String entityId)
    {
        // Any exception from classification or navigation is caught and only logged, so a tap on a
        // bad announcement does not crash. Examples are a null link destination, or no installed
        // activity able to handle the web intent.
        try {
            ClickAction clickAction = getAction(item);

            // none has no case here, so it leaves the click with no effect.
            switch (clickAction) {
                case webLink:
                    // The link destination is handed to the system unchanged, and whatever app
                    // handles ACTION_VIEW for that URI opens it.
                    Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkDestination()));
                    context.startActivity(internetIntent);

                    break;

                case video:
                    Intent intent = new Intent(context, FullscreenVideoActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_VIDEO_URI", item.getVideoUrl());

                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    break;

                case internalChallenge:
                    // Drop the leading slash of the link destination
                    String challengeID = item.getLinkDestination().substring(1);
                    // Returns at once because the detail request completes asynchronously, so
                    // failures inside it are not caught by the surrounding try.
                    openChallenge(context, challengeID, entityId, service);

                    break;

                case internalHealthProfile:
                    Intent intentHRA = new Intent(context, HraResultActivityV3.class);
                    context.startActivity(intentHRA);

                    break;

                case internalHRA:
                    intentHRA = new Intent(context, HraV3Activity.class);
                    context.startActivity(intentHRA);

                    break;

                case internalRewardStatement:
                    // Sets a flag on the shared rewards helper and marks rewards data dirty before
                    // starting BottomNavActivity; the profile case launches the same activity with
                    // a different flag.
                    RewardsScreenHelper.INSTANCE.setRewardsScreenFromAnnouncement(true);
                    RewardsRefreshHelper.INSTANCE.setIsDirty();
                    intent = new Intent(context, BottomNavActivity.class);
                    context.startActivity(intent);

                    break;

                case internalTrackers:
                    intent = new Intent(context, CalendarTrackerListActivity.class);
                    context.startActivity(intent);

                    break;

                case internalUserProfile:
                    YouScreenHelper.INSTANCE.setYouScreenFromAnnouncement(true);
                    RewardsRefreshHelper.INSTANCE.setIsDirty();
                    intent = new Intent(context, BottomNavActivity.class);
                    context.startActivity(intent);

                    break;
            }

        }
        catch (Exception e) {
            Timber.d("Error Handling Click");
        }
    }

    /**
     * Checks run top to bottom and the first match wins. A destination containing both userprofile
     * and Challenge-Id resolves to internalUserProfile, and an item with its video flag set is a
     * video whatever its link says.
     */
    private static ClickAction getAction(Announcement announcement) {
        if (announcement.getHasVideoLink()) {
            return ClickAction.video;
        }
        else if (announcement.getLinkDestination().contains("health/profile")) {
            return ClickAction.internalHealthProfile;
        }
        else if (announcement.getLinkDestination().contains("hra/assessments")) {
            return ClickAction.internalHRA;
        }
        else if (announcement.getLinkDestination().contains("reward/statement")) {
            return ClickAction.internalRewardStatement;
        }
        else if (announcement.getLinkDestination().contains("trackers/tracker#/tracker")) {
            return ClickAction.internalTrackers;
        }
        else if (announcement.getLinkDestination().contains("userprofile")) {
            return ClickAction.internalUserProfile;
        }
        else if (announcement.getLinkDestination().contains("Activity-Id") || announcement.getLinkDestination().contains("Challenge-Id")){
            return ClickAction.internalChallenge;
        }
        else if (announcement.getLinkDestination().trim().length() > 0) {
            return ClickAction.webLink;
        }
        else {
            return ClickAction.none;
        }
    }

    /**
     * Requests the challenge detail for the given entity. When a body arrives, it converts the V3
     * program to the stub form that ProgramDetailActivity.openChallengeDetail takes.
     */
    public static void openChallenge(Context context, String challengeID, String entityId, CylaRixService service) {
        Call<V3DetailResponse> programsCall = service.getChallengeDetail (challengeID, entityId);

        // Retries are left to RetryUtil and CallbackWithRetry, which both receive the same call
        // object.
        RetryUtil.enqueueWithRetry(programsCall, new CallbackWithRetry<V3DetailResponse>(programsCall) {
            @Override
            public void onResponse(Call<V3DetailResponse> call, Response<V3DetailResponse> response) {
                // A missing body, as with an error status, is only logged and nothing opens.
                if (response.body() == null) {
                    Timber.d("Notification: API_CHALLENGE_GET_DETAIL error");
                    return;
                }

                V3Program program = response.body().program;
                // Every announcement-driven open passes the same fixed null and false values for
                // the remaining arguments.
                ProgramDetailActivity.openChallengeDetail (HomeStubHelper.INSTANCE.oldV3ProgramToStubProgram(program), context, null, false, null, null);
            }

            @Override
            public void onFailure(Call<V3DetailResponse> call, Throwable t) {
                Timber.d("Notification: API_CHALLENGE_GET_DETAIL error");
            }
        });
    }
}
