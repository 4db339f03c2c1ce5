/*
 * Defines the three styles a reward can take, None among them.
 */
package com.cylarix.cylarix.view4.rewards

enum class RewardStyle {
    Mall,
    CashOut,
    None;
}
