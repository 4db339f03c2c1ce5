/*
 * Provides the shared date field, argument handling and network calls for dialogs that add, edit
 * or delete a single tracker entry. A subclass calls initCommon1 with its layout first, which
 * builds the dialog, binds views and reads the arguments, and then initCommon2, which fills and
 * wires the date field and the Save and Delete buttons. Save runs the subclass hook
 * onPrepareToSubmit, then sends either a create request (no entry argument) or an update request,
 * both carrying trackerEntryValuesV2. After any create, update or delete response, updateProgress
 * reports challenge progress. A successful change marks Home and Bookmarks for refresh and posts
 * EVENT_UPDATE_TRACKERS before the dialog closes.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.CreateTrackerEntryRequest;
import com.cylarix.cylarix.network2.DeleteTrackerEntryRequest;
import com.cylarix.cylarix.network2.FieldValidations;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.NewTrackerEntriesResponse;
import com.cylarix.cylarix.network2.ProgressUpdateRequest;
import com.cylarix.cylarix.network2.ProgressUpdateResponse;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.network2.TrackerEntryValueV2;
import com.cylarix.cylarix.network2.TrackerField;
import com.cylarix.cylarix.network2.UpdateTrackerEntryRequest;
import com.cylarix.cylarix.util.DateFormat;
import com.cylarix.cylarix.util.DateFormatHelper2;
import com.cylarix.cylarix.util.DateLocationInApp;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.util2.ValidationHelper;
import com.cylarix.cylarix.util2.ValidationResult;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.ButtonHelper.ButtonType;
import com.cylarix.cylarix.view1.DatePickerFragment;
import com.cylarix.cylarix.view1.RateDialog2;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements OnDateSetListener because launchDatePicker registers this dialog as the picker's
 * listener, so a chosen date comes back through onDateSet.
 */
public abstract class TrackerEntryDetailBaseDialogV4 extends BaseCylarixDialogFragment implements DatePickerDialog.OnDateSetListener {




    private boolean isDismissed = false;

    /**
     * Argument keys read by initCommon1; any key that is absent leaves its field at its default,
     * null for the objects and strings.
     */
    public static final String EXTRA_PROGRAM = "EXTRA_PROGRAM";
    public static final String EXTRA_TRACKER_ENTRY = "EXTRA_TRACKER_ENTRY";
    public static final String EXTRA_TRACKER = "EXTRA_TRACKER";
    public static final String EXTRA_CHALLENGE_START_DATE = "EXTRA_CHALLENGE_START_DATE";

    public static final String EXTRA_CHALLENGE_LAST_ENTRY = "EXTRA_CHALLENGE_LAST_ENTRY";
    public static final String EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_ENTITY_ID = "EXTRA_ENTITY_ID";

