/*
 * Holds a flag shared across the whole process, false until something sets it.
 */
package com.cylarix.cylarix.view5.rewards

object RewardsScreenHelper {
    var rewardsScreenFromAnnouncement = false
}
