/*
 * Dialog for choosing a challenge start date before joining, with optional peer-to-peer invites.
 * onCreateDialog builds the dialog only while mDialog is null, binds the views, reads JoinInfo
 * from the arguments and defaults the date to today. It shows the peer-to-peer checkbox only if
 * the observed RewardSystem2 allows it. onDateSet rejects past dates, stores year, month and day,
 * and shows a 30-day end date; onClickJoin turns those into a UTC start date on joinInfo, adds
 * invite values when the checkbox is checked, and passes joinInfo to joinChallengeHelperListener.
 * Unless join was clicked, onDismiss posts an event to re-enable the join button, and it clears
 * mDialog so the next show rebuilds the dialog.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.userSearch.PeerToPeerUserSearchResult;
import com.cylarix.cylarix.network2.RewardSystem2;
import com.cylarix.cylarix.repositories.rewards.RewardSystemPresenter;
import com.cylarix.cylarix.util.DateFormat;
import com.cylarix.cylarix.util.DateFormatHelper2;
import com.cylarix.cylarix.util.DateLocationInApp;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.DatePickerFragment;
import com.cylarix.cylarix.view1.program.peer.ManagePeerToPeerDialog;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

@SuppressWarnings("ConstantConditions")
public class SelectChallengeStartDateDialogV3 extends ManagePeerToPeerDialog implements DatePickerDialog.OnDateSetListener
{
    @BindView(R.id.txtChallengeName) TextView txtChallengeName;
    @BindView(R.id.linearLayoutNotPeerToPeer) LinearLayout linearLayoutNotPeerToPeer;
    @BindView(R.id.txtDatePicker) TextInputEditText txtDatePicker;
    @BindView(R.id.txtDatePickerWrapper) TextInputLayout txtDatePickerWrapper;
    @BindView(R.id.txtEndDate) TextView txtEndDate;
    @BindView(R.id.checkBoxPeerToPeer) CheckBox checkBoxPeerToPeer;
    @BindView(R.id.linearLayoutPeerToPeer) LinearLayout linearLayoutPeerToPeer;
    @BindView(R.id.btnJoin) Button btnJoin;

    /**
     * Must be set before the user taps join; without it onClickJoin only dismisses the dialog, and
     * onDismiss then posts the re-enable event.
     */
    public JoinChallengeHelperListener joinChallengeHelperListener;
    private JoinInfo joinInfo;

    /**
     * Assigned in onCreateDialog and handed to the superclass through getCylarixService, so it is
     * null before the dialog is built.
     */
    CylaRixService service;
    /**
     * year, month and day hold the last accepted date, with month in the range 1 to 12 as
     * LocalDate.of requires, and onClickJoin converts them to UTC.
     */
    int year;
    int month;
    int day;
    public Lazy<RewardSystemPresenter> rewardSystemPresenter = KoinJavaComponent.inject(RewardSystemPresenter.class);

    @Override
    protected CylaRixService getCylarixService()
    {
        return service;
    }

    /**
     * Set only in onClickJoin when a listener exists; onDismiss reads it to decide whether the
     * caller's join button must be re-enabled.
     */
    private boolean joinButtonClicked = false;
    public @Override Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // An existing mDialog is returned as is, so views, listeners and the observer are set up
        // only once for each dialog instance.
        if (mDialog == null)
        {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_challenge_start_date_picker);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            // getArguments() must hold a Parceler-wrapped JoinInfo under EXTRA_JOIN_INFO; without
            // arguments this throws.
            joinInfo = Parcels.unwrap(getArguments().getParcelable(JoinInfo.Companion.getEXTRA_JOIN_INFO()));
            txtChallengeName.setText(joinInfo.getTitle());

            programId = joinInfo.getProgramId();

            updateWidth();

            txtDatePickerWrapper.setHint(getString(R.string.view_challenge_start_date));

            // TYPE_NULL keeps the soft keyboard from opening, so the field acts only as a trigger
            // for the date picker.
            txtDatePicker.setInputType(InputType.TYPE_NULL);
            txtDatePicker.setOnClickListener(view -> launchDatePicker());
            // Focus also opens the picker, so reaching the field without a tap, for example by
            // keyboard navigation, still shows the calendar.
            txtDatePicker.setOnFocusChangeListener((v, hasFocus) ->
            {
                if(hasFocus)
                {
                    launchDatePicker();
                }
            });

            LocalDateTime today = LocalDateTime.now();
            String todayString = today.getMonthValue() + "-" + today.getDayOfMonth() + "-" + today.getYear();
            String formatedDate = DateFormatHelper2.Companion.format(DateLocationInApp.JoinChallenge_ChallengeDate, todayString);
            txtDatePicker.setText(formatedDate);
            // Runs today through the same path as a picked date, which fills the end-date text and
            // enables join; the view is null because no picker produced it.
            onDateSet(null, today.getYear(), today.getMonthValue(), today.getDayOfMonth());

            year = today.getYear();
            month = today.getMonthValue();
            day = today.getDayOfMonth();

            btnJoin.setOnClickListener(view -> onClickJoin());
            ButtonHelper.styleButton(btnJoin, ButtonHelper.ButtonType.Branding, true);


            linearLayoutPeerToPeer.setVisibility(View.GONE);
            checkBoxPeerToPeer.setVisibility(View.GONE);

            // The dialog is the lifecycle owner, and the observer removes itself on the first
            // non-null value, so the checkbox listener is attached at most once.
            rewardSystemPresenter.getValue().getRewardSystem2().observe(this, new Observer<RewardSystem2>() {
                @Override
                public void onChanged(RewardSystem2 rewardSystem2) {
                    if (rewardSystem2 != null) {
                        rewardSystemPresenter.getValue().getRewardSystem2().removeObserver(this);
                        // When getDontAllowPeerToPeer() is true, the checkbox stays hidden and
                        // invites can never be added.
                        if (!rewardSystem2.getDontAllowPeerToPeer()) {
                            checkBoxPeerToPeer.setVisibility(View.VISIBLE);
                            checkBoxPeerToPeer.setOnClickListener(view ->
                            {
                                // Shows or hides the invite area and revalidates join, then
                                // prepares and focuses the superclass's autocomplete field for
                                // entering invitees.
                                togglePeerToPeer();
                                setupAutoComplete();
                                autoCompleteTextViewNew.requestFocus();
                            });
                        }
                    }
                }
            });
        }

        return mDialog;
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
        if(!joinButtonClicked)
        {
            // user didn't join challenge, re-set enablement of join button
            EventBus.getDefault().post(new BasicEvent(EventType.EnableChallengeJoinButton));
        }
        // Clearing mDialog makes the next onCreateDialog build a fresh dialog with fresh bindings.
        mDialog = null;
        System.gc();
    }

    @Override
    public void onEntryAdded() {

    }

    private void togglePeerToPeer()
    {
        this.linearLayoutPeerToPeer.setVisibility(checkBoxPeerToPeer.isChecked() ? View.VISIBLE : View.GONE);
        validateButton();
    }

    private void launchDatePicker()
    {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.listener = this;
        // The earliest selectable date is the current moment, which matches onDateSet's rejection
        // of dates before today.
        fragment.minDate = new Date().getTime();

        String workDate = txtDatePicker.getText().toString();
        if (workDate.length() != 0) {
            // The field text was written with the JoinChallenge_ChallengeDate format but is parsed
            // with the StandardDisplay pattern; if the two differ, LocalDate.parse throws
            // DateTimeParseException.
            LocalDate mWorkEndDate = LocalDate.parse(workDate, DateTimeFormatter.ofPattern(DateFormat.StandardDisplay.getFormatString()));
            fragment.year = mWorkEndDate.getYear();
            // The picker gets the month minus one, for example March (3) as 2, while onDateSet
            // works with months 1 to 12.
            fragment.month = mWorkEndDate.getMonthValue() - 1;
            fragment.day = mWorkEndDate.getDayOfMonth();
        }
        fragment.show(this.getFragmentManager(), "timePicker");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        txtDatePicker.clearFocus();
        boolean invalidDate = false;
        LocalDate pickedDate = LocalDate.of(year, month, day);
        LocalDate today = LocalDate.now();

        if(pickedDate.isBefore(today))
        {
            invalidDate = true;
        }

        if (invalidDate)
        {
            // A past date clears the field and disables join but keeps the previously stored year,
            // month and day.
            txtDatePicker.setText("");
            ButtonHelper.styleButton(btnJoin, ButtonHelper.ButtonType.Branding, false);
        }
        else
        {
            // Builds a month-day-year string without zero padding, the same shape onCreateDialog
            // passes to DateFormatHelper2.
            String pickedDateString = month + "-" + day + "-" + year;
            String formatedDate = DateFormatHelper2.Companion.format(DateLocationInApp.JoinChallenge_ChallengeDate, pickedDateString);
            txtDatePicker.setText(formatedDate);

            this.year = year;
            this.month = month;
            this.day = day;

            // Adding 29 days makes the 30-day span include both ends; a challenge starting on the
            // 1st of a 31-day month ends on the 30th.
            LocalDate endDate = pickedDate.plus(29, ChronoUnit.DAYS);
            String endDateString = endDate.getMonth().getValue() + "-" + endDate.getDayOfMonth() + "-" + endDate.getYear();
            String formatedendate = DateFormatHelper2.Companion.format(DateLocationInApp.JoinChallenge_ChallengeDate, endDateString);
            txtEndDate.setText("This challenge lasts for 30 days and ends on " + formatedendate);
            ButtonHelper.styleButton(btnJoin, ButtonHelper.ButtonType.Branding, true);
        }
    }

    /**
     * The listener check guards both the flag and the callback, while the dismiss below always
     * runs and triggers onDismiss.
     */
    private void onClickJoin()
    {
        if(joinChallengeHelperListener != null)
        {
            joinButtonClicked = true;
            String utcDate = DateFormatHelper2.Companion.getUTCDate(year, month, day);
            joinInfo.setStartDate(utcDate);

            if (checkBoxPeerToPeer.isChecked())
            {
                // Invites are attached only while the checkbox is checked, so entries typed and
                // then unchecked are left out.
                joinInfo.setPeerToPeerInvites(getPeerToPeerInvites());
            }
            joinChallengeHelperListener.pickedStartDate(joinInfo);
        }

        // Dismissing after the callback means onDismiss sees joinButtonClicked already set and
        // skips the re-enable event.
        mDialog.dismiss();
    }

    /**
     * Collects getValue() from each entry in the superclass's peerToPeerEntries in order;
     * duplicate entries are copied as they are.
     */
    private ArrayList<String> getPeerToPeerInvites()
    {
        ArrayList<String> inviteAddresses = new ArrayList<String>();

        for(PeerToPeerUserSearchResult search : peerToPeerEntries)
        {
            inviteAddresses.add(search.getValue());
        }
        return inviteAddresses;
    }

    /**
     * The join state depends only on the checkbox and the number of entries: checked with no
     * entries disables join, and every other case enables it.
     */
    @Override
    protected void validateButton()
    {
        if(checkBoxPeerToPeer.isChecked())
        {
            if(peerToPeerEntries.size() > 0)
            {
                ButtonHelper.styleButton(this.btnJoin, ButtonHelper.ButtonType.Branding, true);
            }
            else
            {
                ButtonHelper.styleButton(this.btnJoin, ButtonHelper.ButtonType.Branding, false);
            }
        }
        else
        {
            ButtonHelper.styleButton(this.btnJoin, ButtonHelper.ButtonType.Branding, true);
        }
    }
}
