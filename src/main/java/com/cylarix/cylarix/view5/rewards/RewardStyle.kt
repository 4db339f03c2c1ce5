/*
 * Lists the reward display styles, with None meaning no style.
 */
package com.cylarix.cylarix.view5.rewards

enum class RewardStyle {
    Mall, CashOut, None
}
