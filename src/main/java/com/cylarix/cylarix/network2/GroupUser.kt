package com.cylarix.cylarix.network2

/**
 * Plain holder pairing a name with its rank value, with no Parcelable support.
 */
data class GroupUser (
    val Name: String,
    val RankValue: Float
)
