/*
 * Holds an include flag, optional answer strings and a multiple-answer flag.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import java.util.ArrayList

data class QuestionDiff(val include:Boolean, val answer:ArrayList<String>?, val isMultipleAnswer:Boolean)
