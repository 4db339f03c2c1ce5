/*
 * Maps one contact from PascalCase JSON keys; email is the only field that may be null.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Contact(
    @SerializedName("MaskedContact") val maskedContact : String,
    @SerializedName("Email") val email : String?,
    @SerializedName("UserIdHash") val userIdHash : String,
    @SerializedName("Type") val type : String,
    @SerializedName("IsSelected") val isSelected : Boolean
) : Parcelable
