/*
 * Immutable bundle of the user's email, a redeem-rewards flag, the reward system, announcements
 * and quick links, passed around as one value.
 */
package com.cylarix.cylarix.view3.home.past

import com.cylarix.cylarix.network2.AnnouncementResponse
import com.cylarix.cylarix.network2.QuickLinkV3Response
import com.cylarix.cylarix.network2.RewardSystem2

data class BottomNavData(
    val userEmail: String,
    val isShowRedeemRewards: Boolean,
    val rewardSystem: RewardSystem2,
    val announcementResponse: AnnouncementResponse,
    val quickLinkV3Response: QuickLinkV3Response
)
