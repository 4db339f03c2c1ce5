/*
 * Supplies the random ids and the tap intent shared by the notification builders. generateUniqueId
 * gives a value from 0 to 9999, used as the notification id and the request code. generateIntent
 * packs the challenge, tracker, date and progress details into an intent for
 * NotificationLandingActivity under the EXTRA_ keys.
 */
package com.cylarix.cylarix.isolation.firebaseMessaging;

import android.content.Context;
import android.content.Intent;

import com.cylarix.cylarix.view1.reminders.NotificationLandingActivity;

import java.util.Random;

public class NotificationUtilBase {
    public static final String EXTRA_NOTIFICATION_CHALLENGE_TITLE = "ChallengeTitle";
    public static final String EXTRA_NOTIFICATION_CHALLENGE_ID = "ChallengeId";
    /**
     * The key is "ownerId" in lower camel case, while the broadcast intents use "OwnerId", so each
     * reader must use the matching key.
     */
    public static final String EXTRA_NOTIFICATION_OWNER_ID = "ownerId";
    public static final String EXTRA_NOTIFICATION_TRACKER_TITLE = "TrackerDisplayName";
    public static final String EXTRA_NOTIFICATION_ENTRY_DATE = "EntryDate";
    public static final String EXTRA_NOTIFICATION_PROGRESS = "ChallengeProgress";

    /**
     * One shared static generator serves every call to generateUniqueId.
     */
    private static Random rand = new Random();

    /**
     * nextInt(10000) excludes the bound, so ids run from 0 to 9999.
     */
    public static int generateUniqueId() {
        return rand.nextInt(10000);
    }

    public static Intent generateIntent(Context activity, String challengeTitle, String challengeID, String ownerID, String entryDate, int progress, String trackerTitle) {
        Intent contentIntent = new Intent(activity, NotificationLandingActivity.class);
        contentIntent.putExtra(EXTRA_NOTIFICATION_CHALLENGE_TITLE, challengeTitle);
        contentIntent.putExtra(EXTRA_NOTIFICATION_TRACKER_TITLE, trackerTitle);
        contentIntent.putExtra(EXTRA_NOTIFICATION_CHALLENGE_ID, challengeID);
        contentIntent.putExtra(EXTRA_NOTIFICATION_OWNER_ID, ownerID);
        contentIntent.putExtra(EXTRA_NOTIFICATION_ENTRY_DATE, entryDate);
        contentIntent.putExtra(EXTRA_NOTIFICATION_PROGRESS, progress);

        return contentIntent;
    }
}
