package com.cylarix.cylarix.view4.challengeDetail.quickTrack

/**
 * Classifies tracked entries by count and by whether the user or another source made them.
 */
enum class TrackerEntryScenario {
    None, // 未打卡
    OneUser, // 用户打卡一次
    OneReadOnly, // 另一个来源打卡一次
    OneEach, // 用户打卡一次，另一个来源打卡一次
    Multi // 多次打卡
}
