/*
 * Enumerates the two constants Unknown and RedeemButton.
 */
package com.cylarix.cylarix.network2

enum class RewardFulfillmentEnum {
    Unknown,
    RedeemButton
}
