/*
 * Maps each chip kind to its regular-weight icon and the label shown beside it.
 */
package com.cylarix.cylarix.view5.challengeTiles

import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR

/**
 * Each label matches its constant's name, so renaming a constant leaves its label unchanged.
 */
enum class ChipEnum(val icon: FA_ICON_REGULAR, val title: String) {
    Team(FA_ICON_REGULAR.Users, "Team"),
    Personal(FA_ICON_REGULAR.User, "Personal"),
    Peer(FA_ICON_REGULAR.UserGroup, "Peer"),
    Coach(FA_ICON_REGULAR.Whistle, "Coach"),
    Course(FA_ICON_REGULAR.LightBulbOn, "Course"),
    Auto(FA_ICON_REGULAR.ArrowsRotate, "Auto"),
    Device(FA_ICON_REGULAR.WatchFitness, "Device"),
    Upload(FA_ICON_REGULAR.FileCheck, "Upload"),
}
