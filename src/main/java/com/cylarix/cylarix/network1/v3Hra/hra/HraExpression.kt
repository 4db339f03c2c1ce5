package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import timber.log.Timber

/**
 * One show/hide condition on one question's answer. Only the first element of the answer and the
 * first element of expressionValues are ever compared.
 */
data class HraExpression(
    @SerializedName("EvaluatingItemId") val evaluatingItemId: String?,
    @SerializedName("Operator") val operator: String?,
    @SerializedName("ExpressionValues") val expressionValues: List<String>?
) : Parcelable {
    /**
     * Any unknown or null operator, missing or empty answer, or exception returns false. A null
     * expressionValues hitting !! is one such exception.
     */
    fun isValid2(answerMap: HashMap<String, ArrayList<String>>): Boolean {
        try {
            val userAnswer = answerMap[evaluatingItemId]
            return when (operator) {
                "IsNotEqualTo" -> userAnswer?.isNotEmpty() == true && userAnswer[0].trim() != "" && userAnswer[0] != expressionValues!![0]
                "IsEqualTo" -> userAnswer?.isNotEmpty() == true && userAnswer[0] == expressionValues!![0]
                "IsLessThan" -> {
                    // Example: "5.9" vs "6" compares as floats, 5.9 < 6, true. "5.9" vs "5" gives
                    // 5.9 < 5, false. Only "5" vs "6" is compared as ints.
                    userAnswer?.isNotEmpty() == true && try {
                        // Compare as floats when either side is a decimal, otherwise as ints
                        if (userAnswer[0].contains(".") || expressionValues!![0].contains(".")) userAnswer[0].toFloat() < expressionValues!![0].toFloat()
                        else (if (userAnswer[0].contains(".")) userAnswer[0].toFloat().toInt() else userAnswer[0].toInt()) < (if (expressionValues!![0].contains(".")) expressionValues!![0].toFloat().toInt() else expressionValues!![0].toInt())
                    } catch (e: Exception) {
                        // Non-numeric text makes toInt or toFloat throw, so the condition counts
                        // as unmet rather than failing the formula.
                        Timber.d("Error handling IsLessThan: ${e.message}")
                        false
                    }
                }
                "IsGreaterThan" -> {
                    userAnswer?.isNotEmpty() == true && try {
                        // Compare as floats when either side is a decimal, otherwise as ints
                        if (userAnswer[0].contains(".") || expressionValues!![0].contains(".")) userAnswer[0].toFloat() > expressionValues!![0].toFloat()
                        else (if (userAnswer[0].contains(".")) userAnswer[0].toFloat().toInt() else userAnswer[0].toInt()) > (if (expressionValues!![0].contains(".")) expressionValues!![0].toFloat().toInt() else expressionValues!![0].toInt())
                    } catch (e: Exception) {
                        Timber.d("Error handling IsGreaterThan: ${e.message}")
                        false
                    }
                }
                else -> false
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Reads must follow the same order as writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(evaluatingItemId)
        dest.writeString(operator)
        dest.writeStringList(expressionValues)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HraExpression> {
        override fun createFromParcel(parcel: Parcel): HraExpression {
            return HraExpression(parcel)
        }

        override fun newArray(size: Int): Array<HraExpression?> {
            return arrayOfNulls(size)
        }
    }
}
