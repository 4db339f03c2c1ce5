package com.cylarix.cylarix.network2

/**
 * completed defaults to false, so callers may leave it out. Every other field has no default and
 * must be given.
 */
data class Page(
    val completed: Boolean = false,
    val Id: String,
    val CourseId: String,
    val Name: String,
    val HeaderText: String,
    val ContentType: String,
    val PageImage: String?,
    val PageVideo: String?,
    val ContentDescription: String?,
    val BackgroundColor: String?,
    val OwnerId: String?,
    val Status: String,
    val Questions: ArrayList<Question>,
    val DateCreated: String,
    val DateUpdated: String,
    val SequenceNumber: Int,
    val Text: String
)
