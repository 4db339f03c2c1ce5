package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable because Section.Programs holds these and is written into the same parcel.
 */
@Parcelize
data class SectionChallengeStub(val Id: String, val SortOrder: Int) : Parcelable
