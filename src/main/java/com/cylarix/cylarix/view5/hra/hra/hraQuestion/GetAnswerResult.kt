package com.cylarix.cylarix.view5.hra.hra.hraQuestion

/**
 * readonly is true only for a biometric answer shown before submission.
 */
data class GetAnswerResult (
    var value: String?,
    var readonly: Boolean //ie. is this pulled from biometric data (which is readonly)
) {

}
