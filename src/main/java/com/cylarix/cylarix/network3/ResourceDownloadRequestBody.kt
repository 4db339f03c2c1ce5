/*
 * Request body that Gson serializes with the keys FileExtensionType and PathWithoutEntityId.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class ResourceDownloadRequestBody(
    @SerializedName("FileExtensionType") val fileExtensionType: String,
    @SerializedName("PathWithoutEntityId") val pathWithoutEntityId: String,
)
