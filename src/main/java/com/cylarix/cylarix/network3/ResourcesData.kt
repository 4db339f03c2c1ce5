package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * resources and userResourceSection are separate lists with no link kept here.
 */
data class ResourcesData(
    @SerializedName("Resources") val resources: ArrayList<Resource>,
    @SerializedName("UserResourceSection") val userResourceSection: ArrayList<ResourceSection>
)
