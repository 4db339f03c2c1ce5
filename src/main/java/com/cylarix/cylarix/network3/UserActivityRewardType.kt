/*
 * Lists the kinds of reward a UserActivityReward can carry.
 */
package com.cylarix.cylarix.network3

enum class UserActivityRewardType{
    None,
    Points,
    Custom
}
