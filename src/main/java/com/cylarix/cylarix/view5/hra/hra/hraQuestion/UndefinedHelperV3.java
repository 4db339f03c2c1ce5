/*
 * Shows a plain diagnostic row for a question whose answer type no other row handles, printing the
 * question's name and answer type. Binding only fills two labels; the fragment manager and the
 * editable flag are accepted but not used.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;

public class UndefinedHelperV3 {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view5_row_hra_v3_question_unknown, parent, false);
        return new UndefinedHelperV3.UndefinedQuestionViewHolder(view);
    }

    /**
     * Unlike the other question holders, this one implements the row interface directly and keeps
     * its own question reference.
     */
    public static class UndefinedQuestionViewHolder  extends RecyclerView.ViewHolder implements HraRowV3 {

        @BindView(R.id.txtQuestionName)
        TextView txtQuestionName;
        @BindView(R.id.txtAnswerType)
        TextView txtAnswerType;

        HraV3Question question;

        public UndefinedQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(HraV3Question question, androidx.fragment.app.FragmentManager fragmentManager, boolean isHraAssessmentEditable) {
            this.question = question;
            // The labels are fixed prefixes joined to raw model values, and a null name prints as
            // "null".
            txtQuestionName.setText("Name: " + question.getName());
            txtAnswerType.setText("A-Type: " + question.getAnswer().getAnswerType());
        }
    }
}
