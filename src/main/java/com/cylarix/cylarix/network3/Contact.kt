package com.cylarix.cylarix.network3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so every property must remain a parcelable type.
 */
@Parcelize
data class Contact(
    val MaskedContact : String,
    val Email : String?,
    val UserIdHash : String,
    val Type : String,
    val IsSelected : Boolean
) : Parcelable
