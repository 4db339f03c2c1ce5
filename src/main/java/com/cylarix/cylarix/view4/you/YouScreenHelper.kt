/*
 * Holds one mutable, process-wide flag that stays false until a caller sets it.
 */
package com.cylarix.cylarix.view4.you

object YouScreenHelper {
    var youScreenFromAnnouncement = false
}
