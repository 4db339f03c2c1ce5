/*
 * Renders a question as two text labels, its name and its answer type, with no input controls and
 * nothing written back to the question. The static factory inflates the row layout and wraps it in
 * the holder, whose labels are bound in its constructor.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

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
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflatedView = inflater.inflate(R.layout.view1_row_hra_v3_question_unknown, parent, false);
        return new UndefinedQuestionViewHolder(inflatedView);
    }

    public static class UndefinedQuestionViewHolder extends RecyclerView.ViewHolder implements HraRowV3 {
        @BindView(R.id.txtQuestionName)
        TextView txtQuestionName;

        @BindView(R.id.txtAnswerType)
        TextView txtAnswerType;

        public UndefinedQuestionViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        HraV3Question question;

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fm, boolean editable) {

            this.question = question;

            txtQuestionName.setText("Name: " +  question.getName());
            // getAnswer must be non-null; the answer type is shown as-is after the "A-Type: "
            // prefix.
            txtAnswerType.setText("A-Type: " +  question.getAnswer().getAnswerType());
        }
    }
}
