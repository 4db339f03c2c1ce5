/*
 * Checks a string field value against FieldValidation rules and returns the first failing result,
 * or a pass. The list entry point skips every check for an empty optional value. Otherwise it
 * sends each rule through the single-rule check, which dispatches on the type name.
 */
package com.cylarix.cylarix.view5

import com.cylarix.cylarix.network3.FieldValidation

object ValidationHelper2 {
    fun validate(value: String, validations: ArrayList<FieldValidation>): ValidationResult {

        val req = validations.firstOrNull { it.validationType == "Required" }
        // An empty value passes outright unless a Required rule is present.
        if (null == req && value.isEmpty())
            return ValidationResult(true)

        for (validation in validations){
            val result = validate(value, validation)
            if (!result.passed)
                return result
        }
        return ValidationResult(true)
    }

    fun validate(value: String, validation: FieldValidation): ValidationResult {
        return when(validation.validationType) {
            "Integer", "Double" -> { validateNumber(value, validation) ?: ValidationResult(true) }
            "Required" -> { if (value.isEmpty()) ValidationResult(false, validation.errorMessage) else ValidationResult(true)}
            else -> ValidationResult(true)
        }
    }

    fun validateNumber(value: String, validation: FieldValidation): ValidationResult? {
        val valNumber = try {
            value.toFloat()
        } catch (e: Exception) {
            return ValidationResult(false, validation.errorMessage)
        }
        // For example 3.5 % 1 is 0.5, so 3.5 fails an Integer rule while 3.0 passes.
        if (validation.validationType == "Integer" && valNumber % 1 != 0f)
            return ValidationResult(false, validation.errorMessage)
        val max = validation.max
        if (validation.checkRange && max != null){
            if (valNumber > max)
                return ValidationResult(false, validation.errorMessage)
        }
        val min = validation.min
        if (validation.checkRange && min != null){
            if (valNumber < min)
                return ValidationResult(false, validation.errorMessage)
        }
        // Null means no failure, and validate maps it to a pass.
        return null
    }
}
