/*
 * Names the steps BottomSheet2 can show; None renders an error text.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

enum class BottomSheetScreenEnum2 {
    None,
    Join1Custom,
    Join2Date,
    Join3PeerToPeer,
}
