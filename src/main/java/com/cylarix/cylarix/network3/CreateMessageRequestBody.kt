package com.cylarix.cylarix.network3

data class CreateMessageRequestBody(
    val ActivityId : String,
    val Text : String?,
    var ImageS3Key: String?,
    val Name: String,
    val ProfileImage: String?,
)
