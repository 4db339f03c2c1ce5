package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * copy() is shallow, so copies share the same userAnswer list.
 */
data class SubmitAssessmentPageRequestAnswerV3(@SerializedName("AnswerTypeEnum") var answerTypeEnum:Int, @SerializedName("QuestionId") var questionId:String, @SerializedName("IsRemoved") var isRemoved:Boolean, @SerializedName("UserAnswer") var userAnswer:ArrayList<String>)
