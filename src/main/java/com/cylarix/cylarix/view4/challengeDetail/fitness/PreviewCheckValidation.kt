package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.cylarix.cylarix.network2.FieldValidations

// No-op validation callback used by the preview
internal fun PreviewCheckValidation() = {value: String, fieldValidations: ArrayList<FieldValidations>, fitnessField: String ->

}
