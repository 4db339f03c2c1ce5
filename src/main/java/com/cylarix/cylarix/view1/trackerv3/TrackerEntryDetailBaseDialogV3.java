/*
 * Base dialog for creating, editing and deleting one tracker entry, with each subclass supplying
 * its own layout and field handling. A subclass is expected to call initCommon1 first, which
 * builds the dialog, binds the views and reads the fragment arguments, and then initCommon2, which
 * picks new or existing mode from what initCommon1 found and wires the buttons. For a new entry,
 * the date is chosen through a picker limited to a challenge start date or three years back and to
 * today. Saving runs setDate, then the subclass hook onPrepareToSubmit, then the per-field
 * validators, and only then sends a create or update request with retry. A successful save or a
 * delete marks the home and bookmark screens for refresh, posts EVENT_UPDATE_TRACKERS, dismisses
 * the dialog and requests a progress update.
 */
package com.cylarix.cylarix.view1.trackerv3;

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
import com.cylarix.cylarix.network1.CommonValidationV3;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerUserTrackerEntryDto;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.DeleteTrackerResponse;
import com.cylarix.cylarix.network2.ProgressUpdateRequest;
import com.cylarix.cylarix.network2.ProgressUpdateResponse;
import com.cylarix.cylarix.util.DateFormat;
import com.cylarix.cylarix.util.DateFormatHelper2;
import com.cylarix.cylarix.util.DateLocationInApp;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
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
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public abstract class TrackerEntryDetailBaseDialogV3 extends BaseCylarixDialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String EXTRA_TRACKER_ENTRY = "EXTRA_TRACKER_ENTRY";
    public static final String EXTRA_TRACKER = "EXTRA_TRACKER";
    public static final String EXTRA_ENTITY_ID = "EXTRA_ENTITY_ID";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID";
    public static final String EXTRA_CHALLENGE_START_DATE = "EXTRA_CHALLENGE_START_DATE";
    public static final String EXTRA_CHALLENGE_LAST_ENTRY = "EXTRA_CHALLENGE_LAST_ENTRY";
    /**
     * Display format for txtDatePicker: launchDatePicker and setDate parse the field text back
     * with this same pattern, so any text put in the field has to stay in this format or parsing
     * will throw.
     */
    DateTimeFormatter dateTimeFormatterOut = DateTimeFormatter.ofPattern(DateFormat.StandardDisplay.getFormatString());

    @BindView(R.id.btnDelete)
    Button btnDelete;

    @BindView(R.id.btnSave)
    Button btnSave;

    TrackerEntry trackerEntry;
    TrackerV3 tracker;
    V3Program program;
    String challengeStartDate;
    String lastEntry;
    String challengeID;
    String entityID;
    String userID;
    boolean newEntry = false;
    @BindView(R.id.txtDatePicker)
    TextInputEditText txtDatePicker;
    @BindView(R.id.txtAnswerWrapperDatePicker)
    TextInputLayout txtAnswerWrapperDatePicker;

    /**
     * Filled from the "EntryDate" argument; initCommon2 parses it with the pattern M/d/yyyy, so a
     * month of 3 and a day of 7 arrive as "3/7/" followed by the year.
     */
    protected String reminderEntryDate = null;

    public void initCommon1(int layoutId) {

        // Builds a fresh Dialog on each call and binds the views to its decor view, so no view
        // field is usable before this runs.
        mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
        mDialog.setContentView(layoutId);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        ButterKnife.bind(this, mDialog.getWindow().getDecorView());

        if (getArguments() != null) {
            if (getArguments().containsKey("EXTRA_PROGRAM")) {
                this.program = Parcels.unwrap(getArguments().getParcelable("EXTRA_PROGRAM"));
            }
            if (getArguments().containsKey(EXTRA_TRACKER_ENTRY)) {
                this.trackerEntry = Parcels.unwrap(getArguments().getParcelable(EXTRA_TRACKER_ENTRY));
            }
            if (getArguments().containsKey(EXTRA_TRACKER)) {
                this.tracker = Parcels.unwrap(getArguments().getParcelable(EXTRA_TRACKER));
            }
            if (getArguments().containsKey(EXTRA_CHALLENGE_START_DATE)) {
                this.challengeStartDate = getArguments().getString(EXTRA_CHALLENGE_START_DATE);
            }
            if (getArguments().containsKey(EXTRA_CHALLENGE_LAST_ENTRY)) {
                this.lastEntry = getArguments().getString(EXTRA_CHALLENGE_LAST_ENTRY);
            }


        }
        // Mode is decided only by whether an EXTRA_TRACKER_ENTRY argument was found; initCommon2
        // and onClickSave branch on this flag.
        newEntry = (trackerEntry == null);

        updateWidth();

        ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
        ButtonHelper.styleButton(btnDelete, ButtonHelper.ButtonType.Delete, true);

        // Unlike the block above, this read has no null check on getArguments, so this method
        // expects arguments to be set.
        if (getArguments().containsKey("EntryDate")) {
            this.reminderEntryDate = getArguments().getString("EntryDate");
        }

    }

    public void initCommon2(AuthenticateV3Result authenticateV3Result, CylaRixService cylaRixService) {


        // New entries get an empty DTO and an editable date; existing entries show their stored
        // date read-only and get the delete button.
        if (newEntry) {

            initializeNewTrackerEntry(authenticateV3Result);
            // TYPE_NULL keeps the soft keyboard from opening; both the click and the focus
            // listener open the picker instead, so the date can only be set through onDateSet.
            txtDatePicker.setInputType(InputType.TYPE_NULL);
            txtDatePicker.setOnClickListener(view -> launchDatePicker());
            txtDatePicker.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    launchDatePicker();
                }
            });


            // With no challenge start, the default is the day after the last entry when that day
            // is still before today, otherwise today; for example, a last entry three days ago
            // defaults to two days ago, and a last entry yesterday defaults to today.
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


            } else {
                //has start date
                if (reminderEntryDate == null) {

                    // With a start date and a last entry, a next day that is already in the past
                    // becomes the default unless the last entry predates the start, in which case
                    // the start date is used; with no last entry the start date itself is the
                    // default.
                    if (lastEntry != null) {
                        if (DateUtil2.toDateNonHRA(lastEntry).plusDays(1).isBefore(LocalDate.now())) {
                            //if last value is before today, it is in the past
                            //but what if it is prior to program start!
                            if (DateUtil2.toDateNonHRA(lastEntry).isBefore(DateUtil2.toDateNonHRA(challengeStartDate))) {
                                txtDatePicker.setText(DateUtil2.toDateNonHRA(challengeStartDate).format(dateTimeFormatterOut));
                            } else {
                                txtDatePicker.setText(DateUtil2.toDateNonHRA(lastEntry).plusDays(1).format(dateTimeFormatterOut));
                            }

                        } else {
                            txtDatePicker.setText(LocalDate.now().format(dateTimeFormatterOut));
                        }
                    } else {
                        txtDatePicker.setText(DateUtil2.toDateNonHRA(challengeStartDate).format(dateTimeFormatterOut));
                    }
                } else {
                    // A reminder's date (unpadded month/day/year) is shown in the field's format,
                    // with no start-date or future check.
                    txtDatePicker.setText(LocalDate.parse(reminderEntryDate, DateTimeFormatter.ofPattern("M/d/yyyy")).format(dateTimeFormatterOut));
                }

            }

            // Delete is hidden for a new entry because there is nothing stored yet to delete.
            btnDelete.setVisibility(View.GONE);

        } else {

            initializeExistingTrackerEntry();
            // The stored EntryDate is converted to display format and the field is locked, so an
            // existing entry's date cannot be changed here.
            txtDatePicker.setText(DateUtil2.toDateNonHRA(trackerEntry.TrackerUserTrackerEntryDto.EntryDate).format(dateTimeFormatterOut));
            txtDatePicker.setEnabled(false);
            btnDelete.setOnClickListener(view -> deleteEntry(authenticateV3Result, cylaRixService));

        }

        txtAnswerWrapperDatePicker.setHint(getString(R.string.view_tracker_date));
        btnSave.setOnClickListener(view -> onClickSave(cylaRixService));

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {

        super.onPause();

    }

    /**
     * Set after the first delete failure so later onFailure calls do not repeat the refresh flags
     * and the event post.
     */
    private boolean isDismissed = false;

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        // Drops the fragment's reference to the dismissed dialog; initCommon1 is what builds a new
        // one.
        mDialog = null;
        System.gc();

    }

    public void launchDatePicker() {

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.listener = this;
        // Today is the latest date offered, matching the future-date rejection in onDateSet.
        datePickerFragment.maxDate = new Date().getTime();

        try {

            // The earliest date is the start of the challenge start day, or three years before
            // today when there is no challenge. It is turned into epoch milliseconds by formatting
            // to d-MMM-yyyy and parsing that with SimpleDateFormat in the default time zone. Any
            // exception here is swallowed and minDate is just left unset.
            LocalDateTime minDateTime = (challengeStartDate == null ? LocalDate.now().minusYears(3) : DateUtil2.toDateNonHRA(challengeStartDate)).atStartOfDay();
            datePickerFragment.minDate = new SimpleDateFormat("d-MMM-yyyy").parse(minDateTime.format(DateTimeFormatter.ofPattern("d-MMM-yyyy"))).getTime();

        } catch (Exception e) {

        }
        String currentText = txtDatePicker.getText().toString();

        // An empty field leaves the picker's own defaults; otherwise the current text seeds the
        // year, the 1-based month and the day.
        if (currentText.length() != 0) {
            LocalDate curDate = LocalDate.parse(currentText, dateTimeFormatterOut);
            datePickerFragment.year = curDate.getYear();
            datePickerFragment.month = curDate.getMonthValue();
            datePickerFragment.day = curDate.getDayOfMonth();
        }

        datePickerFragment.show(getActivity().getSupportFragmentManager(), "timePicker");

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // The month is used as 1 to 12 here, matching the 1-based value launchDatePicker puts in
        // datePickerFragment.month.
        LocalDate check = LocalDate.of(year, month, day);
        // Dates after today clear the field, show an error and restyle the save button the same
        // way initCommon1 first styles it, so a later save of a new entry fails in setDate's parse
        // and is only logged.
        if (check.isAfter(LocalDate.now())) {
            txtDatePicker.setText("");
            Snackbar.make(btnDelete, getString(R.string.view_tracker_error1), Snackbar.LENGTH_LONG).show();
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
            return;
        }

        // The challenge start date is a lower bound only when one was passed in; dates before it
        // are rejected the same way as future dates.
        if (challengeStartDate != null) {
            if (check.isBefore(DateUtil2.toDateNonHRA(challengeStartDate))) {
                txtDatePicker.setText("");
                Snackbar.make(btnDelete, getString(R.string.view_tracker_error2), Snackbar.LENGTH_LONG).show();
                ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);
                return;
            }
        }
        txtDatePicker.setText("");
        // Builds unpadded month-day-year text, so month 3 and day 7 give "3-7-" followed by the
        // year, and DateFormatHelper2 converts it for the JoinChallenge_ChallengeDate location.
        String txt = month + "-" + day + "-" + year;
        String output = DateFormatHelper2.Companion.format(DateLocationInApp.JoinChallenge_ChallengeDate, txt);
        txtDatePicker.setText(output);

    }

    /**
     * Subclass hook run by onClickSave after setDate and before validate, so whatever it writes
     * into trackerEntry is exactly what gets validated and sent.
     */
    abstract void onPrepareToSubmit();

    /**
     * Links each stored value to the entry type with the same FieldName, which is where validate
     * finds EntryValidations; values whose FieldName matches no type are left unchanged and
     * validate skips them when the link is null.
     */
    public void initializeExistingTrackerEntry() {

        //get a handle to the entity
        TrackerUserTrackerEntryDto entity = trackerEntry.TrackerUserTrackerEntryDto;

        //populate reference
        for (TrackerEntryTypeV3 trackerEntryTypeV3 : tracker.TrackerEntryTypes) {
            for (TrackerEntryValue entityValues : entity.TrackerEntryValues) {
                if (trackerEntryTypeV3.FieldName.equals(entityValues.FieldName)) {
                    entityValues.trackerEntryTypeV3 = trackerEntryTypeV3;
                }
            }
        }
    }

    /**
     * Builds an unsaved DTO with one empty value per entry type, each already linked to its type.
     * Id and EntryDate stay empty here; setDate fills EntryDate at save time.
     */
    public void initializeNewTrackerEntry(AuthenticateV3Result authenticateV3Result) {

        TrackerUserTrackerEntryDto entryDto = new TrackerUserTrackerEntryDto();
        entryDto.EntityId = authenticateV3Result.getData().getEntity().getId();
        entryDto.TrackerId = tracker.Id;
        entryDto.Id = "";
        entryDto.TrackerName = tracker.TrackerName;
        entryDto.Source = "UserEntry";

        // The ".00" is literal text, not real fractional seconds, and XXX writes the zone offset
        // such as "+02:00", or "Z" for UTC.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.00XXX");
        entryDto.EntryDate = "";
        entryDto.Timestamp = ZonedDateTime.now().format(dtf);

        entryDto.TrackerEntryValues = new ArrayList<>();
        for (TrackerEntryTypeV3 trackerEntryTypeV3 : tracker.TrackerEntryTypes) {
            entryDto.TrackerEntryValues.add(new TrackerEntryValue(trackerEntryTypeV3.FieldName, "", "", trackerEntryTypeV3));
        }

        TrackerEntry trackerEntry = new TrackerEntry();
        trackerEntry.TrackerUserTrackerEntryDto = entryDto;

        this.trackerEntry = trackerEntry;
    }

    /**
     * Fire-and-forget progress request using challengeID, entityID, userID and the program's
     * subtype. A success response is ignored; a failure only shows a timeout or general snackbar.
     * If program is null, the exception is caught by the outer catch and logged.
     */
    protected void updateProgress(CylaRixService cylaRixService) {

        try {

            ProgressUpdateRequest request = new ProgressUpdateRequest(challengeID, entityID, userID, program.programSubType);
            Call<ProgressUpdateResponse> retrofitCall = cylaRixService.updateProgress(request);
            RetryUtil.enqueueWithRetry(retrofitCall, new CallbackWithRetry<ProgressUpdateResponse>(retrofitCall) {
                @Override
                public void onResponse(Call<ProgressUpdateResponse> call, Response<ProgressUpdateResponse> response) {
                }

                @Override
                public void onFailure(Call<ProgressUpdateResponse> call, Throwable t) {

                    try {
                        if (t instanceof SocketTimeoutException) {
                            Snackbar.make(btnDelete, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Timber.d("Unexpected error:" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Timber.d("Unexpected error:" + e.getMessage());
        }
    }

    /**
     * Deletes by tracker id plus the entry's TrackerEntryKeyDate. Any server response, with or
     * without a body, dismisses the dialog, flags the home and bookmark screens for refresh, posts
     * EVENT_UPDATE_TRACKERS and then requests a progress update.
     */
    private void deleteEntry(AuthenticateV3Result authenticateV3Result, CylaRixService cylaRixService) {

        try {

            Call<DeleteTrackerResponse> retrofitCall = cylaRixService.deleteTrackerEntry(tracker.Id, trackerEntry.TrackerEntryKeyDate);
            RetryUtil.enqueueWithRetry(retrofitCall, new CallbackWithRetry<DeleteTrackerResponse>(retrofitCall) {
                @Override
                public void onResponse(Call<DeleteTrackerResponse> call, Response<DeleteTrackerResponse> response) {
                    try {

                        if (response.body() == null) {
                            dismiss();
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));
                        } else {
                            dismiss();
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));
                        }

                    } catch (Exception e) {
                        Timber.d("Unexpected error:" + e.getMessage());
                    }

                    updateProgress(cylaRixService);
                }

                @Override
                public void onFailure(Call<DeleteTrackerResponse> call, Throwable t) {

                    // A failed delete still dismisses and signals a refresh, but the refresh
                    // signals happen only on the first failure because of isDismissed.
                    try {

                        dismiss();
                        if (!isDismissed) {
                            HomeRefreshHelper.INSTANCE.setIsDirty();
                            BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));
                        }
                        isDismissed = true;
                    } catch (Exception e) {
                        Timber.d("Unexpected error:" + e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            Timber.d("Unexpected error:" + e.getMessage());
        }
    }

    /**
     * Runs every validator of every linked value and stops at the first invalid result. No message
     * is shown here. A null value list, a null type link or a null validator list all count as
     * passing, so an entry with no values is valid.
     */
    private boolean validate() {

        //get a handle to the entry
        TrackerUserTrackerEntryDto entity = trackerEntry.TrackerUserTrackerEntryDto;

        if (entity.TrackerEntryValues != null) {
            for (TrackerEntryValue trackerEntryValue : trackerEntry.TrackerUserTrackerEntryDto.TrackerEntryValues) {

                if (trackerEntryValue.trackerEntryTypeV3 != null) {
                    if (trackerEntryValue.trackerEntryTypeV3.EntryValidations != null) {
                        for (CommonValidationV3 validation : trackerEntryValue.trackerEntryTypeV3.EntryValidations) {
                            ValidationResult vr = validation.validate(trackerEntryValue);
                            if (!vr.valid)
                                return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    protected void onClickSave(CylaRixService cylaRixService) {

        try {

            // The save button is restyled before the request and styled with true again only in
            // the response or failure callbacks; if validate fails, no request is sent and this
            // first style stays.
            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, false);

            //get a handle to the entry
            TrackerUserTrackerEntryDto entity = trackerEntry.TrackerUserTrackerEntryDto;
            // Only new entries take the date from the field; an existing entry keeps the EntryDate
            // it was loaded with.
            if (newEntry)
                setDate();

            onPrepareToSubmit();

            if (validate()) {

                Call<TrackerUserTrackerEntryDto> retrofitCall;
                if (newEntry) {
                    // New entries go to createTrackerEntryV2; existing ones go to
                    // updateTrackerEntry, keyed by their TrackerId.
                    retrofitCall = cylaRixService.createTrackerEntryV2(entity);
                } else {
                    retrofitCall = cylaRixService.updateTrackerEntry(trackerEntry.TrackerUserTrackerEntryDto.TrackerId, entity);
                }
                RetryUtil.enqueueWithRetry(retrofitCall, new CallbackWithRetry<TrackerUserTrackerEntryDto>(retrofitCall) {
                    @Override
                    public void onResponse(Call<TrackerUserTrackerEntryDto> call, Response<TrackerUserTrackerEntryDto> response) {
                        try {
                            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                            // A response with no body counts as a failed save and only shows the
                            // general error; the dialog stays open.
                            if (response.body() == null) {
                                Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                            } else {
                                //Save worked
                                TrackerUserTrackerEntryDto entryDto = response.body();

                                Snackbar sb = Snackbar.make(btnDelete, getString(R.string.view_tracker_value_updated), Snackbar.LENGTH_LONG);
                                displaySnackBarWithBottomMargin(sb, 20);

                                HomeRefreshHelper.INSTANCE.setIsDirty();
                                BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_UPDATE_TRACKERS));
                                dismiss();

                                // The rating check runs after dismiss, using the activity obtained
                                // at that point.
                                RateDialog2.check(getActivity(), cylaRixService);

                            }

                            updateProgress(cylaRixService);

                        } catch (Exception e) {
                            Timber.d("Unexpected error:" + e.getMessage());
                        }

                        updateProgress(cylaRixService);
                    }

                    @Override
                    public void onFailure(Call<TrackerUserTrackerEntryDto> call, Throwable t) {
                        try {
                            if (t instanceof SocketTimeoutException) {
                                Snackbar.make(btnDelete, getString(R.string.general_server_timeout), Snackbar.LENGTH_LONG).show();
                            } else {
                                Snackbar.make(btnDelete, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                            }

                            ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.Branding, true);
                        } catch (Exception e) {
                            Timber.d("Unexpected error:" + e.getMessage());
                        }
                    }
                });
            }
        } catch (Exception e) {
            Timber.d("Unexpected error:" + e.getMessage());
        }

    }

    /**
     * Parses the displayed date and writes it as a fixed 10:00 time at offset -05:00 with an
     * unpadded month and day; for example, month 3 and day 7 give the year followed by
     * "-3-7T10:00:00.00-05:00". The same string becomes TrackerEntryKeyDate, which deleteEntry
     * later sends. An empty field makes LocalDate.parse throw, and that exception reaches
     * onClickSave's catch.
     */
    protected void setDate() {

        TrackerUserTrackerEntryDto entity = trackerEntry.TrackerUserTrackerEntryDto;


        String toParseFomatted = txtDatePicker.getText().toString();
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(DateFormat.StandardDisplay.getFormatString());
        LocalDate check = LocalDate.parse(toParseFomatted, dtf);
        String entryDateTime = check.getYear() + "-" + check.getMonthValue() + "-" + check.getDayOfMonth() + "T10:00:00.00-05:00";

        entity.EntryDate = entryDateTime;

        // Locks the date once it has been written into the entity, so the saved value and the
        // shown value stay the same.
        txtDatePicker.setEnabled(false);

        this.trackerEntry.TrackerEntryKeyDate = entryDateTime;

    }

    /**
     * Despite the parameter name, the converted margin is added to the left and right margins, and
     * the bottom margin is left as it was. If the snackbar's layout params are not FrameLayout
     * params, the cast throws, the snackbar is never shown and only a log line is written.
     */
    public void displaySnackBarWithBottomMargin(Snackbar snackbarInstance, int bottomMarginInDp) {

        try {

            View snackbarView = snackbarInstance.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();

            // Converts dp to pixels for the current screen density; for example, 20 dp at density
            // 2.0 gives 40 px.
            int bottomMarginInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginInDp, getResources().getDisplayMetrics());

            params.setMargins(params.leftMargin + bottomMarginInPx,
                    params.topMargin,
                    params.rightMargin + bottomMarginInPx,
                    params.bottomMargin);

            snackbarView.setLayoutParams(params);

            snackbarInstance.show();

        } catch (Exception ex) {
            Timber.d("Tracker UI Problem: INVESTIGATE!!!!!");
        }

    }

    /**
     * Rounds the parsed number to a whole number with %.0f, so "3.6" gives "4" and "2.4" gives
     * "2". Unparsable or null input returns an empty string.
     */
    protected String getInt(String value) {

        try {

            float valueNumber = Float.parseFloat(value);
            String valueString = String.format("%.0f", valueNumber);
            String lastCharacter = valueString.substring(valueString.length() - 1);

            if (lastCharacter.equals(".0")) {
                valueString = valueString.substring(0, valueString.length() - 2);
            }
            return valueString;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Checks the field's raw text against each validator with an empty answer list and shows the
     * first failing message on the wrapper. If every validator passes, it clears the wrapper's
     * error and returns true.
     */
    protected boolean validateField(TextView textView, TextInputLayout wrapper, ArrayList<CommonValidationV3> validatorsList) {

        String val = textView.getText().toString();
        for (CommonValidationV3 validation : validatorsList) {
            ValidationResult vr = validation.validate(val, new ArrayList<ProfileItemAnswer>());
            if (!vr.valid) {
                wrapper.setError(vr.validationMessage);
                return false;
            }
        }

        wrapper.setError(null);
        return true;
    }

    /**
     * Returns the first entry type whose FieldName equals name, or null if none matches.
     */
    protected TrackerEntryTypeV3 getEntryTypeByName(String name) {
        for (TrackerEntryTypeV3 item : this.tracker.TrackerEntryTypes) {
            if (item.FieldName.equals(name))
                return item;
        }
        return null;
    }

    /**
     * Formats with one decimal and drops ".0" when the decimal is zero, so "3.04" gives "3" and
     * "2.46" gives "2.5". Unparsable or null input returns an empty string.
     */
    public static String getSingleDigitFloat(String value) {

        try {

            float valueNumber = Float.parseFloat(value);
            String valueString = String.format("%.1f", valueNumber);
            String lastCharacter = valueString.substring(valueString.length() - 1);

            if (lastCharacter.equals("0")) {
                valueString = valueString.substring(0, valueString.length() - 2);
            }
            return valueString;
        } catch (Exception e) {
            return "";
        }
    }
}