    /**
     * Holds the entry date as text in the StandardDisplay pattern; launchDatePicker and
     * onClickSaveNewEntry parse it back with that pattern.
     */
    @BindView(R.id.txtDatePicker) TextInputEditText txtDatePicker;
    @BindView(R.id.txtAnswerWrapperDatePicker) TextInputLayout txtAnswerWrapperDatePicker;


    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.btnDelete) Button btnDelete;

    /**
     * Used both to write dates into txtDatePicker and to read them back, so every date placed in
     * the field has to match this pattern.
     */
    DateTimeFormatter dateTimeFormatterOut = DateTimeFormatter.ofPattern(DateFormat.StandardDisplay.getFormatString());

    V3Program program;
    /**
     * Sent as the entry values by both save paths; onPrepareToSubmit runs before either one reads
     * it.
     */
    ArrayList<TrackerEntryValueV2> trackerEntryValuesV2 = new ArrayList<TrackerEntryValueV2>();





    /**
     * Null when no entry argument was passed, which is what makes newEntry true.
     */
    GetTrackerEntriesResponseData trackerEntry;
    Tracker tracker;

    /**
     * Kept as raw strings and turned into LocalDate by DateUtil2.toDateNonHRA at each use.
     */
    String challengeStartDate;
    String lastEntry;

    String challengeID;

    boolean newEntry = false;

    /**
     * Filled from the "EntryDate" argument and shown in the date field unchanged, without
     * reformatting.
     */
    protected String reminderEntryDate = null;

    String userID;
    String entityID;

    public TrackerEntryDetailBaseDialogV4() {
        super();
    }


    /**
     * Has to run before initCommon2, because initCommon2 uses the views bound here and the fields
     * filled from the arguments.
     */
    public void initCommon1(int layoutId) {
        mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);

        mDialog.setContentView(layoutId);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // Binding must happen before the buttons are styled below, since ButterKnife fills btnSave
        // and btnDelete from the dialog's view tree.
        ButterKnife.bind(this, mDialog.getWindow().getDecorView());

        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_PROGRAM)) {
                program = Parcels.unwrap(getArguments().getParcelable(EXTRA_PROGRAM));
            }
            if (getArguments().containsKey(EXTRA_TRACKER_ENTRY)) {
                trackerEntry = Parcels.unwrap(getArguments().getParcelable(EXTRA_TRACKER_ENTRY));
            }
            if (getArguments().containsKey(EXTRA_TRACKER)) {
                tracker = Parcels.unwrap(getArguments().getParcelable(EXTRA_TRACKER));
            }
            if (getArguments().containsKey(EXTRA_CHALLENGE_START_DATE)) {
                challengeStartDate = getArguments().getString(EXTRA_CHALLENGE_START_DATE);
            }
            if (getArguments().containsKey(EXTRA_CHALLENGE_LAST_ENTRY)) {
                lastEntry = getArguments().getString(EXTRA_CHALLENGE_LAST_ENTRY);
            }
            if (getArguments().containsKey(EXTRA_CHALLENGE_ID)) {
                challengeID = getArguments().getString(EXTRA_CHALLENGE_ID);
            }
            if (getArguments().containsKey(EXTRA_USER_ID)) {
                userID = getArguments().getString(EXTRA_USER_ID);
            }
            if (getArguments().containsKey(EXTRA_ENTITY_ID)) {
                entityID = getArguments().getString(EXTRA_ENTITY_ID);
            }
            // Computed after every key has been read, so an edit dialog needs the
            // EXTRA_TRACKER_ENTRY argument or it opens in create mode.
            newEntry = (trackerEntry == null);

        }

        updateWidth();

        ButtonHelper.styleButton(btnSave, ButtonType.Branding, false);
        ButtonHelper.styleButton(btnDelete, ButtonType.Delete, true);

        if (getArguments().containsKey("EntryDate")) {
            this.reminderEntryDate = getArguments().getString("EntryDate");
        }











    }

    /**
     * For a new entry, the field becomes tap-only and gets a default date. For an existing one, it
     * shows the stored date and is disabled, so an update never changes the entry date.
     */
    public void initCommon2(AuthenticateV3Result auth, CylaRixService cylaRixService) {
        if (newEntry) {

            // TYPE_NULL suppresses the soft keyboard, so the date can only be set through the
            // picker, opened on click or when the field gains focus.
            this.txtDatePicker.setInputType(InputType.TYPE_NULL);
            this.txtDatePicker.setOnClickListener(view -> launchDatePicker());
            this.txtDatePicker.setOnFocusChangeListener((view, b) -> {
                if (b) {
                    launchDatePicker();
                }
            });
            // With no challenge start, the default is the day after the last entry if that day is
            // still before today, otherwise today. A last entry three days ago gives the day after
            // it; a last entry yesterday gives today.
            if (challengeStartDate == null) {
                if (lastEntry != null) {
                    if (DateUtil2.toDateNonHRA(lastEntry).plusDays(1).isBefore(LocalDate.now())) {
                        txtDatePicker.setText(DateUtil2.toDateNonHRA(lastEntry).plusDays(1).format(dateTimeFormatterOut));
                    } else {
                        txtDatePicker.setText(LocalDate.now().format(dateTimeFormatterOut));
                    }
                } else {
                    txtDatePicker.setText(LocalDate.now().format(dateTimeFormatterOut));
                }
            }
            // A reminder supplied the entry date
            else if ((this.reminderEntryDate != null)) {
                txtDatePicker.setText(this.reminderEntryDate);
            } else if (lastEntry != null) {
                // The day after the last entry is used only if it is before today, and it is
                // raised to the challenge start when the last entry falls before that start. A
                // last entry yesterday always gives today.
                if (DateUtil2.toDateNonHRA(lastEntry).plusDays(1).isBefore(LocalDate.now())) {
                    if (DateUtil2.toDateNonHRA(lastEntry).isBefore(DateUtil2.toDateNonHRA(challengeStartDate))) {
                        txtDatePicker.setText(DateUtil2.toDateNonHRA(challengeStartDate).format(dateTimeFormatterOut));
                    } else {
                        txtDatePicker.setText(DateUtil2.toDateNonHRA(lastEntry).plusDays(1).format(dateTimeFormatterOut));
                    }
                } else {
                    txtDatePicker.setText(LocalDate.now().format(dateTimeFormatterOut));
                }
            } else {
                // With a start date but no last entry and no reminder, the default is the
                // challenge start itself.
                txtDatePicker.setText(DateUtil2.toDateNonHRA(challengeStartDate).format(dateTimeFormatterOut));
            }

            // Only existing entries can be deleted, so the button is hidden in create mode and its
            // listener is never set.
            btnDelete.setVisibility(View.GONE);

        } else {
            txtDatePicker.setText(DateUtil2.toDateNonHRA(trackerEntry.getEntryDate()).format(dateTimeFormatterOut));
            txtDatePicker.setEnabled(false);

            btnDelete.setOnClickListener((View view) -> {
                deleteEntry(auth, cylaRixService);
            });
        }

        txtAnswerWrapperDatePicker.setHint(getString(R.string.view_tracker_date));

        btnSave.setOnClickListener(view -> {
            onClickSave(cylaRixService);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the reference means a later initCommon1 builds a fresh Dialog instead of
        // reusing the dismissed one.
        mDialog = null;
        System.gc();
    }

    /**
     * Opens the picker limited to now at the top and, at the bottom, the challenge start or three
     * years back. It starts on the field's current date when the field is not empty.
     */
    public void launchDatePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.listener = this;

        LocalDateTime beginningOfTime;
        // Uses the current instant rather than the start of the day, so today stays selectable.
        datePickerFragment.maxDate = (new Date().getTime());
        try {
            if (challengeStartDate == null) {
                beginningOfTime = LocalDate.now().minusYears(3).atStartOfDay();
            } else {
                beginningOfTime = DateUtil2.toDateNonHRA(challengeStartDate).atStartOfDay();
            }

            // Converts the LocalDateTime into a java.util.Date by formatting and reparsing in the
            // same day-month-year pattern. Both formatters use the default locale, so the result
            // is local midnight of that day.
            String dateTimeFormat = "d-MMM-yyyy";
            SimpleDateFormat originalFormat = new SimpleDateFormat(dateTimeFormat);
            Date date = originalFormat.parse(beginningOfTime.format(DateTimeFormatter.ofPattern(dateTimeFormat)));
            datePickerFragment.minDate = date.getTime();
        } catch (Exception ex) {
        }

        String entryDate = this.txtDatePicker.getText().toString();
        // An empty field (onDateSet clears it on a rejected date) skips the prefill, and the
        // picker opens on its own default date.
        if (entryDate.length() != 0) {

            LocalDate ld = LocalDate.parse(
                    entryDate,
                    dateTimeFormatterOut
            );

            datePickerFragment.year = ld.getYear();
            // getMonthValue is 1 to 12, matching the way onDateSet passes monthOfYear straight
            // into LocalDate.of, which also expects 1 to 12.
            datePickerFragment.month = ld.getMonthValue();
            datePickerFragment.day = ld.getDayOfMonth();
        }

        datePickerFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

    /**
     * Rejects a future date or one before the challenge start by clearing the field and showing an
     * error. Otherwise it writes the chosen date in display form.
     */
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        LocalDate date = LocalDate.of(year, monthOfYear, dayOfMonth);

        if (date.isAfter(LocalDate.now())) {
            txtDatePicker.setText("");
            Snackbar.make(btnDelete, getString(R.string.view_tracker_error1), Snackbar.LENGTH_LONG).show();

            // Applies the same false styling that onClickSave uses while a request is pending, and
            // that the save callbacks switch back to true.
            ButtonHelper.styleButton(btnSave, ButtonType.Branding, false);

        } else if ((challengeStartDate != null) && LocalDate.of(year, monthOfYear, dayOfMonth).isBefore(DateUtil2.toDateNonHRA(challengeStartDate))) {
            txtDatePicker.setText("");
            Snackbar.make(btnDelete, getString(R.string.view_tracker_error2), Snackbar.LENGTH_LONG).show();

            ButtonHelper.styleButton(btnSave, ButtonType.Branding, false);

        } else {
            // Clears the field first so a failing format call leaves it empty rather than holding
            // the previous date.
            txtDatePicker.setText("");
            // Builds month-day-year with no zero padding, so month 3 and day 7 start the string
            // with "3-7-". The formatter output must parse with the StandardDisplay pattern for
            // the save and the next picker launch to read it.
            String datePattern = monthOfYear + "-" + dayOfMonth + "-" + year;

            String newEntryDate =
                    DateFormatHelper2.Companion.format(DateLocationInApp.JoinChallenge_ChallengeDate, datePattern);

            txtDatePicker.setText(newEntryDate);


        }
    }

    /**
     * Reports challenge progress for challengeID, entityID, userID and the program subtype. A
     * successful response is ignored and only a failure shows a message. If program is null, the
     * request is never built and the error is only logged.
     */
    protected void updateProgress(CylaRixService cylaRixService) {
        try {
            ProgressUpdateRequest progressUpdateRequest = new ProgressUpdateRequest(challengeID, entityID, userID, program.programSubType);

            Call<ProgressUpdateResponse> call1 = cylaRixService.updateProgress(progressUpdateRequest);
            RetryUtil.enqueueWithRetry(call1, new CallbackWithRetry<ProgressUpdateResponse>(call1) {

                @Override
                public void onFailure(Call<ProgressUpdateResponse> call, Throwable t) {
                    try {
                        if (t instanceof SocketTimeoutException) {
                            Snackbar.make(btnDelete, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception ex2) {
                        Timber.d("Unexpected error:" + ex2.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<ProgressUpdateResponse> call, Response<ProgressUpdateResponse> response) {

                }
            });


        } catch (Exception ex) {
            Timber.d("Unexpected error:" + ex.getMessage());
        }

    }


    /**
     * Deletes trackerEntry by id with "UserEntry" as the request value. It is only reachable from
     * the Delete button, which initCommon2 wires only for existing entries, so trackerEntry is
     * set.
     */
    private void deleteEntry(AuthenticateV3Result auth, CylaRixService cylaRixService) {
        try {
            DeleteTrackerEntryRequest deleteTrackerEntryRequest = new DeleteTrackerEntryRequest("UserEntry");


            Call<Object> call1 = cylaRixService.deleteTrackerEntry(trackerEntry.getId(), deleteTrackerEntryRequest);
            RetryUtil.enqueueWithRetry(call1, new CallbackWithRetry<Object>(call1) {

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    try {
                        // A non-2xx status keeps the dialog open with a generic error. Any 2xx
                        // status, with or without a body, is handled as a completed delete.
                        if (!response.isSuccessful()) {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        } else {
                            dismiss();
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));

                        }


                        // Runs after both outcomes, so progress is reported even when the delete
                        // returned an error status.
                        updateProgress(cylaRixService);
                    } catch (Exception ex1) {
                        Timber.d("Unexpected error:" + ex1.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    try {
                        // A failed delete leaves the dialog open; the message tells a timeout
                        // apart from any other error.
                        if (t instanceof SocketTimeoutException) {
                            Snackbar.make(btnDelete, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        }

                        // isDismissed is set only on this path, so a repeated failure callback
                        // refreshes Home, Bookmarks and trackers once and only shows the error again.
                        if (!isDismissed) {
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));
                        }

                        isDismissed = true;

                    } catch (Exception ex) {
                        Timber.d("Unexpected error:" + ex.getMessage());
                    }
                }
            });


        } catch (Exception ex) {
            Timber.d("Unexpected error:" + ex.getMessage());
        }

    }

    /**
     * Switches the Save button to its false styling, then runs the subclass hook before either
     * save method builds its request. An exception in the hook is logged and no request is sent.
     */
    protected void onClickSave(CylaRixService cylaRixService) {
        try {
            ButtonHelper.styleButton(btnSave, ButtonType.Branding, false);

            onPrepareToSubmit();

            if (newEntry) {
                onClickSaveNewEntry(cylaRixService);
            } else {
                onClickSaveExistingEntry(cylaRixService);
            }
        } catch (Exception ex) {
            Timber.d("Unexpected error:" + ex.getMessage());
        }
    }

    /**
     * Turns the display date into yyyy-MM-dd for the request. For example, a field holding a date
     * in the StandardDisplay pattern is parsed to a LocalDate and reformatted as year, month and
     * day with padded numbers. An empty or unparsable field throws here, the outer catch logs it,
     * and nothing is sent.
     */
    protected void onClickSaveNewEntry(CylaRixService cylaRixService) {
        try {
            String entryDate = LocalDate.parse(
                    this.txtDatePicker.getText().toString(),
                    DateTimeFormatter.ofPattern(DateFormat.StandardDisplay.getFormatString())
            ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));


            CreateTrackerEntryRequest req = new CreateTrackerEntryRequest(
                    entryDate,
                    "UserEntry",
                    tracker.getData().getTrackerId(),
                    trackerEntryValuesV2);


            Call<NewTrackerEntriesResponse> call1 = cylaRixService.createTrackerEntry(req);
            RetryUtil.enqueueWithRetry(call1, new CallbackWithRetry<NewTrackerEntriesResponse>(call1) {

                @Override
                public void onResponse(Call<NewTrackerEntriesResponse> call, Response<NewTrackerEntriesResponse> response) {
                    try {
                        // Save is restyled with true before the body is checked, so both the error
                        // and the success branch leave it in that state.
                        ButtonHelper.styleButton(btnSave, ButtonType.Branding, true);
                        // Retrofit gives a null body for a non-2xx response, so an error status
                        // and an empty successful body both end up here.
                        if (response.body() == null) {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        } else {
                            // The 20 is treated as dp and converted to pixels by
                            // displaySnackBarWithBottomMargin.
                            displaySnackBarWithBottomMargin(Snackbar.make(
                                    btnDelete,
                                    getString(R.string.view_tracker_value_updated),
                                    Snackbar.LENGTH_LONG), 20);
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));

                            // Dismissal comes after the refresh flags and event are set, and
                            // RateDialog2.check then runs with the hosting activity.
                            dismiss();
                            RateDialog2.check(getActivity(), cylaRixService);
                        }

                        // Runs for both branches above, including an error response.
                        updateProgress(cylaRixService);
                    } catch (Exception ex1) {
                        Timber.d("Unexpected error:" + ex1.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<NewTrackerEntriesResponse> call, Throwable t) {
                    try {
                        if (t instanceof SocketTimeoutException) {
                            Snackbar.make(btnDelete, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        }

                        ButtonHelper.styleButton(btnSave, ButtonType.Branding, true);
                    } catch (Exception ex2) {
                        Timber.d("Unexpected error:" + ex2.getMessage());
                    }
                }
            });


        } catch (Exception ex) {
            Timber.d("Unexpected error:" + ex.getMessage());
        }

    }


    /**
     * Formats a numeric string to one decimal and removes a trailing ".0". For example, "7" gives
     * "7.0" and then "7", and "2.46" gives "2.5". Non-numeric or null input is caught and gives an
     * empty string.
     */
    public static String getSingleDigitFloat(String x) {
        try {
            float f = Float.parseFloat(x);
            String toReturn = String.format("%.1f", f);
            // Cuts the last two characters, the zero and its separator, whatever separator the
            // default locale uses.
            if (toReturn.substring(toReturn.length() - 1).equals("0")) {
                toReturn = toReturn.substring(0, toReturn.length() - 2);
            }
            return toReturn;
        } catch (Exception ex) {
            return "";
        }
    }


    /**
     * Sends only the entry id, the "UserEntry" value and the current values, with no date. The
     * date field is disabled for existing entries, so the stored date is kept.
     */
    protected void onClickSaveExistingEntry(CylaRixService cylaRixService) {
        try {
            UpdateTrackerEntryRequest req = new UpdateTrackerEntryRequest(
                    trackerEntry.getId(),
                    "UserEntry",
                    trackerEntryValuesV2);


            // The tracker id goes in the call itself, while the entry id is in the request body.
            Call<NewTrackerEntriesResponse> call1 = cylaRixService.updateTrackerEntry(tracker.getData().getTrackerId(), req);
            RetryUtil.enqueueWithRetry(call1, new CallbackWithRetry<NewTrackerEntriesResponse>(call1) {

                @Override
                public void onResponse(Call<NewTrackerEntriesResponse> call, Response<NewTrackerEntriesResponse> response) {
                    try {
                        ButtonHelper.styleButton(btnSave, ButtonType.Branding, true);
                        if (response.body() == null) {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        } else {
                            displaySnackBarWithBottomMargin(Snackbar.make(
                                    btnDelete,
                                    getString(R.string.view_tracker_value_updated),
                                    Snackbar.LENGTH_LONG), 20);
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));

                            dismiss();
                            RateDialog2.check(getActivity(), cylaRixService);
                        }


                        updateProgress(cylaRixService);
                    } catch (Exception ex1) {
                        Timber.d("Unexpected error:" + ex1.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<NewTrackerEntriesResponse> call, Throwable t) {
                    try {
                        if (t instanceof SocketTimeoutException) {
                            Snackbar.make(btnDelete, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        }

                        ButtonHelper.styleButton(btnSave, ButtonType.Branding, true);
                    } catch (Exception ex2) {
                        Timber.d("Unexpected error:" + ex2.getMessage());
                    }
                }
            });


        } catch (Exception ex) {
            Timber.d("Unexpected error:" + ex.getMessage());
        }

    }


    /**
     * Checks the input against the rules only when the tracker has exactly one field; with no
     * fields list or several fields it returns true without checking. On failure it puts the
     * validation message on the wrapper and returns false.
     */
    protected boolean validateField(TextView txt, TextInputLayout wrapper, ArrayList<FieldValidations> fieldValidationsList) {
        String input = txt.getText().toString();

        if (tracker.getData().getTrackerFields() != null && tracker.getData().getTrackerFields().size() == 1) {
            ValidationResult validationResult = ValidationHelper.INSTANCE.validate(input, fieldValidationsList);

            if (!validationResult.getPassed()) {
                wrapper.setError(validationResult.getErrorMessage());

                return false;
            }
        }

        return true;
    }

    /**
     * Returns the first field whose name equals the argument exactly (case-sensitive), or null
     * when none does.
     */
    protected TrackerField getEntryTypeByName(String name) {
        for (TrackerField fieldTemp : tracker.getData().getTrackerFields()) {
            if (fieldTemp.getFieldName().equals(name)) {
                return fieldTemp;
            }
        }

        return null;
    }

    /**
     * Converts the value from dp to pixels for the current display and adds it to the snackbar's
     * left and right margins. The top and bottom margins keep their values. The cast to
     * FrameLayout.LayoutParams is inside the try, so a different params type only logs and the
     * snackbar is never shown.
     */
    public void displaySnackBarWithBottomMargin(Snackbar snackbar, int bottomMarginPx) {
        try {
            View snackbarView = snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();

            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    bottomMarginPx,
                    getResources().getDisplayMetrics()
            );

            params.setMargins(params.leftMargin + (int) px,
                    params.topMargin,
                    params.rightMargin + (int) px,
                    params.bottomMargin);
            snackbarView.setLayoutParams(params);

            snackbar.show();
        } catch (Exception ex) {
            Timber.d("Tracker UI Problem: INVESTIGATE!!!!!");
        }

    }

    /**
     * Called by onClickSave right before the create or update request is built, so subclasses can
     * prepare trackerEntryValuesV2 here.
     */
    abstract void onPrepareToSubmit();
}
