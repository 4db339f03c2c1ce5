/*
 * Supplies the recycler row for a single-choice question whose options come from the question's
 * answer. onBindViewHolder shows the label of the current answer and, in edit mode, opens a
 * single-choice AlertDialog on click or focus. Picking an item stores the option's value, not its
 * label, as the only user answer, then posts an HRA value-changed event on the default EventBus.
 * getDisplayText maps a stored value back to its label, so the field shows labels wherever a match
 * exists.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.HraOption;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DropDownHelperV3 {

    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view5_row_hra_v3_question_dropdown, parent, false);
        return new DropDownHelperQuestionViewHolder(view);
    }


    public static class DropDownHelperQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {
        @BindView(R.id.txtDropdown)
        EditText txtDropdown;

        @BindView(R.id.imgDropDown)
        ImageView imgDropDown;

        public DropDownHelperQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Not focusable, so a tap goes to the click listener as a button press rather than
            // starting text entry.
            txtDropdown.setFocusable(false);
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean isEdit) {
            this.question = question;
            this.isSubmitted = !isEdit;

            showQuestionText();

            txtDropdown.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            // Outside edit mode the field is disabled and the arrow hidden, so the dialog can't be
            // opened.
            if (!isEdit) {
                txtDropdown.setEnabled(false);
                imgDropDown.setVisibility(View.GONE);
            } else {
                txtDropdown.setEnabled(true);
                imgDropDown.setVisibility(View.VISIBLE);

                txtDropdown.setOnClickListener(v -> {
                    showDialog(txtDropdown.getContext());
                });
                txtDropdown.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        showDialog(txtDropdown.getContext());
                    }
                });
            }

            GetAnswerResult displayAnswer = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);
            // A stored value that matches an option's value shows that option's label; an
            // unmatched value is shown as it is.
            txtDropdown.setText(getDisplayText(displayAnswer.getValue())); // display format, not value

            txtDropdown.setTextColor(ContextCompat.getColor(txtDropdown.getContext(), R.color.hra_age_gage_grey));
            txtDropdown.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            // Seeds a one-entry user answer from the display value on first bind, so a later
            // choice in the dialog clears and replaces it instead of creating a new list.
            if (question.getAnswer().getUserAnswer() == null) {
                ArrayList<String> answer = new ArrayList<>();
                answer.add(displayAnswer.getValue());
                question.getAnswer().setUserAnswer(answer);
            }

            onBindViewHolderBase();
        }

        private String getDisplayText(String value) {
            // The first option whose value equals the argument wins, so duplicate values map to
            // the first matching label.
            for (HraOption option : question.getAnswer().getOptions()) {
                if (value.equals(option.getValue())) {
                    return option.getDisplayText();
                }
            }

            return value; // couldn't find
        }


        private void showDialog(Context context) {
            // Both arrays stay index-aligned with the option list, so the index the dialog reports
            // selects both the stored value and the label. With three options, tapping the second
            // item stores proposedAnswers[1] and shows displayAnswers[1].
            String[] proposedAnswers = new String[question.getAnswer().getOptions().size()];
            String[] displayAnswers = new String[question.getAnswer().getOptions().size()];

            int i = 0;
            for (HraOption option : question.getAnswer().getOptions()) {
                proposedAnswers[i] = option.getValue();
                displayAnswers[i] = option.getDisplayText();
                i++;
            }

            final String[] finalProposedAnswers = proposedAnswers.clone();
            final String[] finalDisplayAnswers = displayAnswers.clone();

            AlertDialog.Builder builder = new AlertDialog.Builder(txtDropdown.getContext());
            builder.setTitle(question.getDetail().getText());
            // A checked index of -1 opens the list with no item preselected, even when an answer
            // already exists.
            builder.setSingleChoiceItems(displayAnswers, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int index) {
                    String answer = finalProposedAnswers[index];
                    String displayAnswer = finalDisplayAnswers[index];

                    txtDropdown.setText(displayAnswer);

                    // Any earlier choice is cleared, so the list holds only the newly chosen
                    // value.
                    if (question.getAnswer().getUserAnswer() == null) {
                        question.getAnswer().setUserAnswer(new ArrayList<>());
                    } else {
                        question.getAnswer().getUserAnswer().clear();
                    }

                    question.getAnswer().getUserAnswer().add(answer);

                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));

                    // Single-choice items don't dismiss the dialog by themselves, so it is closed
                    // once the choice is stored.
                    dialogInterface.dismiss();
                }
            });
            // The handler is empty; the button's default dismissal closes the dialog and leaves
            // the stored answer unchanged.
            builder.setNegativeButton(context.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.show();
        }
    }
}
