/*
 * Creates and binds registration rows for email questions, keeping each answer in step with the
 * typed text and with other email rows. A bind stores the question and list, then sets text,
 * visibility and enabled state from the display mode and isPreferredEmail, and attaches one text
 * watcher. Each text change writes the answer (and, for the preferred email, the profile's
 * preferredEmail), validates it and posts change events on the default EventBus. Each holder
 * registered while its view is attached receives the email-changed event and revalidates its own
 * question, so a change in one email row updates the others.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.network1.getUserProfile.UserProfile;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class EmailHelper {
    /**
     * The UserProfile is passed to every holder made here; preferred-email rows read and write its
     * preferredEmail.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, RegistrationQuestionAdapter.Display display, UserProfile profile) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_registration_question_email, parent, false);
        return new EmailViewHolder(mView, display, profile);
    }

	public static class EmailViewHolder extends RecyclerView.ViewHolder implements RegistrationRow {
		ProfileItemAnswer question;
		ArrayList<ProfileItemAnswer> questions;
		RegistrationQuestionAdapter.Display display;
		@BindView(R.id.txtEmailWrapper) TextInputLayout txtEmailWrapper;
		@BindView(R.id.txtEmail) TextInputEditText txtEmail;
		@BindView(R.id.txtRight) TextView txtRequired;
        @BindView(R.id.imgIcon) ImageView imgIcon;
        @BindView(R.id.txtEmailNotice) TextView txtEmailNotice;
        UserProfile profile;

        /**
         * addTextChangedListener adds rather than replaces, so this flag keeps a rebound holder
         * from getting the watcher twice.
         */
        boolean textWatcherAdded = false;
        private TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change writes the answer first, so the validation below and other rows see
                // the new text.
                question.userAnswer = s.toString();

                // A preferred-email row copies the text into the profile; other rows post
                // EmailChangeMessage with the new text instead.
                if (question.isPreferredEmail) {
                    profile.preferredEmail = s.toString();
                } else {
                    EventBus.getDefault().post(new EmailChangeMessage(s.toString()));
                }

                // Validated against the full list after the answer is stored.
                ValidationResult result = question.validate(questions);

                if (result.valid) {
                    txtEmailWrapper.setError(null);
                } else {
                    txtEmailWrapper.setError(result.validationMessage);
                }

                // The email-changed event reaches every registered email row, this one included,
                // which revalidates in onMessageEvent.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_VALUE_CHANGED));
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_EMAIL_CHANGED));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

		public EmailViewHolder(View itemView, RegistrationQuestionAdapter.Display display, UserProfile profile)   {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.profile = profile;
			this.display = display;

            txtEmail.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);

            // Registered while the row is attached to a window, so a row the list or screen has
            // let go of stops receiving events.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!EventBus.getDefault().isRegistered(EmailViewHolder.this))
                        EventBus.getDefault().register(EmailViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Pairs with the register above, so only rows whose views are attached get
                    // events.
                    EventBus.getDefault().unregister(EmailViewHolder.this);
                }
            });
		}

		@Override
        public void onBindViewHolder(ProfileItemAnswer question, ArrayList<ProfileItemAnswer> questions, FragmentManager fragmentManager, String entityId) {
			this.question = question;
			this.questions = questions;

			txtEmailWrapper.setHint(question.inputLabel);

			// Unlike the date and dropdown rows, this marker ignores the display mode here; the
			// UserProfile case is handled further down.
			if(!question.isRequired()) {
				txtRequired.setVisibility(View.INVISIBLE);
			}
			else {
				txtRequired.setVisibility(View.VISIBLE);
			}

			// Once the watcher is attached, the setText calls below also run it on a rebind,
			// writing the shown text into the newly bound question and posting the change events.
			if (question.isPreferredEmail) {
			    txtEmail.setText(profile.preferredEmail);

			    // A preferred email with no value hides the field entirely; one with a value is
			    // shown but cannot be edited.
			    if (profile.preferredEmail == null || profile.preferredEmail.length() == 0)  {
                    txtEmail.setVisibility(View.GONE);
                } else {
                    txtEmail.setVisibility(View.VISIBLE);
                    txtEmail.setEnabled(false);
                }
            } else {
                txtEmail.setVisibility(View.VISIBLE);
                txtEmail.setEnabled(true);
                txtEmail.setText(question.userAnswer);
            }

            // The icon shows only for the question whose fieldName is "Email", and never in the
            // UserProfile display.
            if(question.fieldName.equals("Email") && this.display != RegistrationQuestionAdapter.Display.UserProfile) {
                imgIcon.setVisibility(View.VISIBLE);
            }
            else {
                imgIcon.setVisibility(View.INVISIBLE);
            }

            // In the UserProfile display a non-preferred email is read-only with no marker, and no
            // watcher is added for it.
            if (this.display == RegistrationQuestionAdapter.Display.UserProfile && !question.isPreferredEmail) {
                txtRequired.setVisibility(View.INVISIBLE);
                txtEmail.setEnabled(false);
            }
            else if(textWatcherAdded == false) {
                textWatcherAdded = true;
                txtEmail.addTextChangedListener(textWatcher);
            }

			// The notice shows only for non-preferred emails in the UserProfile display.
			if (this.display == RegistrationQuestionAdapter.Display.UserProfile) {
			    if (question.isPreferredEmail) {
                    txtEmailNotice.setVisibility(View.GONE);
                } else {
                    txtEmailNotice.setVisibility(View.VISIBLE);
                }
            } else {
                txtEmailNotice.setVisibility(View.GONE);
            }
		}

		/**
		 * Delivered on the main thread, so it can update the error text directly.
		 */
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onMessageEvent(BasicEvent event) {
			// Errors are only logged.
			try {
				// Other event types are ignored; an email change anywhere revalidates this row's
				// own answer against the list.
				if (event.getEventType() == EventType.EVENT_REGISTRATION_EMAIL_CHANGED) {

					ValidationResult result = question.validate(questions);

					if (result.valid) {
						txtEmailWrapper.setError(null);
					} else {
						txtEmailWrapper.setError(result.validationMessage);
					}
				}
			}
			catch(Exception e) {
				// Any exception here is caught and logged at debug level, so it does not reach the
				// code that posted the event.
				Timber.d("EventBus error: " + e.getMessage());
			}
		}
	}
}
