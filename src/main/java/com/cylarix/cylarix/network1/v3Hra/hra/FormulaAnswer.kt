package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user's answer to a question.
 */
@Parcelize
data class FormulaAnswer(@SerializedName("QuestionId") val questionId: String, @SerializedName("Answer") var answer: ArrayList<String>?) : Parcelable
