package com.cylarix.cylarix.view5.announcements

import android.content.Context
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.network3.AnnouncementTypeEnum
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.PreferencesUtil

object AnnouncementsDisplayHelper {

    /**
     * Null until loaded from preferences or replaced by updateUnseenAnnouncementCount.
     */
    private var seenAnnouncements: Set<String>? = null

    private fun getUserKey(email: String): String {
        return try {
            "${AppModeUtil.getEnvironment().name}--$email"
        } catch (e: Exception) {
            "Error"
        }
    }

    fun getDisplayValue(announcements: ArrayList<Announcement>, email: String): Pair<Boolean, String> {
        // Loaded only once; later calls reuse the cached set even for a different email.
        if (seenAnnouncements == null) {
            seenAnnouncements = PreferencesUtil.getAnnouncements(getUserKey(email))
        }

        val unreadCount = getUnseenAnnouncementCount(announcements)

        val hasAnnouncements = unreadCount > 0
        // 10 or more still sets hasAnnouncements but gives empty badge text.
        val text: String = if (unreadCount in 1..9) {
            "$unreadCount"
        } else {
            ""
        }
        return Pair(hasAnnouncements, text)
    }

    fun getNewsflashAnnouncement(announcements: ArrayList<Announcement>): Announcement? {
        for (announcement in announcements) {
            if ((announcement.announcementTypeEnum == AnnouncementTypeEnum.Newsflash) && !announcement.isArchived) {
                return announcement
            }
        }

        return null
    }

    fun updateUnseenAnnouncementCount(announcements: ArrayList<Announcement>, email: String, context: Context) {
        val seenSet = HashSet<String>()

        for (announcement in announcements) {
            seenSet.add(announcement.id)
        }

        // Replaces rather than merges, so ids missing from this list count as unseen if they
        // return.
        PreferencesUtil.updateAnnouncements(context, getUserKey(email), seenSet)
        seenAnnouncements = seenSet
    }

    fun getUnseenAnnouncementCount(announcements: ArrayList<Announcement>): Int {
        // Before the set is loaded or updated, nothing counts as unseen.
        if (seenAnnouncements == null) {
            return 0
        }
        var unseenCount = 0
        val currentAnnouncementIds = ArrayList<String>(announcements.size)
        for (announcement in announcements) {
            currentAnnouncementIds.add(announcement.id)
        }
        for (id in currentAnnouncementIds) {
            if (!seenAnnouncements!!.contains(id)) {
                unseenCount++
            }
        }
        return unseenCount
    }

}
