/*
 * Parcelable challenge choice: name, color string and an optional, nullable tracker set.
 */
package com.cylarix.cylarix.view3.calendar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChallengePickerStub(
    val name: String,
    val color: String,
    val trackers: Set<String>?
) : Parcelable
