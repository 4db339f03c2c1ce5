/*
 * Lists the two announcement kinds that Announcement derives from displayType, with Home as the
 * fallback.
 */
package com.cylarix.cylarix.network3

enum class AnnouncementTypeEnum {
    Home, Newsflash
}
