/*
 * Converts a picked hours-and-minutes value into total minutes and stores it as the duration
 * field's input and display text.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.chargemap.compose.numberpicker.Hours

class SetDurationValueAction(
    private val updateInputValue: (fieldName: String, inputValue: String, displayValue: String) -> Unit,
) : (Hours) -> Unit {
    override fun invoke(pickedTime: Hours) {
        // For example, 1 h 30 min gives 1 * 60 + 30 = 90.
        val duration = pickedTime.hours * 60 + pickedTime.minutes
        updateInputValue("duration", duration.toString(), duration.toString())
    }
}
