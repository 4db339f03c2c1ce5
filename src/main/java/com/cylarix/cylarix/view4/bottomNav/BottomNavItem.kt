/*
 * Defines the fixed set of bottom navigation tabs, each pairing a literal title, a string
 * resource, an outlined Material icon and a navigation route. Each tab is a singleton object of a
 * sealed class, so a when over the tabs can be exhaustive.
 */
package com.cylarix.cylarix.view4.bottomNav

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.Feed
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.School
import androidx.compose.ui.graphics.vector.ImageVector
import com.meritain.CylaRix.R

/**
 * The properties are var, so a change to a tab object is seen everywhere that tab is used.
 */
sealed class BottomNavItem(var title:String, var titleResource:Int, var icon: ImageVector, var screen_route:String) {

    object Activities : BottomNavItem("Home", R.string.bottom_nav_home, Icons.Outlined.Home, "home")
    object Summary : BottomNavItem("Summary", R.string.bottom_nav_summary, Icons.Outlined.Feed, "rewards")
    object Rewards : BottomNavItem("Rewards", R.string.bottom_nav_rewards, Icons.Outlined.EmojiEvents, "rewards")
    object University : BottomNavItem("University", R.string.bottom_nav_university, Icons.Outlined.School, "university")
    object You : BottomNavItem("You", R.string.bottom_nav_you, Icons.Outlined.AccountCircle, "you")

    /**
     * Looks up titleResource through the given context, so the label follows that context's
     * locale, unlike the fixed title.
     */
    fun getTranslatedTitle(context: Context): String {
        return context.getString(titleResource)
    }

}
