/*
 * Builds and posts reminder notifications on one channel: a plain reminder, a Yes/No reminder with
 * two broadcast buttons, a count reminder with a free-text reply, and an error notice. Each
 * generator draws a random id from NotificationUtilBase and uses it as both the notification id
 * and the request code of its PendingIntents. The id also travels in
 * NOTIFICATION_EXTRA_NOTIFICATION_ID to NotificationBroadcastReceiver. Tapping a reminder body
 * opens the intent from NotificationUtilBase.generateIntent. initBaseNotification holds the shared
 * icon, title, progress, channel and dismiss setup.
 */
package com.cylarix.cylarix.isolation.firebaseMessaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.meritain.CylaRix.R;

import timber.log.Timber;

public class NotificationUtil4 {
    /**
     * Every notification built here is posted on this one channel, and the channel is registered
     * again on each build.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "cylarix_channel_01";

    public static final String NOTIFICATION_EXTRA_TRACKER_TYPE = "NOTIFICATION_EXTRA_TRACKER_TYPE";
    public static final String NOTIFICATION_EXTRA_TRACKER_VALUE = "NOTIFICATION_EXTRA_TRACKER_VALUE";
    public static final String NOTIFICATION_EXTRA_NOTIFICATION_ID = "NOTIFICATION_EXTRA_NOTIFICATION_ID";
    /**
     * Carries the pressed button's id (NOTIFICATION_YES_ID or NOTIFICATION_NO_ID) to the receiver.
     */
    public static final String NOTIFICATION_EXTRA_TEST = "NOTIFICATION_EXTRA_TEST";

    /**
     * Button ids for the Yes/No actions; they also decide which request code each button's
     * PendingIntent gets.
     */
    public static final int NOTIFICATION_YES_ID = 1260;
    public static final int NOTIFICATION_NO_ID = 1261;

    /**
     * RemoteInput result key: the text typed into the count reply is returned under this key.
     */
    public static final String NOTIFICATION_REMOTE_INPUT_VALUE = "NOTIFICATION_REMOTE_INPUT_VALUE";

