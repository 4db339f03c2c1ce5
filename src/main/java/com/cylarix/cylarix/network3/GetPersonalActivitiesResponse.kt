package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * data is a mutable ArrayList, so holders can change the list even though the property is val.
 */
data class GetPersonalActivitiesResponse(
    @SerializedName("Data") val data: ArrayList<PersonalChallenge>
)
