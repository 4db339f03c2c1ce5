package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The tag list sits under data, and each tag is a Category.
 */
data class GetPersonalChallengeTagsResponse(
    @SerializedName("Data") val data: ArrayList<Category>
)
