/*
 * Holds one course question from JSON together with the user's chosen answer strings and the
 * expected answer text, and checks one against the other. setCorrectAnswer derives correctAnswer
 * or correctAnswers from the choices flagged isRightAnswer, depending on the question type. It
 * must run before isValid, which compares answer against those values. getQuestionType maps the
 * questionType string to CourseQuestionType for both methods.
 */
package com.cylarix.cylarix.network1.university;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Question implements Comparable {

    @Expose
    @SerializedName("SequenceNumber")
    public int sequenceNumber;

    @Expose
    @SerializedName("AnswerChoices")
    public List<AnswerChoice> answerChoices = new ArrayList<>();

    /**
     * Not filled from JSON; holds the selected choice texts that isValid checks.
     */
    public ArrayList<String> answer = new ArrayList<>();

    @Expose
    @SerializedName("Id")
    public String id;

    @Expose
    @SerializedName("PageId")
    public String pageId;
    /**
     * Stays "None" until setCorrectAnswer finds a right choice for a drop-down or radio-button
     * question.
     */
    public String correctAnswer = "None";

    /**
     * Filled only for multi-select questions.
     */
    public ArrayList<String> correctAnswers = new ArrayList<>();

    @Expose
    @SerializedName("QuestionType")
    public String questionType;

    @Expose
    @SerializedName("QuestionText")
    public String questionText;


    public enum CourseQuestionType {
        RadioButton,
        DropDown,
        MultiSelect,
        Unknown,
    }

    public CourseQuestionType getQuestionType() {
        // Matches these exact strings, spaces and hyphen included; any other text gives Unknown.
        switch (questionType) {
            case "Drop Down":
                return CourseQuestionType.DropDown;
            case "Multi-Select":
                return CourseQuestionType.MultiSelect;
            case "Radio Button":
                return CourseQuestionType.RadioButton;
            default:
                return CourseQuestionType.Unknown;
        }
    }

    public void setCorrectAnswer() {
        switch (getQuestionType()) {
            case DropDown:
                // When several choices are flagged right, the last one in list order wins; the
                // RadioButton loop below behaves the same way.
                for (AnswerChoice choice : answerChoices) {
                    if (choice.isRightAnswer) {
                        correctAnswer = choice.choiceText;
                    }
                }
                break;
            case RadioButton:
                for (int i = 0; i <= answerChoices.size() - 1; i++) {
                    AnswerChoice choice = answerChoices.get(i);
                    if (choice.isRightAnswer) {
                        correctAnswer = choice.choiceText;
                    }
                }
                break;
            case MultiSelect:
                // Sorts the choice list itself in place, using AnswerChoice's natural order. The
                // clear that follows stops repeated calls from adding duplicate entries.
                Collections.sort(answerChoices);
                correctAnswers.clear();
                for (AnswerChoice choice : answerChoices) {
                    if (choice.isRightAnswer) {
                        correctAnswers.add(choice.choiceText);
                    }
                }
                break;
            case Unknown:
                break;
        }
    }

    public boolean isValid() {
        // A null or empty answer is invalid whatever the type.
        if (answer == null || answer.size() == 0) {
            return false;
        }
        switch (getQuestionType()) {
            case DropDown:
            case RadioButton:
                // Single-choice types need exactly one answer equal to correctAnswer; for example,
                // answer ["Blue"] passes only when correctAnswer is "Blue".
                if (answer.size() != 1) return false;
                if (!answer.get(0).equals(correctAnswer)) {
                    return false;
                }
                break;
            case MultiSelect:
                if (answer.size() != correctAnswers.size()) {
                    return false;
                }
                // Both lists are sorted in place so the order of selection does not matter; for
                // example, answer [C, A] against [A, C] becomes [A, C] and matches. Callers
                // holding answer see it reordered.
                Collections.sort(answer);
                Collections.sort(correctAnswers);
                for (int i = 0; i < correctAnswers.size(); i++) {
                    if (!correctAnswers.get(i).equals(answer.get(i))) {
                        return false;
                    }
                }
                break;
            case Unknown:
                // A question of unknown type never validates.
                return false;
        }
        return true;
    }

    @Override
    public int compareTo(Object otherChoice) {
        // Orders questions by sequenceNumber, lower first.
        return sequenceNumber - ((Question)otherChoice).sequenceNumber;
    }
}
