/*
 * Parcelable request with only sourcePlatform and no SerializedName annotation.
 */
package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteAccountRequest(
    val sourcePlatform: String,
) : Parcelable
