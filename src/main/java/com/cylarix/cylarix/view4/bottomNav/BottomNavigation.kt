/*
 * Builds the main tabbed screen: a bottom bar over a navigation host with one route per tab, plus
 * a back-press handler shared by every tab. MainScreenView reads BottomNavUIState from a Koin view
 * model and hands it to MainScreenView2. MainScreenView2 creates the nav controller, picks the
 * starting tab from helper flags, and wires the Scaffold's bottom bar to NavigationGraph. The
 * bar's items come from getNavList, and a tap goes through navigateToItem. The hardware back
 * handler uses the same navigate options, so tab switching behaves the same from the bar and from
 * back.
 */
package com.cylarix.cylarix.view4.bottomNav

import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import android.content.Context
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.activities.ActivitiesScreen
import com.cylarix.cylarix.view4.activities.ActivitiesViewModel
import com.cylarix.cylarix.view4.logging.LoggingActivity
import com.cylarix.cylarix.view4.rewards.RewardsScreen
import com.cylarix.cylarix.view4.rewards.RewardsScreenHelper
import com.cylarix.cylarix.view4.rewards.RewardsViewModel
import com.cylarix.cylarix.view4.university.UniversityHelper
import com.cylarix.cylarix.view4.university.UniversityScreen
import com.cylarix.cylarix.view4.university.UniversityViewModel
import com.cylarix.cylarix.view4.you.YouScreen
import com.cylarix.cylarix.view4.you.YouScreenHelper
import com.cylarix.cylarix.view4.you.YouScreenViewModel
import org.koin.androidx.compose.koinViewModel
import sdk.pendo.io.Pendo

@Composable
fun MainScreenView(activitiesViewModel: ActivitiesViewModel,
                   universityViewModel: UniversityViewModel,
                   rewardsViewModel: RewardsViewModel,
                   youScreenViewModel: YouScreenViewModel){
    val bottomNavViewModel : BottomNavViewModel = koinViewModel()
    val uiState = bottomNavViewModel.uiState

    // When this flag is set, the hosting activity (if any) is finished. MainScreenView2 is still
    // composed in the same pass.
    if(uiState.forceLoginPageForRedesign){
        LocalActivity.current?.finish()
    }

    MainScreenView2(uiState, activitiesViewModel, universityViewModel, rewardsViewModel, youScreenViewModel)
}

