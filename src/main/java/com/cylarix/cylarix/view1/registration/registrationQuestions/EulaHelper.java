/*
 * Builds and binds the registration row where the user accepts the EULA. The static factory
 * inflates the row layout and hands it to EulaHolder. On each bind, the holder shows the answer's
 * "true"/"false" string as a checkbox, writes changes back into that same answer object and posts
 * a registration-changed event on the default EventBus. Tapping the EULA or privacy text opens
 * GenericNotificationActivity with a one-item notification list for the bound entity id, adding a
 * Spanish language code when the holder's language is Spanish.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view1.notifications2.GenericNotification;
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity;
import com.cylarix.cylarix.view1.notifications2.NotificationType;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class EulaHelper
{
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, MultiLingualHelper.Language language)
    {
        // The layout is inflated against the parent for its layout params but not attached,
        // because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_registration_question_eula, parent, false);
        return new EulaHolder(v, language);
    }

    public static class EulaHolder extends RecyclerView.ViewHolder implements RegistrationRow
    {
        /**
         * question and entityId are replaced on every bind; the click handlers read entityId at
         * tap time, so they open documents for the most recently bound row.
         */
        ProfileItemAnswer question;
        String entityId;
        MultiLingualHelper.Language language;

        @BindView(R.id.txtFocusCatcher)
        EditText txtFocusCatcher;

        @BindView(R.id.checkBoxEula)
        CheckBox checkBoxEula;

        @BindView(R.id.txtEula)
        TextView txtEula;

        @BindView(R.id.txtPrivacyPolicy)
        TextView txtPrivacyPolicy;

        public EulaHolder(View v, MultiLingualHelper.Language language)
        {
            super(v);
            // ButterKnife fills the @BindView fields through the generated binding, so the views
            // can be used only after this call.
            ButterKnife.bind(this, v);
            this.language = language;
        }

        @Override
        public void onBindViewHolder(ProfileItemAnswer pia, ArrayList<ProfileItemAnswer> questions, FragmentManager parentFragmentManager, String entityId)
        {
            this.question = pia;
            this.entityId = entityId;

            // The listener is cleared before setChecked so that restoring a recycled row's state
            // neither writes back into the answer nor posts a change event; any value other than
            // "true", including null, shows unchecked.
            checkBoxEula.setOnCheckedChangeListener(null);
            checkBoxEula.setChecked("true".equals(pia.userAnswer));

            // The lambda captures this bind's answer, and the next bind replaces the listener, so
            // a recycled holder never writes into an earlier row's answer.
            checkBoxEula.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(isChecked)
                {
                    pia.userAnswer = "true";
                }
                else
                {
                    pia.userAnswer = "false";
                }
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_REGISTRATION_VALUE_CHANGED));
            });

            txtPrivacyPolicy.setOnClickListener(v -> showPrivacy());
            txtEula.setOnClickListener(v -> showEULA());

            // hide the soft keyboard whenever the focus catcher takes focus
            txtFocusCatcher.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) txtFocusCatcher.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtFocusCatcher.getWindowToken(), 0);
                }
            });
        }

        private void showEULA()
        {
            Intent i = new Intent(txtPrivacyPolicy.getContext(), GenericNotificationActivity.class);

            Bundle bundle = new Bundle();
            ArrayList<GenericNotification> items = new ArrayList<>();
            items.add(new GenericNotification(NotificationType.Eula, entityId));
            // The list is wrapped with Parceler under the "EXTRA_NOTIFICATIONS" key; for any
            // language other than Spanish, no language code extra is added.
            bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap(items));

            if(language == MultiLingualHelper.Language.Spanish){
                bundle.putString("EXTRA_LANGUAGE_CODE","es-419");
            }

            i.putExtras(bundle);
            txtPrivacyPolicy.getContext().startActivity(i);
        }

        private void showPrivacy()
        {
            // Same steps as showEULA except for the notification type, so changes to the extras
            // must be made in both methods.
            Intent i = new Intent(txtPrivacyPolicy.getContext(), GenericNotificationActivity.class);

            Bundle bundle = new Bundle();
            ArrayList<GenericNotification> items = new ArrayList<>();
            items.add(new GenericNotification(NotificationType.Privacy, entityId));
            bundle.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap(items));

            if(language == MultiLingualHelper.Language.Spanish){
                bundle.putString("EXTRA_LANGUAGE_CODE","es-419");
            }

            i.putExtras(bundle);
            txtPrivacyPolicy.getContext().startActivity(i);
        }
    }
}
