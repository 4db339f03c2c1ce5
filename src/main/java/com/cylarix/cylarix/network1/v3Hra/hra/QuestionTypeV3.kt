/*
 * Enumerates nine question input kinds, ending with an Undefined constant.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

enum class QuestionTypeV3 {
    NoAnswer,
    Numerical,
    RadioButton,
    Checkbox,
    DropDown,
    LengthSplit,
    LengthSingle,
    DatePicker,
    Undefined

}
