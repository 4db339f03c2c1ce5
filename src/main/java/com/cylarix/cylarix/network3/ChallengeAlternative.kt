package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * options are kept as given; their Order values are not applied here.
 */
data class ChallengeAlternative(@SerializedName("Text") val text: String, @SerializedName("Options") val options: ArrayList<ChallengeAlternativeOption>)
