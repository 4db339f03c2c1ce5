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
 * Same rules as CommonValidation, but Min and Max may be null and validationType is a string.
 */
@Parcel
public class CommonValidationV3 {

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
    public String validationType;

    @Expose
    @SerializedName("Min")
    public Integer Min;

    @Expose
    @SerializedName("Max")
    public Integer Max;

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

    public ValidationResult validate(TrackerEntryValue value) {
        // Tracker entries have no earlier answers, so a SameAs rule always fails on this path.
        return validate(value.Value, new ArrayList<>());
    }

    public ValidationResult validate(ProfileItemAnswer q, ArrayList<ProfileItemAnswer> answersFromPreviousSection) {
        return validate(q.userAnswer, answersFromPreviousSection);
    }

    public ValidationResult validate(String userResponse, ArrayList<ProfileItemAnswer> answersFromPreviousSection) {

        // Type names not listed below pass.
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

                    // matches() requires the whole response to fit the pattern.
                    boolean regExPass = Pattern.compile(regExPattern).matcher(userResponse).matches();

                    if (regExPass) {
                        return new ValidationResult(true, ""); // then validation for this pai is good.
                    } else {
                        return new ValidationResult(false, errorMessage);
                    }

                }
                break;

            case "Double":

                // When CheckRange is set, the bounds are checked here. A null Min or Max means no
                // bound on that side.
                if (Boolean.TRUE.equals(CheckRange) && (userResponse != null) && (userResponse.length() > 0)) {
                    try {
                        float f = Float.parseFloat(userResponse);
                        if (Min != null && f < Min) return new ValidationResult(false, errorMessage);
                        if (Max != null && f > Max) return new ValidationResult(false, errorMessage);
                    } catch (Exception e) {
                        // not my problem. Validation will still pass.
                    }
                }

                // falls through: the range check below applies to doubles as well

            case "Integer":

                // Reached by Integer rules and by Double rules after the block above. Double
                // values are therefore checked against Min and Max whether or not CheckRange is
                // set.
                if ((userResponse != null) && (userResponse.length() > 0)) {
                    try {
                        // The value is parsed as a float, so "7.5" is accepted for an Integer rule
                        // and compared as 7.5. Text that does not parse passes.
                        float f = Float.parseFloat(userResponse);
                        if (Min != null && f < Min) return new ValidationResult(false, errorMessage);
                        if (Max != null && f > Max) return new ValidationResult(false, errorMessage);
                    } catch (Exception e) {
                        // not my problem. Validation will still pass.
                    }
                }

                break;

        }

        return new ValidationResult(true, ""); // then validation for this pai is good.

    }

}
