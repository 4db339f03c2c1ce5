/*
 * Builds and binds the RecyclerView row for a question that takes no answer: only the question
 * text and an info image. onCreateViewHolder inflates the row, and onBindViewHolder stores the
 * question and styles its text. The holder does not extend AbstractQuestionHolderV3, so it has no
 * validation, no text watcher and no value-changed events.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;

public class NoAnswerHelperV3 {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_no_answer, parent, false);
        return new NoAnswerQuestionViewHolder(view);
    }

    public static class NoAnswerQuestionViewHolder extends RecyclerView.ViewHolder implements HraRowV3 {

        HraV3Question question;
        @BindView(R.id.imgMoreInfo)
        ImageView imgMoreInfo;
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        public NoAnswerQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The fragment manager and canEdit are not used, since the row has nothing to edit.
         */
        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {
            this.question = question;
            txtQuestionText.setText(question.getDetail().getText());
            // The holder reads the shared font size through AbstractQuestionHolderV3 because it
            // does not inherit the constant.
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AbstractQuestionHolderV3.HRA_FONT_SIZE);
            txtQuestionText.setTextColor(ContextCompat.getColor(txtQuestionText.getContext(), R.color.hra_age_gage_grey));
        }
    }
}
