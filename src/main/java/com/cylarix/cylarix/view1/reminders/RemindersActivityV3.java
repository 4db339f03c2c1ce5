/*
 * Lets a user view and edit the push-notification and text-message reminder settings of one
 * program, then saves them when the screen is left. Startup waits for the authentication result,
 * then renders the controls. It fetches the saved reminders and, for fitness programs with a
 * single tracker, the tracker definition. The intensity and unit pickers are wired only once both
 * responses are in. Edits from switches, day buttons, time pickers and choice dialogs write
 * straight into reminderSettings, and saveOnExit compares it with the snapshot taken at load to
 * decide whether to send it back. A god-mode-only panel posts a test reminder for a chosen date.
 */
package com.cylarix.cylarix.view1.reminders;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerV3.OptionV3;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3;
import com.cylarix.cylarix.network1.reminders.Days;
import com.cylarix.cylarix.network1.reminders.Reminder;
import com.cylarix.cylarix.network1.reminders.ReminderData;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.network2.firebase.FBTestPost;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubPresenter;
import com.cylarix.cylarix.util2.AppModeUtil;
import com.cylarix.cylarix.util2.LoadingIndicatorHelper;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.DatePickerFragment;
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper;

import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the listener for the library time picker, both reminder switches and the test-date
 * picker; timePickerTarget tells the shared onTimeSet callback which reminder a picked time
 * belongs to.
 */
