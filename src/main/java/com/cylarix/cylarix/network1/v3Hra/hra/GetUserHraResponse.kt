package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * API response class holding a user's HRA.
 */
@Parcelize
data class GetUserHraResponse(val Data: GetUserHraResponseData) : Parcelable
