package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * API response class holding a user's HRA.
 */
@Parcelize
data class GetUserHraResponse(@SerializedName("Data") val data: GetUserHraResponseData) : Parcelable
