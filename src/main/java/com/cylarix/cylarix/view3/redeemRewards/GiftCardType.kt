/*
 * Names the three styles that decide how a gift card row displays.
 */
package com.cylarix.cylarix.view3.redeemRewards

enum class GiftCardType {
    Standard,
    Custom,
    Achievers
}
