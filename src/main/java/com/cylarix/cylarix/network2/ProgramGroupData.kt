package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * groupUsers may be null as well as empty; min and max are never cross-checked.
 */
data class ProgramGroupData (
    @SerializedName("GroupName") val groupName: String,
    @SerializedName("Max") val max: Int,
    @SerializedName("Min") val min: Int,
    @SerializedName("GroupUsers") val groupUsers: ArrayList<ProgramGroupDataUser>?
)
