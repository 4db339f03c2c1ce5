/*
 * Names the two screens, activities and reward level, that can be given as the reward level
 * source.
 */
package com.cylarix.cylarix.view4.activities

enum class RewardLevelSource {
    ActivitiesScreen, RewardLevelScreen
}
