package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * Announcements is not sorted by Order here; callers must sort if needed.
 */
data class AnnouncementResponseData(val HasProgramInfo: Boolean, val Announcements: ArrayList<Announcement>)
