/*
 * Wraps one ChallengePickerStub so it can be used as a list row value.
 */
package com.cylarix.cylarix.view3.calendar

data class ChallengePickerStubDataItem(
    val item: ChallengePickerStub
)