public class RemindersActivityV3 extends BaseCylarixActivity implements
        TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener, DatePickerDialog.OnDateSetListener {


    /**
     * Set in onCreate; every network call in this activity goes through it.
     */
    CylaRixService service;
    /**
     * Parallel lists filled by initUnits: units holds each non-Intensity entry type's field name
     * and unitsDisplay holds its display name at the same index.
     */
    ArrayList<String> units = new ArrayList<>();
    ArrayList<String> unitsDisplay = new ArrayList<>();

    /**
     * Program passed in through the intent extra; its challengeId keys the reminder load and save,
     * and its trackerIds choose the tracker and the test notification's name.
     */
    V3Program challenge;
    /**
     * Set by launchTimePicker just before the dialog is shown and reset to none in onTimeSet, so a
     * callback with no pending picker changes nothing.
     */
    RemindersActivityV3.TimePickerTargetV3 timePickerTarget = RemindersActivityV3.TimePickerTargetV3.none;
    /**
     * Resolved from Koin on the first getValue; supplies the signed-in user's time zone and
     * mobile-number details.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter =  KoinJavaComponent.inject(AuthenticationPresenter.class);
    /**
     * Resolved lazily; only the test notification reads its tracker stubs, to find a tracker name.
     */
    public Lazy<TrackerStubPresenter> trackerStubPresenter =  KoinJavaComponent.inject(TrackerStubPresenter.class);


    /**
     * Shows the chosen unit's display name, which is also the value saved as relatedUnit.
     */
    @BindView(R.id.txtUnitText)
    TextInputEditText txtUnitText;
    @BindView(R.id.txtTimePickerPush)
    EditText txtTimePickerPush;
    @BindView(R.id.switchPushNotifications)
    SwitchCompat switchPushNotifications;
    @BindView(R.id.txtTimePickerText)
    EditText txtTimePickerText;
    @BindView(R.id.switchTextReminders)
    SwitchCompat switchTextReminders;
    @BindView(R.id.loadingIndicator)
    LottieAnimationView loadingIndicator;
    @BindView(R.id.layoutTextNotificationsContent)
    LinearLayout layoutTextNotificationsContent;
    @BindView(R.id.layoutPushNotificationsContent)
    LinearLayout layoutPushNotificationsContent;
    @BindView(R.id.layoutIntensityPush)
    LinearLayout layoutIntensityPush;
    @BindView(R.id.layoutIntensityText)
    LinearLayout layoutIntensityText;
    @BindView(R.id.layoutUnitsText)
    LinearLayout layoutUnitsText;
    @BindView(R.id.txtTimeZone1)
    TextView txtTimeZone1;
    @BindView(R.id.txtTimeZone2)
    TextView txtTimeZone2;
    @BindView(R.id.txtFridayPush)
    TextView txtFridayPush;
    @BindView(R.id.txtIntensityPush)
    TextInputEditText txtIntensityPush;
    @BindView(R.id.txtIntensityText)
    TextInputEditText txtIntensityText;
    @BindView(R.id.txtThursdayPush)
    TextView txtThursdayPush;
    @BindView(R.id.txtWednesdayPush)
    TextView txtWednesdayPush;
    @BindView(R.id.txtTuesdayPush)
    TextView txtTuesdayPush;
    @BindView(R.id.txtMondayPush)
    TextView txtMondayPush;
    @BindView(R.id.txtSaturdayPush)
    TextView txtSaturdayPush;
    @BindView(R.id.txtSundayPush)
    TextView txtSundayPush;
    @BindView(R.id.txtFridayText)
    TextView txtFridayText;
    @BindView(R.id.txtThursdayText)
    TextView txtThursdayText;
    @BindView(R.id.txtWednesdayText)
    TextView txtWednesdayText;
    @BindView(R.id.txtTuesdayText)
    TextView txtTuesdayText;
    @BindView(R.id.txtMondayText)
    TextView txtMondayText;
    @BindView(R.id.txtSaturdayText)
    TextView txtSaturdayText;
    @BindView(R.id.txtSundayText)
    TextView txtSundayText;

    @BindView(R.id.txtIntensityLayoutPush)
    TextInputLayout txtIntensityLayoutPush;

    @BindView(R.id.txtIntensityLayoutText)
    TextInputLayout txtIntensityLayoutText;
    @BindView(R.id.txtUnitLayoutText)
    TextInputLayout txtUnitLayoutText;

    @BindView(R.id.txtTimePickerWrapperPush)
    TextInputLayout txtTimePickerWrapperPush;
    @BindView(R.id.txtTimePickerWrapperText)
    TextInputLayout txtTimePickerWrapperText;

    @BindView(R.id.layoutDaysPush)
    LinearLayout layoutDaysPush;

    @BindView(R.id.layoutDaysText)
    LinearLayout layoutDaysText;

    @BindView(R.id.layoutTimePush)
    LinearLayout layoutTimePush;

    @BindView(R.id.layoutTimeText)
    LinearLayout layoutTimeText;
    /**
     * Date for the test notification, edited only through a date picker.
     */
    @BindView(R.id.txtNotificationDatePicker)
    EditText txtNotificationDatePicker;
    @BindView(R.id.txtNotificationDatePickerWrapper)
    TextInputLayout txtNotificationDatePickerWrapper;
    @BindView(R.id.btnTestNotification)
    Button btnTestNotification;

    /**
     * Shown only in god mode, as set in renderScreen.
     */
    @BindView(R.id.testNotificationLayout)
    LinearLayout testNotificationLayout;

    /**
     * Set by the first saveOnExit call; any later back press then finishes at once without waiting
     * for the save.
     */
    boolean exiting = false;

    /**
     * Loaded reminders, null until getReminders receives a body; every edit on the screen writes
     * into this object.
     */
    ReminderData reminderSettings;
    /**
     * Snapshot taken right after loading, compared with reminderSettings on exit to decide whether
     * anything needs saving.
     */
    ReminderData reminderSettingsCopy;
    /**
     * Hour and minute shown in each time picker, defaulting to 8:00 and overwritten from the
     * loaded HH:mm strings and from onTimeSet.
     */
    private int hourPush = 8;
    private int minutesPush = 0;
    private int hourText = 8;
    private int minutesText = 0;
    /**
     * Tracker definition converted to the TrackerV3 shape. It stays null for non-fitness programs
     * and when the program has anything other than exactly one tracker id, and intensity and unit
     * setup is then skipped.
     */
    TrackerV3 tracker;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout.
        setContentView(R.layout.view1_activity_reminders);
        ButterKnife.bind(this);
        initBase();
        initBaseAppBar(getString(R.string.reminders_screen_title),
                BaseCylarixActivity.AppBarStyle.showBackButton_LeftJustifyTitle);
        service = FakeDaggerNetworking.getCylaRixService();
        // The program arrives as a Parceler-wrapped extra under EXTRA_PROGRAM; renderScreen and
        // every request read it.
        challenge = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_PROGRAM"));
        // The indicator stays up until the reminders response arrives in getReminders.
        LoadingIndicatorHelper.INSTANCE.showLoadingIndicator(loadingIndicator);
        // Takes only the first delivered value: the observer removes itself before doing anything,
        // so later updates do not re-render the screen. A null result is logged and the screen
        // stays unrendered with the indicator showing.
        this.authenticationPresenter.getValue().getAuthenticateResult().observe(this,new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                if(authenticateResult == null){
                    Timber.d("Received Null");
                    return;
                }
                RemindersActivityV3.this.renderScreen(authenticateResult);
            }
        });
    }

    /**
     * Reveals the push settings panel once notifications may be posted. From API 33 (TIRAMISU)
     * POST_NOTIFICATIONS is a runtime permission, so unless it is already granted the request goes
     * through requestPermissionLauncher, whose callback opens the panel or unchecks the switch. On
     * older versions the panel opens at once.
     */
    private void checkForNotificationPermissions()
    {
        // Check whether the app already has the permission before requesting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                layoutSlideDown(this.layoutPushNotificationsContent);
                return;
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                return;
            } else {
                // The registered ActivityResultCallback gets the result of this request.
                requestPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS);
                return;
            }
        }else{
            layoutSlideDown(this.layoutPushNotificationsContent);
            return;
        }
    }




    /**
     * Wires every control once the authentication result arrives. It runs before the reminders
     * load, so both switches are disabled here and only onReminderReceiver enables them. The day
     * buttons dereference reminderSettings, so they need the reminders to be loaded.
     */
    private void renderScreen(AuthenticateV3Result authenticateResult) {
        // Only fitness programs have intensity and unit settings; other programs hide those rows
        // and never load a tracker.
        if(challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_Fitness){
            getTracker(authenticateResult);
        }
        else
        {
            layoutIntensityPush.setVisibility(View.GONE);
            layoutIntensityText.setVisibility(View.GONE);
            layoutUnitsText.setVisibility(View.GONE);
        }

        // The listener is attached before getReminders runs, so the setChecked calls in
        // displayReminderSettings later fire onCheckedChanged for any loaded reminder that is
        // enabled.
        this.switchPushNotifications.setOnCheckedChangeListener(this);
        this.switchPushNotifications.setEnabled(false);

        this.switchTextReminders.setOnCheckedChangeListener(this);
        this.switchTextReminders.setEnabled(false);

        // Both time zone labels show the time zone string from the user's profile exactly as
        // given.
        txtTimeZone1.setText(authenticateResult.getData().getUser().getTimeZone());


        // TYPE_NULL keeps the soft keyboard away so the field is filled only through the picker.
        // Click and focus both open it, so a first tap that only gives focus still shows the
        // picker.
        txtTimePickerPush.setInputType(InputType.TYPE_NULL);
        txtTimePickerPush.setOnClickListener(view -> launchTimePicker(TimePickerTargetV3.push));
        txtTimePickerPush.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                launchTimePicker(TimePickerTargetV3.push);
            }
        });




        // time zone name
        txtTimeZone2.setText(authenticateResult.getData().getUser().getTimeZone());


        txtTimePickerText.setInputType(InputType.TYPE_NULL);
        txtTimePickerText.setOnClickListener(view -> launchTimePicker(TimePickerTargetV3.textReminder));
        txtTimePickerText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                launchTimePicker(TimePickerTargetV3.textReminder);
            }
        });

        // Each day button flips one flag in the loaded push reminder and then repaints all
        // fourteen day buttons.
        txtMondayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.monday = !reminderSettings.notificationReminder.days.monday;
            displayDays();
        });
        txtTuesdayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.tuesday = !reminderSettings.notificationReminder.days.tuesday;
            displayDays();
        });
        txtWednesdayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.wednesday = !reminderSettings.notificationReminder.days.wednesday;
            displayDays();
        });
        txtThursdayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.thursday = !reminderSettings.notificationReminder.days.thursday;
            displayDays();
        });
        txtFridayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.friday = !reminderSettings.notificationReminder.days.friday;
            displayDays();
        });
        txtSaturdayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.saturday = !reminderSettings.notificationReminder.days.saturday;
            displayDays();
        });
        txtSundayPush.setOnClickListener(view ->
        {
            reminderSettings.notificationReminder.days.sunday = !reminderSettings.notificationReminder.days.sunday;
            displayDays();
        });


        // Same toggling for the text-message reminder's days.
        txtMondayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.monday = !reminderSettings.smsReminder.days.monday;
            displayDays();
        });
        txtTuesdayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.tuesday = !reminderSettings.smsReminder.days.tuesday;
            displayDays();
        });
        txtWednesdayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.wednesday = !reminderSettings.smsReminder.days.wednesday;
            displayDays();
        });
        txtThursdayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.thursday = !reminderSettings.smsReminder.days.thursday;
            displayDays();
        });
        txtFridayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.friday = !reminderSettings.smsReminder.days.friday;
            displayDays();
        });
        txtSaturdayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.saturday = !reminderSettings.smsReminder.days.saturday;
            displayDays();
        });
        txtSundayText.setOnClickListener(view ->
        {
            reminderSettings.smsReminder.days.sunday = !reminderSettings.smsReminder.days.sunday;
            displayDays();
        });

        // Both panels start collapsed; displayReminderSettings or the slide animations open them
        // later.
        this.layoutTextNotificationsContent.setVisibility(View.GONE);
        this.layoutPushNotificationsContent.setVisibility(View.GONE);
        // Started after the listeners are in place, so onReminderReceiver finds the controls
        // already wired.
        getReminders();

        // The test date defaults to today in the device's zone. It must be set before
        // displayTestNotificationDate runs, because the fields start at 0 and month 0 is outside
        // ZonedDateTime's range.
        notificationYear = ZonedDateTime.now().getYear();
        notificationMonth = ZonedDateTime.now().getMonthValue();
        notificationDay = ZonedDateTime.now().getDayOfMonth();

        txtNotificationDatePicker.setInputType(InputType.TYPE_NULL);
        txtNotificationDatePicker.setOnClickListener(view -> launchTestNotificationDatePicker());
        txtNotificationDatePicker.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                launchTestNotificationDatePicker();
            }
        });
        displayTestNotificationDate();

        btnTestNotification.setOnClickListener(view -> issueNotification2() );

        // Outside god mode the test panel keeps the visibility given in the layout.
        if(AppModeUtil.INSTANCE.isGodMode()){
            testNotificationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads a tracker only when the program lists exactly one tracker id. With a null list, none
     * or several ids, nothing is fetched and tracker stays null. Exceptions are only logged.
     */
    protected void getTracker(AuthenticateV3Result authenticateResult){

        try
        {
            if(this.challenge.trackerIds != null && this.challenge.trackerIds.size() == 1) {
                getTrackerNew(this.challenge.trackerIds.get(0));
                return;
            }

        }catch(Exception e){
            Timber.d("Error getting tracker: " + e.getMessage());
        }

    }

    /**
     * Fetches the tracker definition with retry. A response without a body goes to onErrorResponse
     * with its HTTP status code. Otherwise the tracker is converted to TrackerV3 and
     * onTrackerReceiver attempts the intensity and unit setup. Only a failed call shows the
     * general error snackbar.
     */
    private void getTrackerNew(String trackerID){
        Call<Tracker> call = service.getTrackerDefinition(trackerID);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Tracker>(call) {
            @Override
            public void onResponse(Call<Tracker> call, Response<Tracker> response) {
                if(response.body() == null){
                    RemindersActivityV3.this.onErrorResponse(response.code());
                    return;
                }
                RemindersActivityV3.this.tracker = NewTrackerHelper.INSTANCE.newToOldTracker(response.body());
                RemindersActivityV3.this.onTrackerReceiver();
            }

            @Override
            public void onFailure(Call<Tracker> call, Throwable t) {
                Snackbar.make(RemindersActivityV3.this.toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Fetches the program's reminders with retry. Any response hides the loading indicator, but
     * one with no body leaves reminderSettings null, so the switches stay disabled and leaving the
     * screen saves nothing. A failed call does nothing, which leaves the indicator shown.
     */
    private void getReminders(){
        Call<ReminderData> remindersCall = service.getChallengeReminders(challenge.challengeId);
        RetryUtil.enqueueWithRetry(remindersCall, new CallbackWithRetry<ReminderData>(remindersCall) {
            @Override
            public void onResponse(Call<ReminderData> call, Response<ReminderData> response) {
                LoadingIndicatorHelper.INSTANCE.hideLoadingIndicator(loadingIndicator);
                if(response.body() ==  null){
                    return;
                }
                reminderSettings = response.body();
                // The snapshot is taken before onReminderReceiver fills in default times and
                // before any user edit, and it serves as the baseline for dirty.
                reminderSettingsCopy = reminderSettings.shallowCopy();
                RemindersActivityV3.this.onReminderReceiver();
            }

            @Override
            public void onFailure(Call<ReminderData> call, Throwable t) {

            }
        });
    }


    /**
     * Intensity and units need both the tracker and the reminders. Whichever response arrives
     * second does the setup, because initIntensity and initUnits return at once while the other is
     * still null.
     */
    private void onTrackerReceiver()
    {
        initIntensity();
        initUnits();

    }




    /**
     * Normalizes and shows the loaded reminders. A null or empty time becomes 08:00, and each
     * HH:mm time is parsed into its hour and minute fields, so 17:30 gives 17 and 30. A time that
     * fails to parse is logged and leaves the earlier values, 8 and 0 at first, in place. Switches
     * are enabled only after the settings are shown.
     */
    private void onReminderReceiver()
    {
        if(reminderSettings.notificationReminder.time == null || reminderSettings.notificationReminder.time.length() == 0)
        {
            reminderSettings.notificationReminder.time = "08:00";
        }


        if(reminderSettings.smsReminder.time == null || reminderSettings.smsReminder.time.length() == 0)
        {
            reminderSettings.smsReminder.time = "08:00";
        }

        {
            try {
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
                LocalTime time =  LocalTime.parse(reminderSettings.notificationReminder.time , dtf);
                this.hourPush = time.getHour();
                this.minutesPush = time.getMinute();
            }catch (Exception e)
            {
                Timber.d(e.getMessage());
            }

        }
        {
            try {
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
                LocalTime time =  LocalTime.parse(reminderSettings.smsReminder.time, dtf);
                this.hourText = time.getHour();
                this.minutesText = time.getMinute();
            }catch (Exception e)
            {
                Timber.d(e.getMessage());
            }

        }


        // A related unit is shown only when longer than one character; a one-character value stays
        // in the settings but leaves the field empty.
        if(reminderSettings.smsReminder.relatedUnit != null && reminderSettings.smsReminder.relatedUnit.length() > 1)
        {
            txtUnitText.setText(reminderSettings.smsReminder.relatedUnit);
        }
        this.displayReminderSettings();
        this.displayDays();
        this.switchPushNotifications.setEnabled(true);
        this.switchTextReminders.setEnabled(true);

        // These apply stored intensities only if the tracker has already arrived; otherwise
        // initIntensity applies them later.
        displayDefaultIntensity(this.txtIntensityText, this.reminderSettings.smsReminder);
        displayDefaultIntensity(this.txtIntensityPush, this.reminderSettings.notificationReminder);

        this.initIntensity();
        this.initUnits();
    }

    /**
     * Sets each switch and panel from its enabled flag and shows each time in 12-hour form. The
     * switch listeners are already attached, so checking a switch that was off fires
     * onCheckedChanged. An enabled push reminder then runs the permission check, and an enabled
     * text reminder runs the mobile-number check.
     */
    public void displayReminderSettings()
    {
        this.switchPushNotifications.setChecked(reminderSettings.notificationReminder.isEnabled);
        if(reminderSettings.notificationReminder.isEnabled){
            this.layoutPushNotificationsContent.setVisibility(View.VISIBLE);
        }else {
            this.layoutPushNotificationsContent.setVisibility(View.GONE);
        }
        displayTime(txtTimePickerPush,this.hourPush,this.minutesPush);

        this.switchTextReminders.setChecked(reminderSettings.smsReminder.isEnabled);
        if(reminderSettings.smsReminder.isEnabled){
            this.layoutTextNotificationsContent.setVisibility(View.VISIBLE);
        }else {
            this.layoutTextNotificationsContent.setVisibility(View.GONE);
        }
        displayTime(txtTimePickerText,this.hourText,this.minutesText);

    }

    /**
     * For push, the flag is written first and the panel then opens after the permission check or
     * slides closed. For text, the flag changes only after the user's details pass the check,
     * which reads the first authentication result delivered to a one-shot observer.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(buttonView.getId())
        {
            case R.id.switchPushNotifications:
                reminderSettings.notificationReminder.isEnabled = isChecked;
                if(isChecked)
                {
                    this.checkForNotificationPermissions();
                }
                else
                {
                    layoutSlideUp(this.layoutPushNotificationsContent);
                }

                break;

            case R.id.switchTextReminders:
                this.authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                    @Override
                    public void onChanged(AuthenticateV3Result authenticateResult) {
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                        if(authenticateResult == null){
                            Timber.d("Received Null");
                            return;
                        }
                        String number= authenticateResult.getData().getUser().getUserDetails().getMobileNumber();
                        // A text reminder needs a mobile number of at least 3 characters and
                        // texting enabled. Otherwise, turning the switch on shows the dialog and
                        // turns the switch back off. That second call returns here with isChecked
                        // false and does nothing, so smsReminder.isEnabled keeps its earlier
                        // value.
                        if( number== null || number.length() < 3 ||!authenticateResult.getData().getUser().getUserDetails().isTextEnabled()){
                            if(isChecked)
                            {
                                new RemiderDialog().show(getSupportFragmentManager(), "");
                                switchTextReminders.setChecked(false);
                            }
                        }else{
                            reminderSettings.smsReminder.isEnabled = isChecked;
                            if(isChecked)
                            {
                                layoutSlideDown(layoutTextNotificationsContent);
                            }
                            else
                            {
                                layoutSlideUp(layoutTextNotificationsContent);
                            }
                        }
                    }
                });
                break;
        }
    }


    /**
     * Visibility is set in onAnimationStart, so the panel becomes visible as the slide_down
     * animation begins.
     */
    protected void layoutSlideDown(LinearLayout layoutSlide){
        Animation slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slide_down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                layoutSlide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        layoutSlide.startAnimation(slide_down);
    }

    /**
     * The panel is hidden only when slide_up ends, so it stays visible while sliding; hiding it
     * earlier would cut the animation.
     */
    protected void layoutSlideUp(LinearLayout layoutSlide){
        Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slide_up.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutSlide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        layoutSlide.startAnimation(slide_up);
    }

    /**
     * Offers a unit choice for text reminders when the tracker has at least two entry types other
     * than Intensity. With fewer, or with no entry type list, the unit row is hidden. Field names
     * are compared exactly, so only the exact name Intensity is left out. Entries are appended to
     * units and unitsDisplay without clearing them.
     */
    private void initUnits() {
        if(this.reminderSettings == null || this.tracker == null){ return; }
        if(this.tracker.TrackerEntryTypes == null){
            this.layoutUnitsText.setVisibility(View.GONE);
            return;
        }

        for(TrackerEntryTypeV3 entry: this.tracker.TrackerEntryTypes)
        {
            if(!entry.FieldName.equals("Intensity")) {
                this.units.add(entry.FieldName);
                this.unitsDisplay.add(entry.FieldNameDisplay);
            }
        }
        if(this.units.size() < 2 )
        {
            this.layoutUnitsText.setVisibility(View.GONE);
            return;
        }

        // Like the time fields, the unit field has no keyboard and opens its dialog on click or on
        // focus.
        this.txtUnitText.setInputType(InputType.TYPE_NULL);
        this.txtUnitText.setOnClickListener(view -> {
            showUnitDialog();
        });
        this.txtUnitText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showUnitDialog();
            }
        });
    }

    /**
     * Lists the unit display names. Both arrays are filled from unitsDisplay, so the saved
     * relatedUnit is a display name, not a field name. The current field text picks the
     * preselected row; with no match the index is -1 and no row starts checked. Cancel only closes
     * the dialog.
     */
    private void showUnitDialog() {
        final String[] choicesDisplay = new String[this.units.size()];
        final String[] choices = new String[this.units.size()];
        int index = 0;
        for(String s : this.unitsDisplay)
        {
            choices[index] = choicesDisplay[index] = s;
            index++;
        }
        final String[] finalChoices =  choices.clone();
        final AlertDialog.Builder builder = new AlertDialog.Builder(txtUnitText.getContext());
        builder.setTitle(getString(R.string.reminders_screen_unit));
        int selectedIndex = selectedIndex(finalChoices, txtUnitText.getText().toString());
        builder.setSingleChoiceItems(choicesDisplay, selectedIndex,new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                txtUnitText.setText(choicesDisplay[which]);
                reminderSettings.smsReminder.relatedUnit = choicesDisplay[which];
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }




    /**
     * Sets up the intensity field for index 0, the push reminder, and index 1, the text reminder.
     * With no Intensity entry type, or one with a single option, the field is hidden. Otherwise it
     * starts on the first option's name, and displayDefaultIntensity replaces that with the stored
     * default when one matches. Each listener captures its own field and Reminder, so a choice is
     * written to the matching reminder.
     */
    private void initIntensity() {
        if(this.reminderSettings == null || this.tracker == null){ return; }
        //this will go over push and text notice types
        TrackerEntryTypeV3 intenityType = this.getEntryTypeByName("Intensity");
        TextInputLayout[] layoutIntensities = { this.txtIntensityLayoutPush,this.txtIntensityLayoutText};
        TextInputEditText[] intensities = {this.txtIntensityPush,this.txtIntensityText};
        Reminder[] reminders = {this.reminderSettings.notificationReminder,this.reminderSettings.smsReminder };
        for(int i = 0; i <=1; i++) {
            TextInputLayout layoutIntensityText = layoutIntensities[i];
            TextInputEditText txtIntensityText = intensities[i];
            final Reminder reminderSettings = reminders[i];
            if (intenityType == null || intenityType.Options.size() == 1) {
                layoutIntensityText.setVisibility(View.GONE);
            } else {
                txtIntensityText.setInputType(InputType.TYPE_NULL);
                txtIntensityText.setText(intenityType.Options.get(0).OptionName);
            }

            txtIntensityText.setOnClickListener(view -> {
                showIntensityDialog(txtIntensityText, intenityType, txtIntensityText.getText().toString(), reminderSettings);
            });
            txtIntensityText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    showIntensityDialog(txtIntensityText, intenityType, txtIntensityText.getText().toString(), reminderSettings);
                }
            });

            displayDefaultIntensity(txtIntensityText, reminderSettings);
        }
    }

    /**
     * Stored defaults hold an option value, while the field shows that option's name. For example,
     * a stored value of "2" shows the name of the option whose value is "2". An empty
     * default, or one that matches no option, leaves the field as it is.
     */
    public void displayDefaultIntensity(TextInputEditText txtIntensityText,Reminder reminderSettings){
        if (reminderSettings.defaultIntensity != null && reminderSettings.defaultIntensity.length() > 0 && this.tracker != null)
        {
            // Leaves the field as it is when the tracker has no Intensity entry type.
            // Callers only reach this after checking that the tracker is loaded.
            TrackerEntryTypeV3 intensityType = this.getEntryTypeByName("Intensity");
            if (intensityType == null) { return; }
            final String[] choicesDisplay = new String[intensityType.Options.size()];
            final String[] choices = new String[intensityType.Options.size()];
            int index = 0;
            for (OptionV3 option : intensityType.Options) {
                choicesDisplay[index] = option.OptionName;
                choices[index] = option.OptionValue;
                index++;
            }
            // Matching here is against option values, while showIntensityDialog preselects by
            // matching names.
            final String[] finalChoices = choices.clone();
            int selectedIndex = selectedIndex(finalChoices, reminderSettings.defaultIntensity);
            if (selectedIndex != -1) {
                txtIntensityText.setText(choicesDisplay[selectedIndex]);
            }
        }
    }




    /**
     * Shows option names and preselects the one matching the field's current text. On selection it
     * stores the option's value, so the field shows an option's name while defaultIntensity holds
     * that option's value. Requires intensityType to be non-null.
     */
    private void showIntensityDialog(TextInputEditText txtFitnessIntensity, TrackerEntryTypeV3 intensityType, String curIntensityDisplay , Reminder reminderSettings) {
        final String[] choicesDisplay = new String[intensityType.Options.size()];
        final String[] choices = new String[intensityType.Options.size()];
        int index = 0;
        for(OptionV3 option: intensityType.Options)
        {
            choicesDisplay[index] = option.OptionName;
            choices[index] = option.OptionValue;
            index++;
        }
        final String[] finalChoices =  choices.clone();
        int selectedIndex = RemindersActivityV3.selectedIndex(choicesDisplay, txtFitnessIntensity.getText().toString());
        final AlertDialog.Builder builder = new AlertDialog.Builder(txtFitnessIntensity.getContext());
        builder.setTitle(getString(R.string.reminders_screen_default_intensity));
        builder.setSingleChoiceItems(choicesDisplay, selectedIndex,new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                txtFitnessIntensity.setText(choicesDisplay[which]);
                reminderSettings.defaultIntensity = finalChoices[which];
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Returns the first entry type with this field name, or null if there is none or the entry
     * type list is null. Requires tracker to be non-null.
     */
    protected TrackerEntryTypeV3 getEntryTypeByName(String name)
    {
        if(this.tracker.TrackerEntryTypes == null){ return null; }
        for(TrackerEntryTypeV3 entry : this.tracker.TrackerEntryTypes)
        {
            if(entry.FieldName.equals(name))
            {
                return entry;
            }
        }
        return null;
    }


    /**
     * Linear search that returns the first index whose entry equals value, or -1 when none does;
     * for example, {"Low","High"} searched for "High" gives 1.
     */
    private static int selectedIndex(final String[] finalChoices, String value) {
        for(int i = 0; i < finalChoices.length; i++ ){
            if(finalChoices[i].equals(value))
                return i;
        }
        return -1;
    }


    /**
     * Repaints both rows of day buttons from the loaded flags, using the brand color for selected
     * days and gray for the rest. Flags and buttons are both listed Sunday first, so index i of
     * one array matches index i of the other.
     */
    private void displayDays()
    {
        boolean[] days = {
                this.reminderSettings.notificationReminder.days.sunday,
                this.reminderSettings.notificationReminder.days.monday,
                this.reminderSettings.notificationReminder.days.tuesday,
                this.reminderSettings.notificationReminder.days.wednesday,
                this.reminderSettings.notificationReminder.days.thursday,
                this.reminderSettings.notificationReminder.days.friday,
                this.reminderSettings.notificationReminder.days.saturday
        };


        TextView[] dayButtons = {
                this.txtSundayPush,
                this.txtMondayPush,
                this.txtTuesdayPush,
                this.txtWednesdayPush,
                this.txtThursdayPush,
                this.txtFridayPush,
                this.txtSaturdayPush
        };
        for(int i = 0;  i <= 6; i++)
        {
            if(days[i])
            {
                dayButtons[i].setBackgroundColor(BrandHelper.getBrandColor());
            }
            else
            {
                dayButtons[i].setBackgroundColor(Color.GRAY);
            }
        }


        days = new boolean[]{
                this.reminderSettings.smsReminder.days.sunday,
                this.reminderSettings.smsReminder.days.monday,
                this.reminderSettings.smsReminder.days.tuesday,
                this.reminderSettings.smsReminder.days.wednesday,
                this.reminderSettings.smsReminder.days.thursday,
                this.reminderSettings.smsReminder.days.friday,
                this.reminderSettings.smsReminder.days.saturday
        };



        dayButtons = new TextView[]{
                this.txtSundayText,
                this.txtMondayText,
                this.txtTuesdayText,
                this.txtWednesdayText,
                this.txtThursdayText,
                this.txtFridayText,
                this.txtSaturdayText
        };
        for(int i = 0;  i <= 6; i++)
        {
            if(days[i])
            {
                dayButtons[i].setBackgroundColor(BrandHelper.getBrandColor());
            }
            else
            {
                dayButtons[i].setBackgroundColor(Color.GRAY);
            }
        }



    }

    /**
     * Shows a time in 12-hour form with an AM/PM marker, so 17 and 30 display as 5:30 PM in an
     * English locale. The hour must be 0 to 23 and the minutes 0 to 59.
     */
    private void displayTime(final EditText txtTimePicker, int hour, int minutes) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("h:mm a");
        txtTimePicker.setText(LocalTime.of(hour,minutes).format(dtf));
    }

    /**
     * Opens the 12-hour picker on the target reminder's current time and records the target for
     * onTimeSet.
     */
    private void launchTimePicker( TimePickerTargetV3 target) {
        int hour;
        int minutes ;
        if(target == TimePickerTargetV3.push) {
            hour = hourPush;
            minutes = minutesPush;
        }
        else
        {
            hour = hourText;
            minutes = minutesText;
        }
        this.timePickerTarget = target;
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog datePickerDialog = com.wdullaer.materialdatetimepicker.time.TimePickerDialog
                .newInstance(this, hour, minutes, false);
        // Hours step by 1, minutes by 30 and seconds by 60, so only times on the hour or half hour
        // can be picked.
        datePickerDialog.setTimeInterval(1, 30, 60);
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");

    }


    /**
     * Saves the picked time as a 24-hour HH:mm string and updates the matching hour and minute
     * fields; seconds are dropped. For example, 5:30 PM is stored as 17:30 and shown as 5:30 PM.
     */
    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("HH:mm");
        if(this.timePickerTarget == TimePickerTargetV3.push) {
            hourPush = hourOfDay;
            minutesPush = minute;
            this.reminderSettings.notificationReminder.time = LocalTime.of(hourOfDay , minute).format(dtf);
            displayTime(txtTimePickerPush, hourPush, minutesPush);
        }
        if(this.timePickerTarget == TimePickerTargetV3.textReminder) {
            hourText = hourOfDay;
            minutesText = minute;
            this.reminderSettings.smsReminder.time = LocalTime.of(hourOfDay , minute).format(dtf);
            displayTime(txtTimePickerText, hourText, minutesText);
        }

        timePickerTarget = TimePickerTargetV3.none;
    }
    /**
     * Back does not finish directly; saveOnExit finishes once any needed save completes.
     */
    @Override
    public void onBackPressed()
    {
        this.saveOnExit();
    }

    /**
     * The toolbar's up button and any other menu item take the same save-then-finish path and
     * always report the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        this.saveOnExit();

        return true;
    }

    /**
     * Saves changed reminders and then closes. The first call sets exiting and then either
     * finishes at once, when nothing changed, or waits for the save call and finishes on success
     * or failure alike. An exception while starting the save is logged and the screen finishes
     * unsaved.
     */
    private void saveOnExit(){
        try {
            if(exiting){
                this.finish();
                return;
            }
            exiting = true;
            if(dirty(this.reminderSettings, this.reminderSettingsCopy))
            {
                Call<Object> call = service.setChallengeReminders(challenge.challengeId, reminderSettings);
                RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        RemindersActivityV3.this.finish();
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        RemindersActivityV3.this.finish();
                    }
                });
            }else {
                RemindersActivityV3.this.finish();
            }

        } catch (Exception e) {
            Timber.d("Error on exit: " + e.getMessage());
            RemindersActivityV3.this.finish();
            return;
        }

    }

    /**
     * Returns false when either settings object or its push reminder is missing, so leaving before
     * the reminders load never saves. Otherwise it is true when the push or text reminder differs
     * from its snapshot.
     */
    private boolean dirty(ReminderData reminderSettings, ReminderData reminderSettingsCopy) {
        if (reminderSettings == null || reminderSettingsCopy == null ||reminderSettings.notificationReminder== null || reminderSettingsCopy.notificationReminder == null) {
            return false;
        }
        if(this.dirty(reminderSettings.notificationReminder, reminderSettingsCopy.notificationReminder))
            return true;

        if(this.dirty(reminderSettings.smsReminder, reminderSettingsCopy.smsReminder))
            return true;

        return false;
    }

    /**
     * A reminder counts as changed when its days differ or when its enabled flag, time, related
     * unit or default intensity differs from the snapshot.
     */
    private boolean dirty(Reminder reminderSettings, Reminder reminderSettingsCopy) {
        if(this.dirty(reminderSettings.days, reminderSettingsCopy.days)){
            return true;
        }else {
            return
                reminderSettings.isEnabled != reminderSettingsCopy.isEnabled ||
                reminderSettings.time != reminderSettingsCopy.time ||
                reminderSettings.relatedUnit != reminderSettingsCopy.relatedUnit ||
                reminderSettings.defaultIntensity != reminderSettingsCopy.defaultIntensity;
        }
    }

    /**
     * Compares the seven day flags. Any exception, such as one from a null Days object, is logged
     * and treated as unchanged.
     */
    private boolean dirty(Days reminderSettings, Days reminderSettingsCopy) {
        try {
            return
                reminderSettings.sunday != reminderSettingsCopy.sunday ||
                reminderSettings.monday != reminderSettingsCopy.monday ||
                reminderSettings.tuesday != reminderSettingsCopy.tuesday ||
                reminderSettings.wednesday != reminderSettingsCopy.wednesday ||
                reminderSettings.thursday != reminderSettingsCopy.thursday ||
                reminderSettings.friday != reminderSettingsCopy.friday ||
                reminderSettings.saturday != reminderSettingsCopy.saturday;
        } catch (Exception e) {
            Timber.d("Error in dirty: " + e.getMessage());
            return false;
        }
    }

    /**
     * Registered in a field initializer, which runs while the activity is constructed, because
     * registration must happen before the activity is started. Granting opens the push panel.
     * Denying unchecks the switch, which re-enters onCheckedChanged with false, clearing the push
     * flag and sliding the panel up.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    layoutSlideDown(this.layoutPushNotificationsContent);
                } else {
                    switchPushNotifications.setChecked(false);
                }
            });

    /**
     * Which time picker, if any, is open; none means no selection is pending.
     */
    public enum TimePickerTargetV3
    {
        none,
        push,
        textReminder
    }


    /**
     * Test-notification date as year, 1-based month and day of month; all three are 0 until
     * renderScreen sets them to today.
     */
    private int notificationYear = 0;
    private int notificationMonth = 0;
    private int notificationDay = 0;

    /**
     * Shows the test date as year-month-day. The three fields must form a valid date, or
     * ZonedDateTime.of throws.
     */
    private void displayTestNotificationDate() {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        ZonedDateTime zdt = ZonedDateTime.of(this.notificationYear, this.notificationMonth, this.notificationDay, 0, 0, 0, 0, ZoneId.systemDefault());
        txtNotificationDatePicker.setText(zdt.format(dtf));
    }

    /**
     * Opens the date picker on the current test date with this activity as its listener.
     */
    private void launchTestNotificationDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.listener = this;

        // the picker expects a zero-based month
        datePickerFragment.year = this.notificationYear;
        datePickerFragment.month = this.notificationMonth - 1;
        // The picker opens on the chosen day of the month.
        datePickerFragment.day = this.notificationDay;
        datePickerFragment.show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Stores the chosen date and refreshes the field.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        this.notificationYear = year;
        // the picker reports a zero-based month
        this.notificationMonth = monthOfYear + 1;
        this.notificationDay = dayOfMonth;
        this.displayTestNotificationDate();
    }


    /**
     * Posts a test reminder for the chosen date through testReminder2. It reads the tracker stubs
     * once through a self-removing observer and formats the date as MM/dd/yyyy at midnight in the
     * device zone. The reminder is named after the stub whose tracker id equals the program's
     * first tracker id. The response is ignored either way.
     */
    private void issueNotification2() {
        this.trackerStubPresenter.getValue().getTrackerStubs().observe(this, new Observer<List<TrackerStub>>() {
            @Override
            public void onChanged(List<TrackerStub> trackerStubs) {
                trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("MM/dd/yyyy");
                ZonedDateTime zdt = ZonedDateTime.of(notificationYear, notificationMonth, notificationDay, 0,0,0,0, ZoneId.systemDefault());

                String dateStamp = zdt.format(dtf);
                // "X" is used when no stub matches the program's first tracker id, or the program
                // has no tracker ids.
                String trackerName = "X";
                // The loop does not stop at a match, so if several stubs share the id, the last
                // one's name is used.
                for(TrackerStub tracker : trackerStubs){
                    if(RemindersActivityV3.this.challenge.trackerIds != null && !RemindersActivityV3.this.challenge.trackerIds.isEmpty() && tracker.getTrackerId().equals(RemindersActivityV3.this.challenge.trackerIds.get(0))){
                        trackerName = tracker.getTrackerName();
                    }
                }
                // The message is the tracker name followed by a colon and the reminder text.
                FBTestPost post = new FBTestPost("ChallengeTrackingReminder",
                        trackerName + ": " + "Don't forget to track",
                        RemindersActivityV3.this.challenge.challengeId,
                        50,
                        dateStamp,
                        trackerName
                );

                Call<Object> call = service.testReminder2(post);
                RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                    }
                });

            }
        });
    }

}
