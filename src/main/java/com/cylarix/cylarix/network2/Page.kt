/*
 * Describes one course page as Gson reads it from JSON: its ids, names and text, the optional
 * image, video, description, colour and owner, its questions and its place given by
 * sequenceNumber. Only the String? fields are typed to accept null.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class Page(
    val completed: Boolean = false,
    @SerializedName("Id") val id: String,
    @SerializedName("CourseId") val courseId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("HeaderText") val headerText: String,
    @SerializedName("ContentType") val contentType: String,
    @SerializedName("PageImage") val pageImage: String?,
    @SerializedName("PageVideo") val pageVideo: String?,
    @SerializedName("ContentDescription") val contentDescription: String?,
    @SerializedName("BackgroundColor") val backgroundColor: String?,
    @SerializedName("OwnerId") val ownerId: String?,
    @SerializedName("Status") val status: String,
    @SerializedName("Questions") val questions: ArrayList<Question>,
    @SerializedName("DateCreated") val dateCreated: String,
    @SerializedName("DateUpdated") val dateUpdated: String,
    @SerializedName("SequenceNumber") val sequenceNumber: Int,
    @SerializedName("Text") val text: String
)
