/*
 * Handles yes/no taps and typed replies from challenge reminder notifications and turns them into
 * a tracker entry on the server. onReceive sends yes/no intents to handleYesNo and sends other
 * intents that carry a RemoteInput reply to handleCount. Both handlers read ids from the intent
 * extras, dismiss the source notification and then start the same asynchronous chain, where each
 * request starts from the previous callback. The challenge detail gives the first tracker id, and
 * the tracker definition gives the first field name. Entries from the entry date to tomorrow then
 * decide whether a UserEntry is posted, and a null body or a failure at any step ends the chain
 * without notice.
 */
package com.cylarix.cylarix.isolation.firebaseMessaging;

import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE;
import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_CHALLENGE_ID;
import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_ENTRY_MAX;
import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_ENTRY_MIN;
import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_ENTRY_TOKEN;
import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_OWNER_ID;
import static com.cylarix.cylarix.isolation.firebaseMessaging.MyFirebaseMessagingService.WR_CHALLENGE_REMINDER_TRACKER_TITLE;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse;
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponse;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.network2.TrackerEntryValueV2;
import com.cylarix.cylarix.network2.TrackerField;
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("NotificationBroadcastReceiver.onReceive()");

        // Yes / No
        if (intent != null && intent.hasExtra("NOTIFICATION_EXTRA_TRACKER_TYPE") && intent.getStringExtra("NOTIFICATION_EXTRA_TRACKER_TYPE").equals("YesNo")) {
            handleYesNo(context, intent);
        } else {
            Bundle inputResult = RemoteInput.getResultsFromIntent(intent);
            // Null when the intent carries no RemoteInput results, and then the broadcast is
            // ignored.
            if (inputResult != null) {
                handleCount(context, intent, inputResult);
            }
        }
    }

    /**
     * Sends the answer found in NOTIFICATION_EXTRA_TRACKER_VALUE as the entry value; missing
     * challenge, owner or date extras become empty strings. Any exception, such as one from an
     * intent with no extras bundle, is logged and swallowed.
     */
    private static void handleYesNo(Context context, Intent intent) {
        Timber.d("Start: handleYesNo");
        try {
            // pull necessary values
            int notificationId = intent.getIntExtra("NOTIFICATION_EXTRA_NOTIFICATION_ID", 0);
            Timber.d("notificationId: " + notificationId);

            // Only logged; it takes no part in the request.
            int test = intent.getIntExtra("NOTIFICATION_EXTRA_TEST", 0);
            Timber.d("test: " + test);

            String trackerName = intent.getStringExtra(WR_CHALLENGE_REMINDER_TRACKER_TITLE);
            Timber.d("trackerName: " + trackerName);

            String TrackerEntryToken = intent.getStringExtra(WR_CHALLENGE_REMINDER_ENTRY_TOKEN);
            Timber.d("entryToken: " + TrackerEntryToken);

            String Value = intent.getStringExtra("NOTIFICATION_EXTRA_TRACKER_VALUE");
            Timber.d("Value: " + Value);

            String ChallengeId = intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_CHALLENGE_ID) ? intent.getExtras().getString(WR_CHALLENGE_REMINDER_CHALLENGE_ID) : "";
            String OwnerId = intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_OWNER_ID) ? intent.getExtras().getString(WR_CHALLENGE_REMINDER_OWNER_ID) : "";
            String EntryDate = intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE) ? intent.getExtras().getString(WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE) : "";

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Timber.d("Dismissing Yes/No with id: " + notificationId);
            // Cancelled before the network chain starts, so the notification disappears whatever
            // the server does; with no id extra, this cancels id 0.
            notificationManager.cancel(notificationId);

            CylaRixService service = FakeDaggerNetworking.getCylaRixService();
            // The owner id is passed as the creator argument of the challenge detail request.
            getTrackerId(service, ChallengeId, OwnerId, Value, EntryDate);
        } catch (Exception ex) {
            Timber.d("Error in: handleYesNo");
        }
        Timber.d("End: handleYesNo");
    }

    /**
     * Checks a typed number against the reminder's min and max and, if it passes, sends the typed
     * text through the same chain used for yes/no.
     */
    private static void handleCount(Context context, Intent intent, Bundle inputResult) {
        Timber.d("--------------------- handleCount ------------------------");
        int uniqueInt = intent.getIntExtra("NOTIFICATION_EXTRA_NOTIFICATION_ID", 0);
        Timber.d("notificationId is: " + uniqueInt);

        // Key is the string that's defined in the RemoteInput.Builder constructor
        // of your notification
        String wrMessageReplyKey = "NOTIFICATION_REMOTE_INPUT_VALUE";

        CharSequence inputResultString = inputResult.getCharSequence(wrMessageReplyKey);
        Timber.d("Value is: " + inputResultString);

        // Stays null on a non-integer reply; the error notification is raised right here, and the
        // method returns after cancelling the original notification.
        Integer replyValue = null;
        try {
            replyValue = Integer.parseInt(inputResultString.toString());
        } catch (Exception ex) {
            Timber.d("Invalid number");
            NotificationUtil4.generateErrorNotification(context, inputResultString.toString());
        }

        String TrackerEntryToken = "";
        String trackerName = "";
        // Defaults used when the extras carry no bounds, which gives an accepted range of 0 to 10.
        int max = 10;
        int min = 0;
        String ChallengeId = "";
        String OwnerId = "";
        String EntryDate = "";

        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.size() > 0) {
            // Only logs the extra keys; the values are read below by name.
            Iterator<String> iterator = bundle.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                Timber.d("Key: " + key);
            }
            if (intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_ENTRY_TOKEN)) {
                TrackerEntryToken = intent.getExtras().getString(WR_CHALLENGE_REMINDER_ENTRY_TOKEN);
            }
            if (intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_TRACKER_TITLE)) {
                trackerName = intent.getExtras().getString(WR_CHALLENGE_REMINDER_TRACKER_TITLE);
            }
            if (intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_ENTRY_MAX)) {
                // Read with getInt, so the extra must have been stored as an int; Bundle returns 0
                // for a value of another type.
                max = intent.getExtras().getInt(WR_CHALLENGE_REMINDER_ENTRY_MAX);
            }
            if (intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_ENTRY_MIN)) {
                min = intent.getExtras().getInt(WR_CHALLENGE_REMINDER_ENTRY_MIN);
            }

            ChallengeId = intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_CHALLENGE_ID) ? intent.getExtras().getString(WR_CHALLENGE_REMINDER_CHALLENGE_ID) : "";
            OwnerId = intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_OWNER_ID) ? intent.getExtras().getString(WR_CHALLENGE_REMINDER_OWNER_ID) : "";
            if (intent.getExtras().containsKey(WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE)) {
                EntryDate = intent.getExtras().getString(WR_CHALLENGE_REMINDER_CHALLENGE_ENTRY_DATE);
            }
        }

        Timber.d("uniqueInt-12:" + uniqueInt);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The cancel comes before the checks, so the reply notification closes on valid and
        // invalid input alike.
        notificationManager.cancel(uniqueInt);
        if (replyValue == null) {
            return;
        }
        // The bounds are inclusive: with min 0 and max 10, a reply of 10 goes on, while 11 or -1
        // raises the error notification and stops.
        if (replyValue < min || replyValue > max) {
            NotificationUtil4.generateErrorNotification(context, inputResultString.toString());
            return;
        }

        CylaRixService service = FakeDaggerNetworking.getCylaRixService();
        // The raw reply text, not the parsed integer, is posted, so a reply of "07" is sent as
        // "07".
        getTrackerId(service, ChallengeId, OwnerId, inputResultString.toString(), EntryDate);
    }

    /**
     * First step: fetches the challenge detail and continues with only the first id in its
     * program's tracker list.
     */
    private static void getTrackerId(CylaRixService service, String challengeId, String challengeCreator, String entryValue, String entryDate) {
        Call<V3DetailResponse> challengeDetailCall = service.getChallengeDetail(challengeId, challengeCreator);

        RetryUtil.enqueueWithRetry(challengeDetailCall, new CallbackWithRetry<V3DetailResponse>(challengeDetailCall) {
            @Override
            public void onResponse(Call<V3DetailResponse> call, Response<V3DetailResponse> response) {
                if (response.body() != null) {
                    String trackerId = response.body().program.trackerIds.get(0);
                    setUpTracker(service, trackerId, entryValue, entryDate);
                }
            }

            @Override
            public void onFailure(Call<V3DetailResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Second step: the first field of the tracker definition names the value being written; a
     * tracker with no fields ends the chain here.
     */
    private static void setUpTracker(CylaRixService service, String trackerId, String entryValue, String entryDate) {
        Call<Tracker> trackerDefinitionCall = service.getTrackerDefinition(trackerId);

        RetryUtil.enqueueWithRetry(trackerDefinitionCall, new CallbackWithRetry<Tracker>(trackerDefinitionCall) {
            @Override
            public void onResponse(Call<Tracker> call, Response<Tracker> response) {
                if (response.body() != null) {
                    ArrayList<TrackerField> trackerFields = response.body().getData().getTrackerFields();
                    if (!trackerFields.isEmpty()) {
                        String entryName = trackerFields.get(0).getFieldName();
                        getTrackerEntries(service, trackerId, entryValue, entryName, entryDate);
                    }
                }
            }

            @Override
            public void onFailure(Call<Tracker> call, Throwable t) {
            }
        });
    }

    /**
     * Third step: looks up existing entries to decide whether a value may be written for the entry
     * date.
     */
    private static void getTrackerEntries(CylaRixService service, String trackerId, String entryValue, String entryName, String entryDate) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // The entry date must be in month/day/year form, with or without leading zeros; anything
        // else, such as an empty string, throws DateTimeParseException before any request is made.
        LocalDate date = LocalDate.parse(entryDate, DateTimeFormatter.ofPattern("M/d/yyyy"));

        // The query window runs from the entry date to tomorrow, with both ends sent as
        // yyyy-MM-dd.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        Call<GetTrackerEntriesResponse> call = service.getTrackerEntriesNew(trackerId, date.format(formatter), tomorrow.format(formatter));

        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetTrackerEntriesResponse>(call) {
            @Override
            public void onResponse(Call<GetTrackerEntriesResponse> call, Response<GetTrackerEntriesResponse> response) {
                if (response.body() != null) {
                    ArrayList<GetTrackerEntriesResponseData> entries = response.body().getData();
                    // get the entry for the entry date
                    GetTrackerEntriesResponseData todayEntry = NewTrackerHelper.INSTANCE.getTrackerEntryByDate(entries, date);
                    if (todayEntry == null) {
                        // no entry yet, add one
                        submitNewTrackerEntry(service, entryValue, entryName, trackerId, date);
                        return;
                    }

                    // When an entry already exists for the date, a new value is posted only if the
                    // helper allows the user to edit that entry's source; otherwise nothing is
                    // written.
                    if (NewTrackerHelper.INSTANCE.canUserEdit(todayEntry.getSource())) {
                        submitNewTrackerEntry(service, entryValue, entryName, trackerId, date);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTrackerEntriesResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Final step posts the value as a "UserEntry" dated with the given entry date, or by default
     * the device's current date, in yyyy-MM-dd form.
     */
    private static void submitNewTrackerEntry(CylaRixService service, String entryValue, String entryName, String trackerId) {
        submitNewTrackerEntry(service, entryValue, entryName, trackerId, LocalDate.now());
    }

    /**
     * Last step: puts the value in a one-element list, passing it as both the first and third
     * constructor arguments, and posts it dated yyyy-MM-dd with source "UserEntry".
     */
    private static void submitNewTrackerEntry(CylaRixService service, String entryValue, String entryName, String trackerId, LocalDate entryDate) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String date = entryDate.format(formatter);

        ArrayList<TrackerEntryValueV2> entryValues = new ArrayList<>();
        TrackerEntryValueV2 entry = new TrackerEntryValueV2(entryValue, entryName, entryValue);
        entryValues.add(entry);
        Call<NewTrackerEntriesResponse> createEntryCall = service.createTrackerEntry(new CreateTrackerEntryRequest(date, "UserEntry", trackerId, entryValues));
        RetryUtil.enqueueWithRetry(createEntryCall, new CallbackWithRetry<NewTrackerEntriesResponse>(createEntryCall) {
            @Override
            public void onResponse(Call<NewTrackerEntriesResponse> call, Response<NewTrackerEntriesResponse> response) {
                // The response is not inspected further, and the chain ends here.
                response.body();
            }

            @Override
            public void onFailure(Call<NewTrackerEntriesResponse> call, Throwable t) {
            }
        });
    }

    private static void showResponse(Context context, String message) {
        int uniqueInt = NotificationUtilBase.generateUniqueId();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(message);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(uniqueInt, mBuilder.build());
    }
}
