package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * userAnswer, profileAnswer and biometricAnswer are var, so they can be changed in place after
 * parsing.
 */
@Parcelize
data class HraAnswer(
    @SerializedName("AnswerType") val answerType: String?,
    @SerializedName("Orientation") val orientation: String?,
    @SerializedName("UserAnswer") var userAnswer: ArrayList<String>?,
    @SerializedName("ProfileAnswer") var profileAnswer: String?,
    @SerializedName("BiometricAnswer") var biometricAnswer: String?,
    @SerializedName("Options") val options: List<HraOption>?,
    @SerializedName("Validations") val validations: HraValidation?,
) : Parcelable
