package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Same two fields as TranslatedOptionClean, but Parcelable and declared in the opposite order.
 */
@Parcelize
data class TranslatedOption(
    val Value: String,
    val DisplayValue: String
) : Parcelable
