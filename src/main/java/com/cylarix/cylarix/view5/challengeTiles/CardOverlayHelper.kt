/*
 * Builds the overlay shown on a challenge card from its status and server date strings. Complete,
 * grace-period and ended statuses get a visible overlay with a top label and an uppercased date;
 * any other status gets the default hidden CardOverlayUI.
 */
package com.cylarix.cylarix.view5.challengeTiles

import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter

/**
 * This class gets the date overlay to put on the activity card.
 */
object CardOverlayHelper {
    fun getOverlay(status: ActivityStatusEnum, endDate: String, completeDate: String?): CardOverlayUI {
        val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        // Converted before the status check, so the end date is parsed even when no overlay
        // results.
        val date = DateTimeUtil.serverDateToChicagoTime(endDate)

        return when (status) {
            ActivityStatusEnum.complete -> {
                // done icon showing over card. add completed date txt
                if (!completeDate.isNullOrEmpty()) {
                    // A non-empty completion date replaces the end date in the bottom text and
                    // uses serverDateToLocalDateTime instead.
                    var localDate = DateTimeUtil.serverDateToLocalDateTime(completeDate)
                    // Uppercasing only changes the MMM month abbreviation; day and year are
                    // digits.
                    val completedDateTxt = localDate.format(formatter).uppercase()

                    CardOverlayUI(showOverlay = true, overlayTopText = "Completed", overlayBottomText = completedDateTxt,
                            showSuccessOverlay = true, showEndedOverlay = false)
                }
                else {
                    val endDateTxt = date.format(formatter).uppercase()

                    CardOverlayUI(showOverlay = true, overlayTopText = "Completed", overlayBottomText = endDateTxt,
                            showSuccessOverlay = true, showEndedOverlay = false)
                }
            }

            ActivityStatusEnum.gracePeriod -> {
                val endDateTxt = date.format(formatter).uppercase()
                // Same "Ended" label as the ended status, but with both flags false, so no ended
                // styling shows.
                CardOverlayUI(showOverlay = true, overlayTopText = "Ended", overlayBottomText = endDateTxt,
                        showSuccessOverlay = false, showEndedOverlay = false)
            }

            ActivityStatusEnum.ended -> {
                val endDateTxt = date.format(formatter).uppercase()
                CardOverlayUI(showOverlay = true, overlayTopText = "Ended", overlayBottomText = endDateTxt,
                        showSuccessOverlay = false, showEndedOverlay = true)
            }

            else -> {
                // no overlay for any other status
                CardOverlayUI()
            }
        }
    }
}
