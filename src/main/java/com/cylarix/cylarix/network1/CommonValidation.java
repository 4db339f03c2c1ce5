package com.cylarix.cylarix.network1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.parceler.Parcel;

/**
 * A validation rule received as JSON and passed between screens by Parceler. validationTypeName
 * picks the check that validate applies.
 */
@Parcel
public class CommonValidation {

    @Expose
    @SerializedName("ValidationTypeName")
    public String validationTypeName;

    @Expose
    @SerializedName("MinimumLength")
    public Integer minimumLength;

    @Expose
    @SerializedName("MaximumLength")
    public Integer maximumLength;

    @Expose
    @SerializedName("ValidationType")
    public Integer validationType;

    @Expose
    @SerializedName("Min")
    public int Min;

    @Expose
    @SerializedName("Max")
    public int Max;

    @Expose
    @SerializedName("ErrorMessage")
    public String errorMessage;

    @Expose
    @SerializedName("TranslationKey")
    public String TranslationKey;

    @Expose
    @SerializedName("CheckRange")
    public Boolean CheckRange;

    @Expose
    @SerializedName("RegExPattern")
    public String regExPattern;

    @Expose
    @SerializedName("SameAsValue")
    public String sameAsValue;

    /**
     * Tracker entries have no earlier answers, so a SameAs rule always fails on this path.
     */
    public ValidationResult validate(TrackerEntryValue value) {

        return validate(value.Value, new ArrayList<>());

    }

    public ValidationResult validate(ProfileItemAnswer q, ArrayList<ProfileItemAnswer> answersFromPreviousSection) {

        return validate(q.userAnswer, answersFromPreviousSection);

    }

    /**
     * Returns a passing result with an empty message unless the selected check fails. Type names
     * not listed below also pass.
     */
    public ValidationResult validate(String userResponse, ArrayList<ProfileItemAnswer> answersFromPreviousSection) {

        switch (validationTypeName) {

            case "Length":
                int l = 0; // if mandatory is "No" and user left blank, it's fine.

                // A null response counts as length 0, so a minimumLength of 1 rejects blank input.
                if (userResponse != null) l = userResponse.length();

                if (((minimumLength != null) && (l < minimumLength)) || ((maximumLength != null) && (l > maximumLength))) {
                    return new ValidationResult(false, errorMessage);
                }

                break;

            case "Required":
                if ((userResponse == null) || (userResponse.length() == 0)) {
                    return new ValidationResult(false, errorMessage);
                }
                break;

            case "SameAs":
                // Only the first answer whose fieldName equals sameAsValue is compared. If no
                // answer has that field name, the rule fails.
                for (ProfileItemAnswer paiParm : answersFromPreviousSection) {
                    if (paiParm.fieldName.equals(sameAsValue)) {
                        if ((paiParm.userAnswer != null) && paiParm.userAnswer.equals(userResponse)) {
                            return new ValidationResult(true, ""); // then validation for this pai is good.
                        } else {
                            return new ValidationResult(false, errorMessage);
                        }
                    }
                }
                return new ValidationResult(false, errorMessage);

            case "RegEx":
                if ((userResponse == null) || (userResponse.length() == 0)) {
                    // user did not answer this question. if the question is mandatory, we have
                    // another validation type that takes care of that. if it's NOT mandatory,
                    // it's fine for the user to come in with a blank value. We mark it okay, and
                    // go on to the next one.
                } else {

                    // matches() requires the whole response to fit the pattern, not just a part of
                    // it.
                    boolean regExPass = Pattern.compile(regExPattern).matcher(userResponse).matches();

                    if (regExPass) {
                        return new ValidationResult(true, ""); // then validation for this pai is good.
                    } else {
                        return new ValidationResult(false, errorMessage);
                    }

                }
                break;

            case "Double":

                // Bounds apply only when CheckRange is set. Min and Max are ints, so they are 0
                // when the JSON leaves them out. For example, "10.5" with Max 10 fails.
                if ((Boolean.TRUE.equals(CheckRange)) && (userResponse != null) && (userResponse.length() > 0)) {
                    try {
                        // Text that is not a number throws here and is caught below, so it passes.
                        float f = Float.parseFloat(userResponse);
                        if (f < Min) return new ValidationResult(false, errorMessage);
                        if (f > Max) return new ValidationResult(false, errorMessage);
                    } catch (Exception e) {
                        // not my problem. Validation will still pass.
                    }
                }

                break;

        }

        return new ValidationResult(true, ""); // then validation for this pai is good.

    }

}
