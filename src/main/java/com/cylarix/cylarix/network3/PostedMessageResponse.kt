/*
 * Wraps a posted message result; data is non-null, under one field.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class PostedMessageResponse(
    @SerializedName("Data") val data: MessageBoardResponseData
)
