package com.cylarix.cylarix.network1.v3Hra.hra

import java.util.ArrayList

/**
 * copy() is shallow, so copies share the same UserAnswer list.
 */
data class SubmitAssessmentPageRequestAnswerV3(var AnswerTypeEnum:Int, var QuestionId:String, var IsRemoved:Boolean, var UserAnswer:ArrayList<String>)
