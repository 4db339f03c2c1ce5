/*
 * Holds one snapshot of display state: name, branding, currency and point progress, plan steps,
 * notices, featured content and activity cards. Every property has a default, so a no-argument
 * instance stands for the state before loading, with initialized false and errorMessage empty. As
 * a data class, it gets copy(), which produces updated snapshots without changing older ones.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.ui.graphics.Color
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.network3.CurrencyUsageEnum
import com.cylarix.cylarix.network3.ProgramNotification
import com.cylarix.cylarix.network3.SuccessPlan
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI

/**
 * The brandingColor literal is packed ARGB with alpha 0xFF, so it is opaque. stepCount and
 * currentStep start at 1, not 0. Each default arrayListOf() makes a new list per constructed
 * instance, but copy() is shallow and shares that list. The two var properties can change in
 * place.
 */
data class UIState(
    val errorMessage: String = "",
    val initialized: Boolean = false,
    val firstName: String = "",
    val brandingColor: Color = Color(0xFFD87228),
    val logoUrl: String? = null,
    val currencyUsage: CurrencyUsageEnum = CurrencyUsageEnum.None,
    val hasSuccessPlan: Boolean = false,
    val currentPoints: Int = 0,
    val completedChallenges: Int = 0,
    val currentLevel: Int = 0,
    val currentLevelPercent: Int = 0,
    val stepCount: Int = 1,
    val currentStep: Int = 1,
    val currentSuccessPlan: SuccessPlan? = null,
    val currencyName: String = "Points",
    val showUniversity: Boolean = false,
    val hasResources: Boolean = false,
    val hasProgramInfo: Boolean = false,
    val programInfo: String? = null,
    val showNotificationCircle: Boolean = false,
    val notificationCircleValue: String = "",
    val newsFlash: Announcement? = null,
    val remindMeLaterList: ArrayList<String> = arrayListOf(),
    val programNotification: ProgramNotification? = null,
    val featuredSectionComponentUI: FeaturedSectionComponentUI? = null,
    val currentActivities: ArrayList<ActivityCardUI>? = null,
    val canShowPersonalSection: Boolean = false,
    val tokenExpirationDate: String? = null,
    val toggleToActivies: Boolean = false,
    val toggleToRewards: Boolean = false,
    val devolve: Boolean = false,
    val hraAction: HraV3Helper2.BurgerButtonAction? = null,
    var hideCurrentActivities: Boolean = false,
    var showExploreActivities: Boolean = false
)
