package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * announcements is not sorted by Order here; callers must sort if needed.
 */
data class AnnouncementResponseData(@SerializedName("HasProgramInfo") val hasProgramInfo: Boolean, @SerializedName("Announcements") val announcements: ArrayList<Announcement>)
