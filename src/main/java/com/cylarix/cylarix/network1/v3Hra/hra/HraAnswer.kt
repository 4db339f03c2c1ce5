package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * UserAnswer, ProfileAnswer and BiometricAnswer are var, so they can be changed in place after
 * parsing.
 */
@Parcelize
data class HraAnswer(
    val AnswerType: String?,
    val Orientation: String?,
    var UserAnswer: ArrayList<String>?,
    var ProfileAnswer: String?,
    var BiometricAnswer: String?,
    val Options: List<HraOption>?,
    val Validations: HraValidation?,
) : Parcelable
