/*
 * Parcelable error body whose message and errors keys Gson matches by field name.
 */
package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateUserErrorResponse(
    val message: String,
    val errors: ArrayList<String>
) : Parcelable
