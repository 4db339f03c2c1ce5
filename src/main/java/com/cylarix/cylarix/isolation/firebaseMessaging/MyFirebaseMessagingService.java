/*
 * Receives push messages, logs their sender and payloads, and turns data messages whose
 * NotificationType is ChallengeTrackingReminder into a local challenge reminder notification. The
 * reminder handler reads the challenge and tracker fields from the data map and parses the numeric
 * ones, falling back to zero. It then builds Resources in the message's preferred language and
 * picks a count, yes/no or generic notification from NotificationUtil4 by tracker type.
 * NotificationBroadcastReceiver imports the public key constants and reads its intent extras under
 * the same names.
 */
package com.cylarix.cylarix.isolation.firebaseMessaging;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;

import java.util.Locale;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE = "EntryDate";
    public static final String WR_CHALLENGE_REMINDER_CHALLENGE_ID = "ChallengeId";
    private static final String WR_CHALLENGE_REMINDER_CHALLENGE_PROGRESS = "ChallengeProgress";
    private static final String WR_CHALLENGE_REMINDER_CHALLENGE_TITLE = "ChallengeTitle";
    public static final String WR_CHALLENGE_REMINDER_ENTRY_MAX = "EntryMax";
    public static final String WR_CHALLENGE_REMINDER_ENTRY_MIN = "EntryMin";
    public static final String WR_CHALLENGE_REMINDER_ENTRY_TOKEN = "EntryToken";
    public static final String WR_CHALLENGE_REMINDER_OWNER_ID = "OwnerId";
    public static final String WR_CHALLENGE_REMINDER_PREFERRED_LANGUAGE_CODE = "PreferredLanguageCode";
    public static final String WR_CHALLENGE_REMINDER_TRACKER_TITLE = "TrackerDisplayName";
    private static final String WR_CHALLENGE_REMINDER_TRACKER_TYPE = "TrackerType";
    /**
     * Names the message kind, and ChallengeTrackingReminder is the only value acted on; messages
     * without this key, or with any other value, are only logged.
     */
    private static final String WR_NOTIFICATION_TYPE = "NotificationType";
    private static final String WR_NOTIFICATION_TYPE_CHALLENGE_REMINDER = "ChallengeTrackingReminder";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Everything runs inside one try, so an exception from logging, dispatch or notification
        // building is logged with its message and does not leave the service.
        try {
            Timber.d("-----------------------------------------");
            Timber.d("Message From: " + remoteMessage.getFrom());
            Timber.d("-----------------------------------------");

            // Check if message contains a data payload.
            boolean hasData = remoteMessage.getData().size() > 0;
            if (hasData) {
                Timber.d("Message data payload: " + remoteMessage.getData());
            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Timber.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
            }

            if (remoteMessage.getData().containsKey(WR_NOTIFICATION_TYPE)) {
                String notificationType = remoteMessage.getData().get(WR_NOTIFICATION_TYPE);
                switch (notificationType) {
                    case WR_NOTIFICATION_TYPE_CHALLENGE_REMINDER: {
                        handleChallengeReminder(remoteMessage);
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            Timber.d("NOTIFICATION ERROR: " + ex.getMessage());
        }
    }

    /**
     * Turns a reminder's data map into one notification; absent keys read as null, except the
     * language code and owner id, which default to empty strings.
     */
    private void handleChallengeReminder(RemoteMessage remoteMessage) {
        for (String key : remoteMessage.getData().keySet()) {
            Timber.d("Key " + key + " : Value " + remoteMessage.getData().get(key));
        }

        String challengeTitle = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_CHALLENGE_TITLE);
        String trackerTitle = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_TRACKER_TITLE);
        // When TrackerName is sent, it replaces TrackerDisplayName as the label that is logged and
        // passed on to the notification.
        String trackerName = remoteMessage.getData().containsKey("TrackerName") ? remoteMessage.getData().get("TrackerName") : trackerTitle;

        String ChallengeId = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_CHALLENGE_ID);
        String EntryDate = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE);
        String ChallengeProgress = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_CHALLENGE_PROGRESS);
        String EntryMax = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_ENTRY_MAX);
        String EntryMin = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_ENTRY_MIN);
        String EntryToken = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_ENTRY_TOKEN);
        String TrackerType = remoteMessage.getData().get(WR_CHALLENGE_REMINDER_TRACKER_TYPE);
        String PreferredLanguageCode = remoteMessage.getData().containsKey(WR_CHALLENGE_REMINDER_PREFERRED_LANGUAGE_CODE) ? remoteMessage.getData().get(WR_CHALLENGE_REMINDER_PREFERRED_LANGUAGE_CODE) : "";
        String OwnerId = remoteMessage.getData().containsKey(WR_CHALLENGE_REMINDER_OWNER_ID) ? remoteMessage.getData().get(WR_CHALLENGE_REMINDER_OWNER_ID) : "";

        Timber.d("Remote Reminder");
        Timber.d(" * NotificationType:" + WR_NOTIFICATION_TYPE_CHALLENGE_REMINDER);
        Timber.d(" * ChallengeTitle:" + challengeTitle);
        Timber.d(" * TrackerDisplayName:" + trackerName);
        Timber.d(" * ChallengeId:" + ChallengeId);
        Timber.d(" * EntryDate:" + EntryDate);
        Timber.d(" * ChallengeProgress:" + ChallengeProgress);
        Timber.d(" * EntryMax:" + EntryMax);
        Timber.d(" * EntryMin:" + EntryMin);
        Timber.d(" * EntryToken:" + EntryToken);
        Timber.d(" * TrackerType:" + TrackerType);
        Timber.d(" * PreferredLanguageCode:" + PreferredLanguageCode);
        Timber.d(" * OwnerId:" + OwnerId);

        // A ChallengeProgress that is missing or not an integer leaves 0: "45" gives 45, while
        // "45%" or a null value gives 0.
        int progressInt = 0;
        try {
            progressInt = Integer.parseInt(ChallengeProgress);
        } catch (Exception ex) {
        }

        Timber.d("Android SDK: " + Build.VERSION.SDK_INT);

        // Resolved before branching, so all three notification kinds get text from the same
        // localized resources.
        Resources localizedResource = getLocalizedResource(this, PreferredLanguageCode);

        // A Count reminder also needs a non-empty entry token; without one it falls through to the
        // generic branch.
        if (TrackerType != null && TrackerType.equals("Count") && EntryToken != null && EntryToken.length() > 0) {
            // The bounds parse like progress: an absent or non-numeric EntryMax or EntryMin
            // becomes 0.
            int maxInt = 0;
            try {
                maxInt = Integer.parseInt(EntryMax);
            } catch (Exception ex) {
            }
            int minInt = 0;
            try {
                minInt = Integer.parseInt(EntryMin);
            } catch (Exception ex) {
            }
            NotificationUtil4.generateCountNotification(this, challengeTitle, ChallengeId, OwnerId, EntryDate, progressInt, trackerName, maxInt, minInt, EntryToken, localizedResource);
        } else if (TrackerType != null && TrackerType.equals("YesNo") && EntryToken != null && EntryToken.length() > 0) {
            NotificationUtil4.generateYesNoNotification(this, challengeTitle, ChallengeId, OwnerId, EntryDate, progressInt, trackerName, EntryToken, localizedResource);
        } else {
            // Taken for any other tracker type, a missing type, or a yes/no or count reminder that
            // has no entry token.
            NotificationUtil4.generateGenericNotification(this, challengeTitle, ChallengeId, OwnerId, EntryDate, progressInt, trackerName, localizedResource);
        }
    }

    // Builds resources for the notification's preferred language
    private Resources getLocalizedResource(Context context, String lang) {
        // Works on a copy of the current configuration, so only the copy's locale changes and the
        // context's own resources are left as they are.
        Configuration conf = new Configuration(context.getResources().getConfiguration());

        MultiLingualHelper.Language enumVal = MultiLingualHelper.Language.English;
        // Only the exact code "es-419" selects Spanish; every other value, including the empty
        // default, gives English.
        if (lang.equals("es-419"))
            enumVal = MultiLingualHelper.Language.Spanish;

        conf.locale = new Locale(MultiLingualHelper.getLanguageCodeAndroid(enumVal));

        // A new DisplayMetrics holds default values rather than the device's display metrics.
        DisplayMetrics metrics = new DisplayMetrics();

        return new Resources(context.getAssets(), metrics, conf);
    }
}