@Composable
fun MainScreenView2(uiState : BottomNavUIState, activitiesViewModel: ActivitiesViewModel,
                    universityViewModel: UniversityViewModel,
                    rewardsViewModel: RewardsViewModel,
                    youScreenViewModel: YouScreenViewModel) {
    val navController = rememberNavController()

    // The key is null, so this re-runs on every resume and registers the current controller with
    // Pendo again. The pause/dispose block is empty, so nothing is undone.
    LifecycleResumeEffect(null) {
        Pendo.setComposeNavigationController(navController)
        onPauseOrDispose {
        }
    }

    var bottomBarVisible by remember { mutableStateOf(true) }
    // The lambda is remembered so the same instance is passed down on every recomposition. Only
    // YouScreen receives it, so it is the only screen that can hide or show the bar.
    val triggerBottomNavVisibility = remember {
        { visible : Boolean ->
            bottomBarVisible = visible
        }
    }

    val navBackStackEntry by navController.currentBackStackEntryAsState()

    // This cast throws ClassCastException if the composition's context is not an Activity.
    val activity = (LocalContext.current as Activity)


    // This handler reads navBackStackEntry when it is invoked, not when it is built, so it sees
    // the tab shown at the moment of the press. It uses the same navigate options as
    // navigateToItem, so the left tab's state is saved. moveTaskToBack(true) sends the whole task
    // to the background rather than finishing the activity.
    val onHardwareBackClick: () -> Unit = {
        val currentlySelectedTab = navBackStackEntry?.destination?.route

        if(currentlySelectedTab != BottomNavItem.Activities.screen_route) {
            // when we're on any other tab besides activities, and we're at the root: bring us to the activities tab
            navController.navigate(BottomNavItem.Activities.screen_route) {
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        } else {
            // when we're at the activities root: do default back action (move to background)
            activity.moveTaskToBack(true)
        }
    }

    // Start on a tab requested from elsewhere, otherwise on Activities
    val startNavTab = if(YouScreenHelper.youScreenFromAnnouncement) {
        // The checks run in priority order. If both the You and Rewards announcement flags are
        // set, You wins. University is chosen whenever a curriculumId is present and the You flag
        // is not set.
        BottomNavItem.You.screen_route
    } else if(UniversityHelper.curriculumId != null){
        BottomNavItem.University.screen_route
    } else if(RewardsScreenHelper.rewardsScreenFromAnnouncement){
        BottomNavItem.Rewards.screen_route
    } else {
        BottomNavItem.Activities.screen_route
    }

    val context = LocalContext.current

    Column {
        // Secret logging button, only shown in god mode
        if(AppModeUtil.isGodMode()) {
            Text(
                text = "Secret Logs!!", modifier = Modifier.padding(20.dp).clickable {
                    context.startActivity(Intent(context, LoggingActivity::class.java))
                })
        }

        Scaffold(
            bottomBar = {
                if (bottomBarVisible) {
                    // The bar is only left out of composition when hidden, so no state is lost. It
                    // reappears as soon as YouScreen passes true again.
                    BottomNavigation(
                        navController = navController,
                        uiState = uiState
                    )
                }
            }
        ) { paddingValues ->
            NavigationGraph(
                navController,
                startNavTab,
                triggerBottomNavVisibility,
                onHardwareBackClick,
                activitiesViewModel, universityViewModel, rewardsViewModel, youScreenViewModel)
        }
    }
}

/**
 * The list order is the left-to-right order of the bar, and it always holds 3 or 4 items. For
 * example, showUniversity = false and hasRewards = true gives [Activities, Rewards, You]. Both
 * flags true gives [Activities, University, Rewards, You].
 */
fun getNavList(uiState: BottomNavUIState) : ArrayList<BottomNavItem>{
    val navList : ArrayList<BottomNavItem> = ArrayList()

    // Here's the order we're going to build out our nav items
    navList.add(BottomNavItem.Activities)

    if(uiState.showUniversity) {
        navList.add(BottomNavItem.University)
    }

    // only one at a time should be added here, rewards or summary
    if(uiState.hasRewards) {
        navList.add(BottomNavItem.Rewards)
    } else {
        navList.add(BottomNavItem.Summary)
    }

    navList.add(BottomNavItem.You)

    return navList
}

@Composable
fun BottomNavigation(navController: NavController, uiState : BottomNavUIState) {
    // The list is rebuilt on every recomposition from the current uiState, so flag changes show up
    // immediately.
    val navList = getNavList(uiState)
    val context = LocalContext.current

    BottomNavigation (
        modifier = Modifier.height(64.dp),
        backgroundColor = Color.White,
        contentColor = Color.DarkGray) {
        val composeBrandingColor = ComposeBrandHelper.composeBrandingColor

        // Observing the back stack as state recomposes the bar on every navigation, so the
        // highlight follows the shown route.
        val currentRoute by navController.currentBackStackEntryAsState()

        navList.forEach { item ->
            val selected = currentRoute?.destination?.route == item.screen_route

            // A selected item uses the brand colour. Others use the disabled resource colour. The
            // icon and label are given this colour directly.
            val color = if (selected) {
                composeBrandingColor
            } else {
                colorResource(R.color.tracker_button_disabled)
            }

            val selectedWeight = if (selected) {
                FontWeight.SemiBold
            } else {
                FontWeight.Normal
            }

            // The icon and label receive explicit colours. The selected and unselected content
            // colours passed here are separate settings on the item.
            BottomNavigationItem(
                selected = selected,
                onClick = { navigateToItem(item, navController) },
                icon = {
                    BottomNavItemIcon(item, color, uiState)
                },
                label = {BottomNavItemLabel(item, context, color, selectedWeight)},
                alwaysShowLabel = true,
                selectedContentColor = Color.Black, // manually setting to black instead of contentColor
                unselectedContentColor = Color.Black.copy(0.4f))
        }
    }
}

// One copy of each tab on the stack: pop to the start tab keeping its state, restore the picked one.
fun navigateToItem(item: BottomNavItem, navController: NavController) {
    // The start destination is whatever startNavTab was. For example, if the host opened on You,
    // popUpTo targets You and keeps its state rather than Activities'.
    navController.navigate(item.screen_route) {
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

// The profile picture stands for the You tab and the trophy for Rewards; the rest use their icon.
@Composable
fun BottomNavItemIcon(item: BottomNavItem, color: Color, uiState: BottomNavUIState) {
    // Items are matched by identity against the BottomNavItem entries. Activities, University and
    // Summary fall to the else branch.
    when (item) {
        BottomNavItem.You -> profileIcon(uiState.profilePicURI, color)
        BottomNavItem.Rewards -> RewardsIcon(color)
        else -> regularIcon(item, color)
    }
}

@Composable
fun BottomNavItemLabel(item: BottomNavItem, context: Context, color: Color, fontWeight: FontWeight) {
    // The text comes from getTranslatedTitle with the given context. It is kept to one line at
    // 11sp so long translations do not wrap the bar.
    Text(
        text = item.getTranslatedTitle(context),
        color = color,
        fontWeight = fontWeight,
        fontSize = 11.sp,
        maxLines = 1
    )
}

@Composable
fun regularIcon(item: BottomNavItem, color: Color) {
    // The content description uses item.title, not the translated title shown in the label.
    Icon(imageVector = item.icon,
        contentDescription = item.title,
        modifier = Modifier.size(34.dp),
        tint = color)
}

@Composable
fun profileIcon(profileImage: String?, color : Color) {
    Box(contentAlignment = Alignment.TopStart) {
        // The painter is created even for a null URI, so its state drives the placeholder below in
        // every case.
        val painter = rememberAsyncImagePainter(profileImage)
        // The photo is drawn only for a non-null URI that does not contain "user_avatar_hollow".
        if (profileImage != null && !profileImage.contains("user_avatar_hollow")) {

            Image(
                painter = painter,
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop)
        }

        // The placeholder shows whenever loading has not reached Success, which covers loading,
        // error and null. While loading, it is drawn over the empty image in the same TopStart
        // box. After Success, only the photo remains.
        if (painter.state !is AsyncImagePainter.State.Success){
            Icon(imageVector = Icons.Outlined.AccountCircle,
                contentDescription = "Account Image Placeholder",
                modifier = Modifier.size(34.dp),
                tint = color)
        }
    }
}

@Composable
fun RewardsIcon(color : Color){
    // The 34dp box minus 5dp of padding at top and bottom leaves a 24dp-tall area for the trophy.
    // The tint recolours it to match the selection state.
    Image(
        painter = painterResource(R.drawable.svg_bottom_nav_trophy_icon_thick),
        contentDescription = "Rewards Icon",
        modifier = Modifier
            .size(34.dp)
            .padding(top = 5.dp, bottom = 5.dp),
        colorFilter = ColorFilter.tint(color)
    )
}

@Composable
fun NavigationGraph(navController: NavHostController,
                    startDestination: String,
                    triggerBottomNavVisibility : (Boolean) -> Unit,
                    onHardwareBackClick: () -> Unit,
                    activitiesViewModel: ActivitiesViewModel,
                    universityViewModel: UniversityViewModel,
                    rewardsViewModel: RewardsViewModel,
                    youScreenViewModel: YouScreenViewModel) {
    // The start destination is read from the caller. Each route name must match an item's
    // screen_route for navigateToItem and the back handler to resolve.
    NavHost(navController, startDestination = startDestination) {
        // Every screen gets onHardwareBackClick, so the back behaviour is the same across tabs.
        composable(BottomNavItem.Activities.screen_route) {
            ActivitiesScreen(activitiesViewModel, onHardwareBackClick)
        }
        composable(BottomNavItem.University.screen_route) {
            UniversityScreen(universityViewModel, onHardwareBackClick)
        }
        composable(BottomNavItem.Rewards.screen_route) {
            RewardsScreen(rewardsViewModel, onHardwareBackClick)
        }
        composable(BottomNavItem.You.screen_route) {
            // You is the only destination given the bar visibility callback.
            YouScreen(youScreenViewModel, triggerBottomNavVisibility, onHardwareBackClick)
        }
    }
}
