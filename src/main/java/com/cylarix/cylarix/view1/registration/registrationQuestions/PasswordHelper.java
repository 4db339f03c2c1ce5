/*
 * Builds and binds registration rows whose answer is typed into a masked password field. The
 * factory inflates the row into PasswordViewHolder, which on bind fills the field from the answer.
 * A text watcher then copies every edit back into the answer, validates it and posts a
 * registration-changed event. A row whose field name is "Password" is checked with the shared
 * password rules against the latest e-mail, which arrives as an EmailChangeMessage on EventBus
 * while the row is attached. Other rows use the answer's own validate over the full question list.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PasswordHelper
{
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_registration_question_password, parent, false);
        return new PasswordViewHolder(v);
    }

    public static class PasswordViewHolder extends RecyclerView.ViewHolder implements RegistrationRow
    {
        boolean textWatcherAdded = false;
        /**
         * True while the field shows plain text; every bind resets it to false so that a recycled
         * row starts masked.
         */
        private boolean passwordVisible;
        ProfileItemAnswer question;
        ArrayList<ProfileItemAnswer> questions;
        /**
         * Last e-mail received through EmailChangeMessage, or null until one arrives; it is passed
         * to the password rules as the e-mail to check against.
         */
        String currentEmail = null;

        @BindView(R.id.txtPasswordWrapper)
        TextInputLayout txtPasswordWrapper;

        @BindView(R.id.txtPassword)
        TextInputEditText txtPassword;

        @BindView(R.id.txtRight)
        TextView txtRequired;

        @BindView(R.id.imgIcon)
        ImageView imgIcon;

        @BindView(R.id.imgVisibility)
        ImageView imgVisibility;

        @BindView(R.id.txtPasswordRequirements)
        TextView txtPasswordRequirements;


        public PasswordViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
            txtPassword.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
            // Registered while the row is attached to a window, so a row the list or screen has
            // let go of stops receiving events.
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // The isRegistered check is needed because EventBus throws if the same
                    // subscriber registers twice, and attach can fire again after a detach.
                    if (!EventBus.getDefault().isRegistered(PasswordViewHolder.this))
                        EventBus.getDefault().register(PasswordViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    EventBus.getDefault().unregister(PasswordViewHolder.this);
                }
            });
        }

        /**
         * Each bind fully resets the row, because a recycled holder may still carry the previous
         * answer's text, visibility state and error colour.
         */
        @Override
        public void onBindViewHolder(ProfileItemAnswer pia, ArrayList<ProfileItemAnswer> questions, FragmentManager parentFragmentManager, String entityId)
        {
            this.question = pia;
            this.questions = questions;

            // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
            // between required and optional rows.
            if (!question.isRequired()) {
                txtRequired.setVisibility(View.INVISIBLE);
            } else {
                txtRequired.setVisibility(View.VISIBLE);
            }

            txtPasswordWrapper.setHint(question.inputLabel);

            // Only the "Password" field shows the requirements text, grey at first; the watcher
            // turns it red while the rules fail.
            if (pia.fieldName.equals("Password"))
            {
                txtPasswordRequirements.setVisibility(View.VISIBLE);
                txtPasswordRequirements.setTextColor(ContextCompat.getColor(txtPasswordWrapper.getContext(), R.color.eventLightGrey));
            }
            else
            {
                txtPasswordRequirements.setVisibility(View.GONE);
            }

            // The watcher is removed before setText so that filling the field on bind does not run
            // onTextChanged, which would rewrite the answer, revalidate and post a change event;
            // it is added back right after.
            txtPassword.removeTextChangedListener(textWatcher);
            textWatcherAdded = false;
            txtPassword.setText(pia.userAnswer);
            if (!textWatcherAdded) {
                textWatcherAdded = true;
                txtPassword.addTextChangedListener(textWatcher);
            }

            if (pia.fieldName.equals("Password"))
            {
                this.imgIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                this.imgIcon.setVisibility(View.INVISIBLE);
            }

            this.imgVisibility.setOnClickListener(v -> toggleVisibility());
            // Every bind returns the field to masked input with the grey eye icon, matching
            // passwordVisible being set to false.
            this.txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.passwordVisible = false;
            this.imgVisibility.setImageResource(R.drawable.svg_visibility_grey);
        }

        private void toggleVisibility()
        {
            // The cursor position is saved so it can be restored after the input type changes.
            int selectionStart = txtPassword.getSelectionStart();

            if (passwordVisible)
            {
                //set drawable image
                imgVisibility.setImageResource(R.drawable.svg_visibility_grey);
                //hide password
                txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            else
            {
                //set drawable image
                imgVisibility.setImageResource(R.drawable.svg_visibility_black);
                //show password
                txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }

            txtPassword.setSelection(selectionStart);
            //flip flag value
            passwordVisible = !passwordVisible;

        }

        /**
         * One watcher per holder; it reads the question and questions fields when it runs, so it
         * always acts on the most recently bound answer.
         */
        private TextWatcher textWatcher = new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                question.userAnswer = charSequence.toString();

                if (question.fieldName.equals("Password"))
                {
                    // A failed rule check recolours the requirements text and returns early, so no
                    // change event is posted for an invalid password, although the answer was
                    // already updated above.
                    if (!com.cylarix.cylarix.view1.util.PasswordHelper.Companion.validate(txtPassword.getContext(), question.userAnswer, currentEmail, null, true, "").getPassed()) {
                        txtPasswordRequirements.setTextColor(ContextCompat.getColor(txtPasswordWrapper.getContext(), R.color.red));
                        return;
                    } else {
                        txtPasswordRequirements.setTextColor(ContextCompat.getColor(txtPasswordWrapper.getContext(), R.color.eventLightGrey));
                    }
                }
                else
                {
                    // Non-password rows pass the whole question list to validate; the wrapper
                    // shows vr.validationMessage until an edit validates, which clears the error.
                    ValidationResult vr = question.validate(questions);
                    if (vr.valid) {
                        txtPasswordWrapper.setError(null);
                    } else {
                        txtPasswordWrapper.setError(vr.validationMessage);
                    }
                }

                // Reached for a password that passes the rules and for any other row, whether it
                // is valid or not.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_VALUE_CHANGED));
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };

        /**
         * Runs on the main thread because it updates views. It repeats the watcher's checks
         * against the new e-mail but posts no change event; an exception, such as a null question
         * when the event arrives before any bind, is only logged.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(EmailChangeMessage emailChangeMessage)
        {
            // Exceptions are logged, not rethrown.
            try
            {
                currentEmail = emailChangeMessage.getEmail();

                if (question.fieldName.equals("Password"))
                {
                    if (!com.cylarix.cylarix.view1.util.PasswordHelper.Companion.validate(txtPassword.getContext(), question.userAnswer, currentEmail, null, true, "").getPassed()) {
                        txtPasswordRequirements.setTextColor(ContextCompat.getColor(txtPasswordWrapper.getContext(), R.color.red));
                    } else {
                        txtPasswordRequirements.setTextColor(ContextCompat.getColor(txtPasswordWrapper.getContext(), R.color.eventLightGrey));
                    }
                }
                else
                {
                    ValidationResult vr = question.validate(questions);
                    if(vr.valid) {
                        txtPasswordWrapper.setError(null);
                    } else {
                        txtPasswordWrapper.setError(vr.validationMessage);
                    }
                }
            }
            catch(Exception  e)
            {
                Timber.d("EventBus error: " + e.getMessage());
            }
        }
    }
}
