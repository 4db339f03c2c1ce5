/*
 * Gives a RecyclerView rows for the questions that are currently visible, and gathers answers and
 * validity from them. Each question's visibility is worked out from the shared id map and the
 * formula answers. updateVisibleQuestions recomputes visibility and refreshes the list only when
 * the set of visible ids changes. Each row's layout is picked from the question type, with metric
 * or imperial mode taken from the user's preferred units, and rows that implement HraRowV3 are
 * bound to their question and the edit flag. getAnswers covers every question, visible or not,
 * while isValid checks only the visible ones.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylarix.cylarix.network1.v3Hra.hra.FormulaAnswer;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.network1.v3Hra.hra.QuestionTypeV3;
import com.cylarix.cylarix.network1.v3Hra.hra.SubmitAssessmentPageRequestAnswerV3;
import com.cylarix.cylarix.network1.v3Hra.hra.ValidationResultV3;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.view1.BaseCylarixActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HraQuestionAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full question list in display order; visibleQuestions is built from it in the same order.
     */
    ArrayList<HraV3Question> questions;
    public HashMap<String, HraV3Question> questionHashMap;
    BaseCylarixActivity activity;
    AuthenticateV3Result authenticateResult;
    ArrayList<FormulaAnswer> formulaAnswers;
    ArrayList<HraV3Question> visibleQuestions = new ArrayList<>();
    /**
     * Rows read this only while they are being bound, so a change reaches rows already shown only
     * after they are rebound. isValid reads it on each call.
     */
    public boolean canEdit = true;

    public HraQuestionAdapterV3 (ArrayList<HraV3Question> questions, HashMap<String, HraV3Question> questionHashMap, BaseCylarixActivity activity, AuthenticateV3Result authenticateResult, ArrayList<FormulaAnswer> formulaAnswers) {
        this.questions = questions;
        this.questionHashMap = questionHashMap;
        this.activity = activity;
        this.authenticateResult = authenticateResult;
        this.formulaAnswers = formulaAnswers;
        updateVisibleQuestions();
    }

    @Override
    public int getItemCount() {
        return visibleQuestions.size();
    }

    /**
     * Recomputes each question's visibility. The new list is swapped in and the whole list redrawn
     * only when its ids differ from the current ones, so a call that changes nothing causes no
     * redraw.
     */
    public void updateVisibleQuestions() {
        ArrayList<HraV3Question> questions = new ArrayList<>();
        for (HraV3Question item : this.questions) {
            boolean isVisible = item.isVisible(this.questionHashMap,  this.formulaAnswers);
            if (isVisible) {
                questions.add(item);
            }
        }
        if (!hasSameQuestions(this.visibleQuestions, questions)) {
            for (HraV3Question item : this.questions) {
                boolean isVisible = item.isVisible(this.questionHashMap, this.formulaAnswers);
                if (isVisible) {
                    this.visibleQuestions.add(item);
                }
            }
            this.visibleQuestions = questions;
            notifyDataSetChanged();
        }
    }

    /**
     * Compares ids as sorted lists joined with "--", so order is ignored but counts matter. [b, a]
     * and [a, b] both give "a--b" and match, while [a] and [a, a] do not. The same ids in a new
     * order therefore cause no refresh.
     */
    private boolean hasSameQuestions(ArrayList<HraV3Question> firstQuestions, ArrayList<HraV3Question> secondQuestions) {
        ArrayList<String> firstIds = new ArrayList<>();
        for (HraV3Question item: firstQuestions) {
            firstIds.add(item.getId());
        }
        Collections.sort(firstIds);
        String allFirstIds = TextUtils.join("--", firstIds);

        ArrayList<String> secondIds = new ArrayList<>();
        for (HraV3Question item: secondQuestions) {
            secondIds.add(item.getId());
        }
        Collections.sort(secondIds);
        String allSecondIds = TextUtils.join("--", secondIds);
        if (allFirstIds.equals(allSecondIds)) {
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Created before the switch to serve as the fallback for any type not listed.
        RecyclerView.ViewHolder viewHolder = UndefinedHelperV3.onCreateViewHolder(viewGroup);
        // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back to the
        // type.
        QuestionTypeV3 type = QuestionTypeV3.values()[viewType];
        switch (type) {
            case DatePicker:
                return DatepickerHelperhraQuestionV3.onCreateViewHolder(viewGroup);
            case DropDown:
                return DropDownHelperV3.onCreateViewHolder(viewGroup);
            case Checkbox:
                return CheckboxHelperV3.onCreateViewHolder(viewGroup);
            case Numerical:
                // Numerical rows are metric only when the weight units are exactly "Kilograms".
                // The two length cases below treat any value other than "FeetInches" or "Inches"
                // as metric.
                boolean isMetric = authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getWeightUnits().equals("Kilograms");
                return NumericalHelperV3.onCreateViewHolder(viewGroup, isMetric);
            case NoAnswer:
                return NoAnswerHelperV3.onCreateViewHolder(viewGroup);
            case RadioButton:
                return RadioButtonHelperV3.onCreateViewHolder(viewGroup);
            case LengthSplit:
                boolean isMetricSplit = !authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getHeightUnits().equals("FeetInches");
                return HeightHelperV3.onCreateViewHolder(viewGroup, isMetricSplit);
            case LengthSingle:
                boolean isMetricSingle = !authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getLengthUnits().equals("Inches");
                return LengthShortHelperV3.onCreateViewHolder(viewGroup, isMetricSingle);
            default:
                return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Holders that do not implement HraRowV3 are left unbound.
        if (viewHolder instanceof HraRowV3) {
            HraV3Question question = this.visibleQuestions.get(position);
            ((HraRowV3)viewHolder).onBindViewHolder(question, activity.getSupportFragmentManager(), canEdit);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return visibleQuestions.get(position).getQuestionType().ordinal();
    }

    /**
     * Collects answers for every question, including hidden ones. A numerical answer that is
     * missing, empty, or a single null, "", "[]" or "null" entry is sent with an empty list. All
     * other answers are added as item.getAnswer returns them.
     */
    public ArrayList<SubmitAssessmentPageRequestAnswerV3> getAnswers(HashMap<String, HraV3Question>questionHashMap) {
        ArrayList<SubmitAssessmentPageRequestAnswerV3> answers = new ArrayList<>();
        for (HraV3Question item : questions) {
            if (item.getQuestionType() == QuestionTypeV3.Numerical) {
                if (item.getAnswer().getUserAnswer() == null ||
                        item.getAnswer().getUserAnswer().size() == 0 ||
                        (item.getAnswer().getUserAnswer().size() == 1 && item.getAnswer().getUserAnswer().get(0) == null) ||
                        (item.getAnswer().getUserAnswer().size() == 1 && item.getAnswer().getUserAnswer().get(0).equals("")) ||
                        (item.getAnswer().getUserAnswer().size() == 1 && item.getAnswer().getUserAnswer().get(0).equals("[]")) ||
                        (item.getAnswer().getUserAnswer().size() == 1 && item.getAnswer().getUserAnswer().get(0).equals("null"))) {
                    SubmitAssessmentPageRequestAnswerV3 answer = item.getAnswer(questionHashMap);
                    answer.setUserAnswer(new ArrayList<String>());
                    answers.add(answer);
                } else {
                    answers.add(item.getAnswer(questionHashMap));
                }
            } else {
                answers.add(item.getAnswer(questionHashMap));
            }
        }
        return answers;
    }

    /**
     * Stops at the first visible question that fails, and returns true when no question is
     * visible. Passing !canEdit matches the isSubmitted flag that rows use.
     */
    public boolean isValid() {
        for (HraV3Question item : this.visibleQuestions) {
            ValidationResultV3 validationResult = item.validate(!canEdit, this.activity);
            if (!validationResult.getValid()) {
                return false;
            }
        }
        return true;
    }
}
