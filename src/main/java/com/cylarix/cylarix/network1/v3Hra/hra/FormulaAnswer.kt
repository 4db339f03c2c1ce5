package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user's answer to a question.
 */
@Parcelize
data class FormulaAnswer(val QuestionId: String, var Answer: ArrayList<String>?) : Parcelable
