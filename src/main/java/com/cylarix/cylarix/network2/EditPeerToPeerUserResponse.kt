package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Wraps the invited-user payload in a single data property.
 */
data class EditPeerToPeerUserResponse(@SerializedName("Data") val data: EditPeerToPeerUserData)
