package com.cylarix.cylarix.view5.challengeTiles

/**
 * This class is a high level display mode for a challenge card.
 */
enum class ChallengeCardFormatEnum {
    Home,
    Small,
    Detail
}
