/*
 * Describes one profile form question as read from JSON: its input type, display rules, options,
 * the user's answer and its validations. getQuestionType and getViewEnum turn the inputType and
 * view strings into enums, which validate and isVisible use to decide whether the answer passes
 * and whether the item shows for employee or non-employee users. compareTo orders items by
 * displayOrder. The @Parcel mark ties it to ProfileItemAnswer$$Parcelable, which writes these
 * public fields in a fixed order.
 */
package com.cylarix.cylarix.network1.checkEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.application.CylaRixApplication;
import com.cylarix.cylarix.network1.CommonValidation;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProfileItemAnswer implements Comparable {
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("EligibilityCheck")
    @Expose
    public Boolean eligibilityCheck;
    @SerializedName("TranslatedOptions")
    @Expose
    public List<V3Option> translatedOptions = new ArrayList<V3Option>();

    @SerializedName("FamilyView")
    @Expose
    public Boolean familyView;
    @SerializedName("DisplayOrder")
    @Expose
    public Integer displayOrder;

    @SerializedName("Options")
    @Expose
    public List<String> options = new ArrayList<String>();

    public boolean isPreferredEmail = false;
    @SerializedName("DisplayType")
    @Expose
    public String displayType;
    @SerializedName("View")
    @Expose
    public String view;
    @SerializedName("InputLabel")
    @Expose
    public String inputLabel;
    @SerializedName("HelpText")
    @Expose
    public String helpText;
    @SerializedName("InputType")
    @Expose
    public String inputType;
    public boolean isDirty = false;


    @SerializedName("UserAnswer")
    @Expose
    public String userAnswer;
    @SerializedName("IsDisplayOptions")
    @Expose
    public Boolean isDisplayOptions;

    @SerializedName("FieldName")
    @Expose
    public String fieldName;
    @SerializedName("IsDisplayHelpIcon")
    @Expose
    public Boolean isDisplayHelpIcon;
    @SerializedName("Validations")
    @Expose
    public List<CommonValidation> validations = new ArrayList<CommonValidation>();
    @SerializedName("IsStandard")
    @Expose
    public Boolean isStandard;
    @SerializedName("PlaceholderText")
    @Expose
    public String placeholderText;
    @SerializedName("UserOption")
    @Expose
    public String userOption;


    public static enum ViewEnum {
        EmployeeOnly, All, FamilyOnly, Other

    }

    /**
     * Replaces a null view with "All" in the field itself, so later reads see "All"; any unknown
     * string maps to Other, which isVisible treats as hidden.
     */
    public ViewEnum getViewEnum() {
        if (view == null) {
            view = "All";
        }
        switch (view) {
            case "EmployeeOnly":
                return ViewEnum.EmployeeOnly;
            case "FamilyOnly":
                return ViewEnum.FamilyOnly;
            case "All":
                return ViewEnum.All;
            default:
        }
        return ViewEnum.Other;

    }

    public ProfileItemAnswer() {

    }

    /**
     * Builds a required item shown to all users with display order 100, so it sorts after items
     * with lower display orders.
     */
    public ProfileItemAnswer(String type, String fieldName) {
        this.inputType = type;
        this.displayType = "Required";
        this.fieldName = fieldName;
        this.view = "All";
        this.displayOrder = 100;

    }

    /**
     * Orders by displayOrder ascending, so 2 against 5 gives a negative result; a null argument,
     * or any exception such as a null displayOrder, yields 0 and the two count as equal.
     */
    @Override
    public int compareTo(Object o) {
        if (o == null)
            return 0;
        try {
            return displayOrder.compareTo(((ProfileItemAnswer) o).displayOrder);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * EULA items pass only when userAnswer is exactly "true", otherwise failing with a terms error
     * text from the app's string resources. Other types run each validation in list order, passing
     * allQuestions so a check can look at other items, and return the first failing result; an
     * empty list passes.
     */
    public ValidationResult validate(ArrayList<ProfileItemAnswer> allQuestions) {

        if (getQuestionType() == QuestionType.EULA) {
            if (userAnswer != null && userAnswer.equals("true")) {
                return new ValidationResult(true, "");
            } else return new ValidationResult(false, CylaRixApplication.applicationContext.getString(R.string.terms_error));
        }
        for (CommonValidation v : validations) {
            ValidationResult result = v.validate(this, allQuestions);
            if (!result.valid) {
                return result;
            }
        }
        return new ValidationResult(true, "");
    }

    /**
     * Compares displayType exactly, so a value such as "required" in another case gives false.
     */
    public boolean isRequired() {
        if (displayType.equals("Required"))
            return true;
        else return false;
    }

    public boolean isReadOnly() {
        return userOption != null && userOption.equals("ReadOnly");
    }


    /**
     * Matches inputType exactly, including the "prefered_email" spelling; any other string yields
     * Undefined.
     */
    public QuestionType getQuestionType() {
        switch (inputType) {
            case "text":
                return QuestionType.Text;
            case "eula":
                return QuestionType.EULA;
            case "date":
                return QuestionType.Date;
            case "email":
                return QuestionType.Email;
            case "password":
                return QuestionType.Password;
            case "password_reset":
                return QuestionType.PasswordReset;
            case "dropdown":
                return QuestionType.Dropdown;
            case "phone":
                return QuestionType.Phone;
            case "prefered_email":
                return QuestionType.PreferedEmail;
            default:
                return QuestionType.Undefined;
        }

    }

    /**
     * Checks run in order: a "Hide" userOption or displayType, or the relationship field, hides
     * the item before view is consulted. For example, view "FamilyOnly" with isEmployee true gives
     * false.
     */
    public boolean isVisible(boolean isEmployee) {
        if (userOption != null && userOption.equals("Hide")) {
            return false;
        }
        if (displayType.equals("Hide")) {
            return false;
        }
        if (fieldName.equals("RelationshipWithPrimaryMember")) {
            // never show this.
            return false;
        }
        switch (getViewEnum()) {
            case EmployeeOnly:
                return isEmployee;

            case FamilyOnly:
                return isEmployee == false;

            case All:
                return true;
            default:
                return false;

        }
    }

}
