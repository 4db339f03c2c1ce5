/*
 * Builds and binds the drop-down question row, where the user picks one answer. The text field
 * shows the display label of the stored answer. When editing is allowed, a tap or focus opens an
 * AlertDialog listing the question's options. Picking one stores that option's value as the only
 * answer entry, updates the field and posts a value-changed event on the EventBus. Answers hold
 * option values, while the field and dialog show labels, so getDisplayText and the parallel arrays
 * in showDialog translate between the two.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DropDownHelperV3 {
    public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent){
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.view1_row_hra_v3_question_dropdown, parent, false );
        return new DropDownHelperQuestionViewHolder(v);
    }


    public static class DropDownHelperQuestionViewHolder extends AbstractQuestionHolderV3 implements HraRowV3 {

        @BindView(R.id.txtDropdown) EditText txtDropdown;
        @BindView(R.id.imgDropDown) ImageView imgDropDown;


        public DropDownHelperQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The field is not focusable, so a tap goes to the click listener instead of placing a
            // text cursor.
            txtDropdown.setFocusable(false);
        }

        @Override
        public void onBindViewHolder(HraV3Question question, FragmentManager fragmentManager, boolean canEdit) {
            this.question = question;
            this.isSubmitted = !canEdit;

            showQuestionText();
            // Multi-line input lets long option labels wrap inside the field.
            txtDropdown.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            if(!canEdit){
                txtDropdown.setEnabled(false);
                // GONE removes the arrow and its space when the row is read-only.
                imgDropDown.setVisibility(View.GONE);
            }else{
                txtDropdown.setEnabled(true);
                imgDropDown.setVisibility(View.VISIBLE);
                txtDropdown.setOnClickListener(view -> showDialog(txtDropdown.getContext()));
                txtDropdown.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                    if (hasFocus) {
                        showDialog(txtDropdown.getContext());
                    }
                });
            }

            GetAnswerResult result = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, isSubmitted);

            // The stored value is translated to its option label before display.
            txtDropdown.setText(getDisplayText(result.getValue()));
            txtDropdown.setTextColor(ContextCompat.getColor(txtDropdown.getContext(), R.color.hra_age_gage_grey));
            txtDropdown.setTextSize(TypedValue.COMPLEX_UNIT_PT, HRA_FONT_SIZE);

            // A missing answer list is seeded with the display value, which may be null. A later
            // selection then clears and reuses the list.
            if(question.getAnswer().getUserAnswer() == null){
                ArrayList<String> uAnswer = new ArrayList<>();
                uAnswer.add(result.getValue());
                question.getAnswer().setUserAnswer(uAnswer);
            }

            onBindViewHolderBase();
        }

        /**
         * Returns the label of the first option whose value equals value, or value itself when
         * none matches. With options [("1","Yes")], "1" gives "Yes" and "2" gives "2".
         */
        private String getDisplayText(String value){
            for(HraOption option : question.getAnswer().getOptions()){
                if(value.equals(option.getValue())){
                    return option.getDisplayText();
                }
            }
            return value;
        }

        private void showDialog(Context context) {
            // Both arrays are filled in option order, so index which in the click handler picks
            // the value and the label of the same option.
            String[] choices = new String[question.getAnswer().getOptions().size()];
            String[] displayChoices = new String[question.getAnswer().getOptions().size()];
            int idx = 0;
            for(HraOption option : question.getAnswer().getOptions()){
                choices[idx] = option.getValue();
                displayChoices[idx] =  option.getDisplayText();
                idx++;
            }
            String[] finalChoices = choices.clone();
            String[] finalDisplayChoices = displayChoices.clone();

            AlertDialog.Builder builder = new AlertDialog.Builder(txtDropdown.getContext());
            builder.setTitle(question.getDetail().getText());

            // A checked index of -1 starts the list with no item selected, even when an answer
            // exists.
            builder.setSingleChoiceItems(displayChoices, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The option value is stored as the answer, while the field shows the option's
                    // label.
                    String answer = finalChoices[which];
                    txtDropdown.setText(finalDisplayChoices[which]);

                    // A selection replaces any previous answer, so the list ends with exactly one
                    // entry.
                    if(DropDownHelperQuestionViewHolder.this.question.getAnswer().getUserAnswer() == null){
                        DropDownHelperQuestionViewHolder.this.question.getAnswer().setUserAnswer(new ArrayList<String>());
                    }else {
                        DropDownHelperQuestionViewHolder.this.question.getAnswer().getUserAnswer().clear();
                    }

                    DropDownHelperQuestionViewHolder.this.question.getAnswer().getUserAnswer().add(answer);
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_VALUE_CHANGED));
                    dialog.dismiss();
                }
            });

            // The cancel listener is empty: AlertDialog closes itself on the button and the answer
            // stays untouched.
            builder.setNegativeButton(context.getString(R.string.general_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) { }
            });

            builder.show();
        }
    }
}
