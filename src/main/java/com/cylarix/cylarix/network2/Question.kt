package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Equality and hashing rest on id alone, the only field.
 */
data class Question(
    @SerializedName("Id") val id: String
)
