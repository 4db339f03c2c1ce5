/*
 * Gson wrapper exposing the "Data" object as ProgramGroupData, without Parcelable support.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class GetGroupUsersResponse(
    @SerializedName("Data") val data: ProgramGroupData,
)
