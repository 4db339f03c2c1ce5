package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response of a media upload.
 * @param id ID of the created media object.
 */
data class PostMedia201Response (

    @SerializedName("id") val id: kotlin.String? = null
): Serializable {
    /**
     * Changing this ID stops previously Java-serialized responses from being read back.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }

}
