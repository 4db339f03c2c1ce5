/*
 * Shows a question that takes no answer as a plain text row. The factory inflates the row layout,
 * and the holder, bound by ButterKnife, sets only the question text with the shared HRA font size
 * in points and a grey colour. Bind ignores the fragment manager and canEdit, writes no answer and
 * posts no event.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.util.TypedValue;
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

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;

public class NoAnswerHelperV3 {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_hra_v3_question_no_answer, parent, false);
        return new NoAnswerQuestionViewHolder(view);
    }

    public static class NoAnswerQuestionViewHolder extends RecyclerView.ViewHolder implements HraRowV3 {
        @BindView(R.id.txtQuestionText)
        TextView txtQuestionText;

        @BindView(R.id.imgMoreInfo)
        ImageView imgMoreInfo;

        HraV3Question question;

        public NoAnswerQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager supportFragmentManager, boolean canEdit) {
            this.question = question;
            txtQuestionText.setText(question.getDetail().getText());
            // The size constant comes from AbstractQuestionHolderV3 by name, because this holder
            // extends RecyclerView.ViewHolder directly rather than that class.
            txtQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AbstractQuestionHolderV3.HRA_FONT_SIZE);
            txtQuestionText.setTextColor(ContextCompat.getColor(txtQuestionText.getContext(), R.color.hra_age_gage_grey));
        }
    }
}
