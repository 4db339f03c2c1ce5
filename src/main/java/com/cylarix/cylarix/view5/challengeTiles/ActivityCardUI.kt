package com.cylarix.cylarix.view5.challengeTiles

import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR

/**
 * This class is used to represent the state of a challenge tile card.
 */
data class ActivityCardUI(val status: ActivityStatusEnum,
                          val id: String,
                          val title: String,
                          val image: String? = null,
                          val date: String,
                          val description: String,
                          val progressPercent: Float,
                          val progressMessageIcon: FA_ICON_REGULAR?,
                          val progressMessageText: String?,
                          val labels: ArrayList<ChipEnum>? = null,
                          val showOverlay: Boolean,
                          val overlayTopText: String,
                          val overlayBottomText: String,
                          val action: ActionEnum,
                          val totalPoints: Int,
                          val earnedPoints: Int,
                          val hideDate: Boolean,
                          val hideProgressBar: Boolean = false)
