package com.cylarix.cylarix.network3

/**
 * Only ProfileImage, Text, the image fields and Flags may be null. Date stays an unparsed string.
 */
data class MessageBoardResponseData(
    val Id: String,
    val UserId: String,
    val Name: String,
    val ProfileImage: String?,
    val ActivityId: String,
    val Date: String,
    val Text: String?,
    val ImageThumbnail: String?,
    val Image: String?,
    val Flags: ArrayList<String>?
)
