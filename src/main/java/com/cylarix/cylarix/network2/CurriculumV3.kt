/*
 * Gson model of a curriculum; color and icon stay raw, unparsed strings.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class CurriculumV3(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Color") val color: String,
    @SerializedName("Icon") val icon: String,
)
