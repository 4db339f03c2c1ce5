/*
 * Builds the phone-number row of the registration question list and keeps the typed number in the
 * shared UserProfile. onCreateViewHolder inflates the row and hands it to PhoneViewHolder, whose
 * constructor does all setup once. It shows or hides SMS verification status from the profile and
 * the authentication result, fills in the number and country picker, and links edits back to
 * profile.mobileNumber through a text watcher. While the row is attached it subscribes to the
 * default EventBus, and its resend links post requests there; the adapter's bind call does nothing
 * for this row.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.getUserProfile.UserProfile;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PhoneHelper {

    /**
     * Inflates the row without attaching it to parent. The profile and authenticateResult passed
     * here stay fixed for the holder's life, because binding ignores them.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, RegistrationQuestionAdapter.Display display, UserProfile profile, AuthenticateV3Result authenticateResult) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_registration_question_phone, parent, false);
        return new PhoneViewHolder(view, display, profile, authenticateResult);
    }

    public static class PhoneViewHolder extends RecyclerView.ViewHolder implements RegistrationRow {

        //region ButterKnife

        @BindView(R.id.txtPhone)
        TextInputEditText txtPhone;

        @BindView(R.id.txtPhoneWrapper)
        TextInputLayout txtPhoneWrapper;

        @BindView(R.id.ccp)
        CountryCodePicker ccp;

        @BindView(R.id.layoutVerification)
        ConstraintLayout layoutVerification;

        @BindView(R.id.imgTrackingReminders)
        ImageView imgTrackingReminders;

        @BindView(R.id.txtVerifyNumberTrackingReminders)
        TextView txtVerifyNumberTrackingReminders;

        @BindView(R.id.imgWellnessProgram)
        ImageView imgWellnessProgram;

        @BindView(R.id.txtWellnessProgram)
        TextView txtWellnessProgram;

        @BindView(R.id.txtVerifyNumberWellnessProgram)
        TextView txtVerifyNumberWellnessProgram;

        @BindView(R.id.txtPhoneDisclaimer)
        TextView txtPhoneDisclaimer;

        //endregion

        boolean textWatcherAdded = false;

        UserProfile profile;
        RegistrationQuestionAdapter.Display display;

        public PhoneViewHolder(View itemView, RegistrationQuestionAdapter.Display display, UserProfile profile, AuthenticateV3Result authenticateResult) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered while the row is attached to a window so onMessageEvent receives posted
            // BasicEvents on the main thread.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                // EventBus throws when a subscriber registers twice, so a repeated attach is
                // guarded here. Subscribing only while attached keeps an off-screen row from
                // reacting to events.
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!EventBus.getDefault().isRegistered(PhoneViewHolder.this))
                        EventBus.getDefault().register(PhoneViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(PhoneViewHolder.this);
                }
            });

            this.profile = profile;
            this.display = display;

            //Setup Hints txtPhone
            txtPhoneWrapper.setHint( txtPhoneWrapper.getContext().getString(R.string.view_adapter_registration_phone_no));

            // This check always passes once, since the flag starts false in the constructor. The
            // textWatcher field, declared below, is already set because field initializers run
            // before this body. The watcher is attached before the text is set below, so that
            // setText writes the shown number back into profile.mobileNumber.
            if (!textWatcherAdded) {
                textWatcherAdded = true;
                txtPhone.addTextChangedListener(textWatcher);
            }

            txtVerifyNumberTrackingReminders.setOnClickListener( v -> {
                // Resend pin code call.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_USER_PROFILE_RESEND_VERIFICATION));
            });

            txtVerifyNumberWellnessProgram.setOnClickListener( v -> {
                // Resend pin code call.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_USER_PROFILE_RESEND_TEXTTOOL_VERIFICATION));
            });

            // Verification is hidden without an authentication result (the adapter's shorter
            // constructor leaves it null) or without a stored number. The number is checked here,
            // before setText below, because the watcher may then overwrite it.
            if (authenticateResult == null) {
                layoutVerification.setVisibility(View.GONE);
            }else {
                if (profile.mobileNumber == null || profile.mobileNumber.length() == 0) {
                    layoutVerification.setVisibility(View.GONE);
                }else {
                    // Display tracking reminders verification
                    boolean isTextVerified = profile.isTextEnabled;
                    displayVerification(isTextVerified, imgTrackingReminders, txtVerifyNumberTrackingReminders);

                    // Display wellness program verification
                    isTextVerified = profile.isTextToolVerified();
                    // The wellness line appears only when the entity has the text tool enabled;
                    // the same flag also picks the disclaimer text below.
                    if (authenticateResult.getData().getEntity().isTextToolEnabled())
                        displayVerification(isTextVerified, imgWellnessProgram, txtVerifyNumberWellnessProgram);
                    else {
                        imgWellnessProgram.setVisibility(View.GONE);
                        txtWellnessProgram.setVisibility(View.GONE);
                        txtVerifyNumberWellnessProgram.setVisibility(View.GONE);
                    }
                }

                if (authenticateResult.getData().getEntity().isTextToolEnabled()) {
                    txtPhoneDisclaimer.setText(R.string.user_screen_sms_warning_text_tools);
                } else {
                    txtPhoneDisclaimer.setText(R.string.user_screen_sms_warning);
                }
            }

            // Set phone number and country
            if (profile.mobileNumber == null || profile.mobileNumber.length() <= 2) {
                txtPhone.setText("+1");
                ccp.setCountryForNameCode("US");
            }else {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                try {
                    // With an empty default region, the parser accepts only numbers that start
                    // with + and a country code. Anything else throws, which leaves the picker
                    // unchanged while the text is still shown below. Code 1 is shared by several
                    // countries, so it is pinned to US.
                    int countryCode = phoneUtil.parse(profile.mobileNumber, "").getCountryCode();
                    if (countryCode == 1)
                        ccp.setCountryForNameCode("US");
                    else
                        ccp.setCountryForPhoneCode(countryCode);
                } catch (NumberParseException e) {
                    Timber.d("NumberParseException was thrown: " + e.toString());
                }

                txtPhone.setText(profile.mobileNumber);
            }

            // Picking a country replaces the whole field with just the prefix, e.g. "+44", and
            // moves the cursor to the end. The watcher then clears profile.mobileNumber, since
            // three characters are not more than four.
            ccp.setOnCountryChangeListener(() -> {
                txtPhone.setText(ccp.getSelectedCountryCodeWithPlus());
                txtPhone.setSelection(txtPhone.getText().length());
            });
        }

        /**
         * A verified number shows the check icon and hides the resend link; an unverified one
         * shows the error icon and the link.
         */
        public void displayVerification(boolean isTextVerified, ImageView icon, TextView txtResend) {
            if (isTextVerified) {
                txtResend.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.svg_check_circle);
            }else {
                txtResend.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.svg_error);
            }
        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(BasicEvent basicEvent) {
            try {
                // After a number is submitted, the tracking-reminders resend link appears if
                // texting is still off. Other events are ignored, and any exception is only
                // logged.
                if (basicEvent.getEventType() == EventType.EVENT_USER_PROFILE_MOBILE_NUMBER_SUBMITTED) {
                    if (!profile.isTextEnabled)
                        txtVerifyNumberTrackingReminders.setVisibility(View.VISIBLE);
                } else {
                    //Ignored
                }
            } catch (Exception e) {
                Timber.d("EventBus error: " +  e.getMessage());
            }
        }

        private TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text longer than four characters is stored: "+1555" is kept, while "+155"
                // becomes an empty string, so a bare prefix never counts as a number.
                if (s.toString().length() > 4) {
                    profile.mobileNumber = s.toString();
                } else {
                    profile.mobileNumber = "";
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };

        /**
         * Left empty because all content is set in the constructor, so a recycled holder keeps
         * what it was created with.
         */
        @Override
        public void onBindViewHolder(ProfileItemAnswer question, ArrayList<ProfileItemAnswer> questions, FragmentManager fragmentManager, String entityId) {

        }
    }
}
