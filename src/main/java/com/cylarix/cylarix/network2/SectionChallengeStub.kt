/*
 * Holds a program's Id and SortOrder for a Section, so it can be read by Gson and parcelled.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionChallengeStub(@SerializedName("Id") val id: String, @SerializedName("SortOrder") val sortOrder: Int) : Parcelable
