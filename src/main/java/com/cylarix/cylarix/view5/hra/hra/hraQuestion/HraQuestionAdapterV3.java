/*
 * Backs the questionnaire's RecyclerView. It shows only the questions whose visibility rules
 * currently pass and builds a row type for each question type. questions holds every question in
 * order, and visibleQuestions is the shown subset that all positions refer to. The callers share
 * questionHashMap, formulaAnswers and canEdit with the rows, and they must call
 * updateVisibleQuestions after answers change so that rows appear or disappear. getAnswers
 * collects answers from every question, but isValid checks only the visible ones.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylarix.cylarix.network1.v3Hra.hra.FormulaAnswer;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.network1.v3Hra.hra.QuestionTypeV3;
import com.cylarix.cylarix.network1.v3Hra.hra.SubmitAssessmentPageRequestAnswerV3;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.view1.BaseCylarixActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HraQuestionAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The full question list. It is used for visibility filtering and answer collection.
     */
    ArrayList<HraV3Question> questions;
    /**
     * The rows currently shown. It is indexed by adapter position in getItemViewType and
     * onBindViewHolder.
     */
    ArrayList<HraV3Question> visibleQuestions = new ArrayList<>();
    public HashMap<String, HraV3Question> questionHashMap;
    /**
     * Passed to rows as isEnabled. isValid uses its reverse as the submitted flag.
     */
    public boolean canEdit = true;
    BaseCylarixActivity activity;
    AuthenticateV3Result authenticateResult;
    ArrayList<FormulaAnswer> formulaAnswers;

    public HraQuestionAdapterV3(
            ArrayList<HraV3Question> questions,
            HashMap<String, HraV3Question> questionHashMap,
            BaseCylarixActivity activity,
            AuthenticateV3Result authenticateResult,
            ArrayList<FormulaAnswer> formulaAnswers) {
        this.questions = questions;
        this.questionHashMap = questionHashMap;
        this.activity = activity;
        this.authenticateResult = authenticateResult;
        this.formulaAnswers = formulaAnswers;

        // Builds the initial visible list. Because the empty list starts out different from any
        // non-empty result, the first call always fills it.
        updateVisibleQuestions();
    }

    @Override
    public int getItemCount() {
        return visibleQuestions.size();
    }

    /**
     * Filters questions through each question's visibility rules, which can depend on other
     * answers in questionHashMap and on formulaAnswers.
     */
    public void updateVisibleQuestions() {
        ArrayList<HraV3Question> newQuestions = new ArrayList<>();
        for (HraV3Question question : questions) {
            if (question.isVisible(questionHashMap, formulaAnswers)) {
                newQuestions.add(question);
            }
        }

        boolean hasSameQuestions = hasSameQuestions(visibleQuestions, newQuestions);

        // The whole list is redrawn only when the set of visible ids changes. The same ids in a
        // different order do not count as a change.
        if (!hasSameQuestions) {
            for (HraV3Question question : questions) {
                if (question.isVisible(questionHashMap, formulaAnswers)) {
                    visibleQuestions.add(question);
                }
            }

            visibleQuestions = newQuestions;
            notifyDataSetChanged();
        }
    }

    // Compares the two lists by their sorted question ids
    private boolean hasSameQuestions(ArrayList<HraV3Question> questions1, ArrayList<HraV3Question> questions2) {
        ArrayList<String> array1 = new ArrayList<>();
        for (HraV3Question question : questions1) {
            array1.add(question.getId());
        }
        Collections.sort(array1);
        String questionList1 = TextUtils.join("--", array1);

        ArrayList<String> array2 = new ArrayList<>();
        for (HraV3Question question : questions2) {
            array2.add(question.getId());
        }
        Collections.sort(array2);
        String questionList2 = TextUtils.join("--", array2);

        return questionList1.equals(questionList2);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Question types with no case below keep this undefined-row holder.
        RecyclerView.ViewHolder viewHolder = UndefinedHelperV3.onCreateViewHolder(parent);
        // viewType is the enum ordinal that getItemViewType returns, so it maps back to the
        // question type one to one.
        QuestionTypeV3 questionType = QuestionTypeV3.values()[viewType];

        switch (questionType) {
            case NoAnswer:
                viewHolder = NoAnswerHelperV3.onCreateViewHolder(parent);
                break;
            case DatePicker:
                viewHolder = DatepickerHelperhraQuestionV3.onCreateViewHolder(parent);
                break;
            case RadioButton:
                viewHolder = RadioButtonHelperV3.onCreateViewHolder(parent);
                break;
            case Checkbox:
                viewHolder = CheckboxHelperV3.onCreateViewHolder(parent);
                break;
            case LengthSingle:
                // Metric unless the length unit is exactly "Inches". Any other value, including
                // different letter case, chooses metric.
                boolean isMetricLengthSingle = !authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getLengthUnits().equals("Inches");
                viewHolder = LengthShortHelperV3.onCreateViewHolder(parent, isMetricLengthSingle);
                break;
            case LengthSplit:
                // Height uses the height unit setting. Metric unless it is exactly "FeetInches".
                boolean isMetricLenth = !authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getHeightUnits().equals("FeetInches");
                viewHolder = HeightHelperV3.onCreateViewHolder(parent, isMetricLenth);
                break;
            case DropDown:
                viewHolder = DropDownHelperV3.onCreateViewHolder(parent);
                break;
            case Numerical:
                // In the reverse sense to the length cases, this is metric only when the weight
                // unit is exactly "Kilograms".
                boolean isMetric = authenticateResult.getData().getUser().getUserDetails().getPreferredUnits().getWeightUnits().equals("Kilograms");
                viewHolder = NumericalHelperV3.onCreateViewHolder(parent, isMetric);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders that implement HraRowV3 receive a question. Any other holder is left
        // unbound.
        if (viewHolder instanceof HraRowV3) {
            HraV3Question question = visibleQuestions.get(position);
            ((HraRowV3) viewHolder).onBindViewHolder(question, activity.getSupportFragmentManager(), canEdit);
        }
    }

    @Override
    public int getItemViewType(int position) {
        HraV3Question question = visibleQuestions.get(position);
        return question.getQuestionType().ordinal();
    }

    /**
     * Walks all questions, including hidden ones, and uses the map passed in rather than the
     * field.
     */
    public ArrayList<SubmitAssessmentPageRequestAnswerV3> getAnswers(HashMap<String, HraV3Question> questionHashMap) {
        ArrayList<SubmitAssessmentPageRequestAnswerV3> answers = new ArrayList<>();

        for (HraV3Question question : questions) {

            // A numerical answer that is missing, empty, or a single null, "", "[]" or "null"
            // entry is sent with an empty user answer list instead of its stored value.
            if (question.getQuestionType() == QuestionTypeV3.Numerical &&
                    (question.getAnswer().getUserAnswer() == null ||
                            question.getAnswer().getUserAnswer().size() == 0 ||
                            (question.getAnswer().getUserAnswer().size() == 1 && question.getAnswer().getUserAnswer().get(0) == null) ||
                            (question.getAnswer().getUserAnswer().size() == 1 && question.getAnswer().getUserAnswer().get(0).equals("")) ||
                            (question.getAnswer().getUserAnswer().size() == 1 && question.getAnswer().getUserAnswer().get(0).equals("[]")) ||
                            (question.getAnswer().getUserAnswer().size() == 1 && question.getAnswer().getUserAnswer().get(0).equals("null")))) {
                SubmitAssessmentPageRequestAnswerV3 submitAssessmentPageRequestAnswerV3 = question.getAnswer(questionHashMap);
                submitAssessmentPageRequestAnswerV3.setUserAnswer(new ArrayList<>());
                answers.add(submitAssessmentPageRequestAnswerV3);
                continue;
            }

            answers.add(question.getAnswer(questionHashMap));
        }
        return answers;

    }

    /**
     * Checks only visible questions and stops at the first failure. Hidden questions never block
     * the page.
     */
    public boolean isValid() {
        for (HraV3Question question : visibleQuestions) {
            if (!question.validate(!this.canEdit, activity).getValid()) {
                return false;
            }
        }
        return true;
    }

}