    /**
     * The bar is determinate with a maximum of 100, so progress is read as a percentage; the
     * tracker title is formatted into the title resource.
     */
    private static void initBaseNotification(Context context, NotificationCompat.Builder builder, int progress, String title) {
        builder.setSmallIcon(R.drawable.png_image_leaf_notification_icon);
        builder.setContentTitle(context.getString(R.string.reminders_screen_reminders_screen_dont_forget, title));
        builder.setProgress(100, progress, false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not reset its settings, which is why
        // every build can register it again.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Challenge Reminders", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        builder.setOngoing(false);
        // The notification is dismissed when tapped and can be swiped away, because it is not
        // ongoing.
        builder.setAutoCancel(true);
    }

    /**
     * Posts a notification with no content intent and no actions; its title embeds the rejected
     * value.
     */
    public static void generateErrorNotification(Context activity, String enteredValue) {
        int uniqueInt = NotificationUtilBase.generateUniqueId();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        builder.setSmallIcon(R.drawable.png_image_leaf_notification_icon);
        builder.setContentTitle("Error: " + enteredValue + " is not a valid entry");

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Challenge Reminders", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        builder.setOngoing(false);
        builder.setAutoCancel(true);

        NotificationManager notificationManager2 = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager2.notify(uniqueInt, builder.build());

        Timber.d("uniqueInt-1:" + uniqueInt);
    }

    public static void generateGenericNotification(Context activity, String challengeTitle, String challengeID, String ownerID, String entryDate, int progress, String trackerTitle, Resources resources) {
        int uniqueInt = NotificationUtilBase.generateUniqueId();
        // uniqueInt as the request code keeps this PendingIntent apart from other notifications',
        // and FLAG_UPDATE_CURRENT replaces the extras of a matching one.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, uniqueInt, NotificationUtilBase.generateIntent(activity, challengeTitle, challengeID, ownerID, entryDate, progress, trackerTitle), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        // Only trackerTitle appears in the title; challengeTitle travels only inside the tap
        // intent.
        initBaseNotification(activity, builder, progress, trackerTitle);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(uniqueInt, builder.build());

        Timber.d("uniqueInt-1:" + uniqueInt);
    }

    /**
     * The action string is both the button label and the value sent as
     * NOTIFICATION_EXTRA_TRACKER_VALUE, so the receiver gets the localized Yes or No text.
     */
    private static void addYesNoAction(NotificationCompat.Builder builder, Context context, String action, int icon, int uniqueInt, int id, String entryToken, String trackerTitle, String challengeID, String ownerID, String entryDate) {
        Intent respondIntent = new Intent(context, NotificationBroadcastReceiver.class);
        respondIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        respondIntent.putExtra(NOTIFICATION_EXTRA_TRACKER_TYPE, "YesNo");
        respondIntent.putExtra(NOTIFICATION_EXTRA_TRACKER_VALUE, action);
        respondIntent.putExtra(NOTIFICATION_EXTRA_NOTIFICATION_ID, uniqueInt);
        respondIntent.putExtra(NOTIFICATION_EXTRA_TEST, id);
        respondIntent.putExtra("EntryToken", entryToken);
        respondIntent.putExtra("TrackerDisplayName", trackerTitle);
        respondIntent.putExtra("ChallengeId", challengeID);
        respondIntent.putExtra("OwnerId", ownerID);
        respondIntent.putExtra("EntryDate", entryDate);

        PendingIntent pendingIntent;
        // Only the button with NOTIFICATION_YES_ID gets uniqueInt. Any other button gets
        // uniqueInt + 1, e.g. id 4821 gives 4821 and 4822.
        if (id == NOTIFICATION_YES_ID) {
            // The two buttons target the same receiver and differ only in extras, which
            // PendingIntent matching ignores. With one request code, FLAG_UPDATE_CURRENT would let
            // the No button's extras overwrite the Yes button's.
            pendingIntent = PendingIntent.getBroadcast(context, uniqueInt, respondIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, uniqueInt + 1, respondIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        builder.addAction(icon, action, pendingIntent);
    }

    public static void generateYesNoNotification(Context activity, String challengeTitle, String challengeID, String ownerID, String entryDate, int progress, String trackerTitle, String entryToken, Resources resources) {
        int uniqueInt = NotificationUtilBase.generateUniqueId();
        Timber.d("Unique ID for " + challengeTitle + " is: " + uniqueInt);

        PendingIntent pendingIntent = PendingIntent.getActivity(activity, uniqueInt, NotificationUtilBase.generateIntent(activity, challengeTitle, challengeID, ownerID, entryDate, progress, trackerTitle), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        initBaseNotification(activity, builder, progress, trackerTitle);

        String yes = resources.getString(R.string.general_yes);
        String no = resources.getString(R.string.general_no);

        // Yes is added before No, and this call order sets the order of the buttons.
        addYesNoAction(builder, activity, yes, R.drawable.svg_notification_yes, uniqueInt, NOTIFICATION_YES_ID, entryToken, trackerTitle, challengeID, ownerID, entryDate);
        addYesNoAction(builder, activity, no, R.drawable.svg_notification_no, uniqueInt, NOTIFICATION_NO_ID, entryToken, trackerTitle, challengeID, ownerID, entryDate);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(uniqueInt, builder.build());
    }

    /**
     * Adds one Track action with an inline text field, and the typed reply goes out through
     * replyPendingIntent.
     */
    private static void addCountAction(Context context, NotificationCompat.Builder notificationBuilder, Intent respondIntent, PendingIntent replyPendingIntent, Resources resources) {

        String label = resources.getString(R.string.general_track);

        // Free-text input returned with the reply action
        RemoteInput remoteInput = new RemoteInput.Builder(NOTIFICATION_REMOTE_INPUT_VALUE)
                .setLabel(label)
                .build();
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(android.R.drawable.ic_menu_save, label, replyPendingIntent).addRemoteInput(remoteInput).build();
        notificationBuilder.addAction(action);
    }

    public static void generateCountNotification(Context activity, String challengeTitle, String challengeID, String ownerID, String entryDate, int progress, String trackerTitle,
                                                 int max, int min, String entryToken, Resources resources) {
        int uniqueInt = NotificationUtilBase.generateUniqueId();
        Intent contentIntent = NotificationUtilBase.generateIntent(activity, challengeTitle, challengeID, ownerID, entryDate, progress, trackerTitle);

        int pendingIntentFlags;
        // The content intent uses the same mutable flags on API 31 and above as the reply intent
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent contentPendingIntent = PendingIntent.getActivity(activity, uniqueInt, contentIntent, pendingIntentFlags);

        // Carries the entry bounds and context; unlike the Yes/No intents it sets no
        // NOTIFICATION_EXTRA_TRACKER_TYPE.
        Intent respondIntent = new Intent(activity, NotificationBroadcastReceiver.class);
        respondIntent.putExtra("EntryToken", entryToken);
        respondIntent.putExtra("TrackerDisplayName", trackerTitle);
        respondIntent.putExtra("EntryMax", max);
        respondIntent.putExtra("EntryMin", min);
        respondIntent.putExtra(NOTIFICATION_EXTRA_NOTIFICATION_ID, uniqueInt);
        respondIntent.putExtra("ChallengeId", challengeID);
        respondIntent.putExtra("OwnerId", ownerID);
        respondIntent.putExtra("EntryDate", entryDate);

        Timber.d("Unique ID for Count Notification for " + challengeTitle + " is: " + uniqueInt);

        // On API 31 and above the reply intent has to be mutable, because the system adds the
        // RemoteInput results to it when it fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // It shares uniqueInt with the content PendingIntent without clashing, because broadcast
        // and activity PendingIntents never match each other.
        PendingIntent replyPendingIntent = PendingIntent.getBroadcast(activity, uniqueInt, respondIntent, pendingIntentFlags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        initBaseNotification(activity, builder, progress, trackerTitle);

        addCountAction(activity, builder, contentIntent, replyPendingIntent, resources);

        builder.setContentIntent(contentPendingIntent);

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(uniqueInt, builder.build());
    }
}
