package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the V1 API to an image upload: the id of the stored media.
 */
public final class MediaResponse {
    @Expose
    @SerializedName("id")
    private String mediaID;

    public String getMediaID() {
        return mediaID;
    }
}
