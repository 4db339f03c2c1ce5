/*
 * Holds one mutable global flag, false until some caller sets it.
 */
package com.cylarix.cylarix.view4.rewards

object RewardsScreenHelper {

    var rewardsScreenFromAnnouncement: Boolean = false
}
