/*
 * Display settings for a card overlay; the defaults describe a hidden overlay with no text.
 */
package com.cylarix.cylarix.view5.challengeTiles

data class CardOverlayUI(
        val showOverlay: Boolean = false,
        val overlayTopText: String = "",
        val overlayBottomText: String = "",
        val showSuccessOverlay: Boolean = false,
        val showEndedOverlay: Boolean = false,
)
