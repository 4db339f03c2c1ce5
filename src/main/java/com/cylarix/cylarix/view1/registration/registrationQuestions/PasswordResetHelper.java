/*
 * Creates the registration row that offers a password reset. The holder wires its text once, in
 * the constructor, to post a reset-password event on the default EventBus, and binding does
 * nothing because the row shows no answer data.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PasswordResetHelper
{
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_registration_question_password_reset, parent, false);
        return new PasswordViewHolder(v);
    }

    public static class PasswordViewHolder extends RecyclerView.ViewHolder implements RegistrationRow
    {
        @BindView(R.id.txtChangePassword)
        TextView txtChangePassword;

        public PasswordViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);

            // The listener is set in the constructor rather than on bind because it depends on no
            // bound data, so it stays valid when the row is recycled.
            txtChangePassword.setOnClickListener(v1 -> EventBus.getDefault().post(new BasicEvent(EventType.EVENT_USER_PROFILE_RESET_PASSWORD)));
        }

        /**
         * Left empty because the row keeps no per-answer state; the answer, question list,
         * fragment manager and entity id passed in are ignored.
         */
        @Override
        public void onBindViewHolder(ProfileItemAnswer pia, ArrayList<ProfileItemAnswer> questions, FragmentManager parentFragmentManager, String entityId)
        {

        }
    }
}
