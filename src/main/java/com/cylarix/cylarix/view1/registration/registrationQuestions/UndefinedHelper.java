/*
 * Supplies the fallback row for registration questions. onCreateViewHolder inflates the
 * undefined-question layout and wraps it in a TextViewHolder, whose constructor binds the label
 * through ButterKnife. onBindViewHolder then shows the answer's field name after an "UNDEFINED: "
 * prefix.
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

import java.util.ArrayList;

public class UndefinedHelper {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches rows itself; passing parent
        // still lets the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view1_row_registration_question_undefined, parent, false);

        return new TextViewHolder(itemView);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder implements RegistrationRow {
        @BindView(R.id.txtQuestionTextLong)
        TextView txtQuestionTextLong;

        public TextViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor ensures txtQuestionTextLong is set before any
            // onBindViewHolder call reads it.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(ProfileItemAnswer viewModel,
                                     ArrayList<ProfileItemAnswer> allItems,
                                     FragmentManager fragmentManager, String keyId) {
            // Only fieldName is used; allItems, fragmentManager and keyId are ignored. A null
            // fieldName displays as "UNDEFINED: null".
            txtQuestionTextLong.setText("UNDEFINED: " + viewModel.fieldName);
        }
    }
}
