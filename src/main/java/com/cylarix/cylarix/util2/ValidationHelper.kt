/*
 * Checks a field value against a list of rules and returns the first failure. The list overload
 * decides whether an empty value skips the rules, the single-rule overload dispatches on
 * validationType, and validateNumber returns null for "no failure". Rules given as
 * CommonValidationV3 are converted to FieldValidations first.
 */
package com.cylarix.cylarix.util2

import com.cylarix.cylarix.network1.CommonValidationV3
import com.cylarix.cylarix.network2.FieldValidations

import timber.log.Timber

object ValidationHelper {

    fun validate(value: String, validations: ArrayList<FieldValidations>): ValidationResult {
        // An empty value passes at once unless some rule is "Required": "" with only an "Integer"
        // rule passes, while "" with "Required" and "Integer" fails on "Required".
        val notRequired = validations.firstOrNull { it.validationType == "Required" } == null
        if (notRequired && value.length == 0) {
            return ValidationResult(true)
        }
        // Rules run in list order and stop at the first failure.
        for (validation in validations) {
            val result = validate(value, validation)
            if (!result.passed) {
                return result
            }
        }
        return ValidationResult(true)
    }

    fun validate(value: String, validation: FieldValidations): ValidationResult {
        // "RegEx", "SameAs", "Length" and unknown types fall through to a pass.
        when (validation.validationType) {
            "Required" -> {
                if (value.length == 0) {
                    return ValidationResult(false, validation.errorMessage)
                }
            }
            "Integer", "Double" -> {
                val numberValidationResult = validateNumber(value, validation)
                if (numberValidationResult != null) {
                    return numberValidationResult
                }
            }
            "RegEx" -> {

            }
            "SameAs" -> {

            }
            "Length" -> {

            }
            else -> {

            }
        }
        return ValidationResult(true)
    }

    fun validateNumber(value: String, validation: FieldValidations): ValidationResult? {
        val number = try {
            value.toFloat()
        } catch (e: Exception) {
            return ValidationResult(false, validation.errorMessage)
        }
        // "2.5" parses to 2.5 and 2.5 % 1 is 0.5, so an Integer rule fails; "3" leaves 0 and moves
        // on to the bounds.
        if (validation.validationType == "Integer" && number % 1 != 0f)
            return ValidationResult(false, validation.errorMessage)
        // Bounds are inclusive: a value equal to max or min passes.
        validation.max?.let {
            if (number > it) {
                return ValidationResult(false, validation.errorMessage)
            }
        }
        validation.min?.let {
            if (number < it) {
                return ValidationResult(false, validation.errorMessage)
            }
        }
        return null
    }

    fun convertCommonValidationV3ToFieldValidations(commonValidationList: ArrayList<CommonValidationV3>) : ArrayList<FieldValidations> {
        val result = arrayListOf<FieldValidations>()

        try {
            // Missing fields become 0, false or ""; an exception ends the loop and the items
            // converted so far are returned.
            commonValidationList.forEach {
                result.add(FieldValidations(
                    it.Max ?: 0,
                    it.Min ?: 0,
                    it.CheckRange ?: false,
                    it.errorMessage ?: "",
                    it.validationTypeName ?: "",
                    it.validationType ?: "",
                    it.TranslationKey ?: "",
                ))
            }
        } catch (ex: Exception) {
            Timber.d("Error converting CommonValidationV3 to FieldValidations: ${ex.message}")
        }
        return result
    }
}
