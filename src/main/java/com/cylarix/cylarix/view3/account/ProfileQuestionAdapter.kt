/*
 * Defines integer codes for profile question input kinds, with zero meaning undefined.
 */
package com.cylarix.cylarix.view3.account

const val QUESTION_TYPE_UNDEFINED = 0
const val QUESTION_TYPE_TEXT = 1
const val QUESTION_TYPE_DATE = 2
const val QUESTION_TYPE_DROPDOWN = 3
const val QUESTION_TYPE_EMAIL = 4
const val QUESTION_TYPE_PHONE = 5
