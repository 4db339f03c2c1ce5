package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is non-null; the URL payload sits under this single field.
 */
data class PreSignedUrlResponse (
    @SerializedName("Data") val data: PreSignedUrlResponseData
)
