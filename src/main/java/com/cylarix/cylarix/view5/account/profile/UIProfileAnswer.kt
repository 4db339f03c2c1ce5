/*
 * An immutable UI form of one profile answer, holding its type, display position, read-only flag
 * and text.
 */
package com.cylarix.cylarix.view5.account.profile

import com.cylarix.cylarix.network2.ProfileQuestionType

data class UIProfileAnswer(
    val type:ProfileQuestionType,
    val order:Int,
    val readOnly:Boolean,
    val answer:String,

    )
