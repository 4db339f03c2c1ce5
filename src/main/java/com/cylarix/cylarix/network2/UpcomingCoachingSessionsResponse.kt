/*
 * Gson fills this parcelable wrapper with the upcoming coaching sessions it reads from the
 * response's Data key.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpcomingCoachingSessionsResponse(
    @SerializedName("Data") val data: ArrayList<UpcomingCoachingSessionsResponseData>
) : Parcelable
