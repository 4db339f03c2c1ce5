/*
 * Pairs a stored option value with its display text, made Parcelable through Parcelize.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslatedOption(
    @SerializedName("Value") val value: String,
    @SerializedName("DisplayValue") val displayValue: String
) : Parcelable
