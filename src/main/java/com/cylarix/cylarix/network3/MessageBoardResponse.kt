/*
 * Wraps the JSON "Data" array into a list of message board entries.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class MessageBoardResponse (
    @SerializedName("Data") val data: ArrayList<MessageBoardResponseData>
)
