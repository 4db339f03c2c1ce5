/*
 * Renders the home screen from a view model's UI state: it shows a loading animation until the
 * state is initialized, then wraps the page in a modal bottom sheet. HomeScreen acts on one-shot
 * navigation flags and owns the sheet state and the two flags that pick its content.
 * HomeScreenComponent opens a wellness notification in a web view once per id and decides whether
 * the news flash shows, then hands off to the page content. HomeTopBar draws the branded header
 * with a greeting, a points or completed-count figure, bell and profile icons, and a success-plan
 * progress bar.
 */
package com.cylarix.cylarix.view5.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.network3.CurrencyUsageEnum
import com.cylarix.cylarix.network3.ProgramNotification
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view5.account.AccountActivity
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.announcements.AnnouncementsActivity
import com.cylarix.cylarix.view5.fullscreenWebview.WebScreenHelper
import com.cylarix.cylarix.view5.fullscreenWebview.WebViewActivity
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesActivity
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier
import timber.log.Timber

/**
 * Entry composable. Navigation and sheet callbacks built here are passed down, so child
 * composables never touch the view model or the sheet state directly.
 */
@Composable
fun HomeScreen(
  viewModel: HomeViewModel,
  navController: NavController,
  showSnackBar: (msg: String, duration: SnackbarDuration) -> Unit,
  gotoRewards: () -> Unit,
  gotoActivities: (target: ActivitiesHelper.GetUIElementsTarget?) -> Unit,
) {
  // region Standard render block
  Timber.d("Render Home Screen")
  // Sheet show and hide are suspend calls, so the click lambdas below launch them in this scope,
  // which outlives single recompositions.
  val scope = rememberCoroutineScope()
  // Every branch below reads this one snapshot of the state.
  val uiState = viewModel.uiState
  val context = LocalContext.current

  // Navigates to activities, then clears the flag so the next recomposition does not navigate again.
  if (uiState.toggleToActivies) {
    gotoActivities(null)
    viewModel.clearToggleToActivies()
  }

  // Same one-shot pattern as the activities flag: navigate, then clear, so a later recomposition
  // that still sees the flag does not navigate a second time.
  if (uiState.toggleToRewards) {
    gotoRewards()
    viewModel.clearToggleToRewards()
  }

  // only render after we've got the initial data load
  if (uiState.initialized) {
    val brandingColor = uiState.brandingColor

    // Create variables to track which modal should be open (if any)
    val isCatModalOpen = remember { mutableStateOf(false) }
    // Both flags are remembered across recompositions. After showDogModal or showCatModal exactly
    // one is true, and after onSheetClick both are false.
    val isDogModalOpen = remember { mutableStateOf(false) }

    // Define the modal state
    val bottomSheetState = rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      confirmValueChange = { newValue ->
        // Hiding the sheet closes both modals
        if (newValue == ModalBottomSheetValue.Hidden) {
          // Clearing both flags on any move to Hidden resets them even when the user dismisses the
          // sheet without going through onSheetClick. The lambda always returns true, so no
          // transition is ever vetoed.
          isCatModalOpen.value = false
          isDogModalOpen.value = false
        }

        // Returning true to confirm the change
        true
      },
      skipHalfExpanded = true
    )

    // these functions are for displaying either the cat or dog modals, in addition to displaying the modal
    val showDogModal: () -> Unit = {
      isCatModalOpen.value = false
      isDogModalOpen.value = true

      scope.launch {
        // The flags are set before show() runs, so the sheet already holds the dog content when it
        // animates in.
        bottomSheetState.show()
      }
    }

    // Mirror of showDogModal with the flags swapped.
    val showCatModal: () -> Unit = {
      isCatModalOpen.value = true
      isDogModalOpen.value = false

      scope.launch {
        bottomSheetState.show()
      }
    }

    // Closes both modals and the sheet
    val onSheetClick: () -> Unit = {
      isCatModalOpen.value = false
      isDogModalOpen.value = false

      scope.launch {
        // The flags are cleared before hide(), so the sheet content becomes empty while the sheet
        // slides away.
        bottomSheetState.hide()
      }
    }



    // region ModalSheet Wrapper

    // Define the shape of the bottom sheet's corners
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    // Sheet content follows the two flags, and the trailing lambda hosts the whole page. The
    // showDogModal and showCatModal callbacks given to the page are how anything opens this sheet.
    ModalBottomSheetLayout(
      sheetContent = {
        Modifier.pendoStateModifier(bottomSheetState)
        HomeBottomSheetContent(
          uiState,
          isCatModalOpen.value,
          isDogModalOpen.value,
        )
      },
      sheetState = bottomSheetState,
      sheetShape = shape
    ) {
      // endregion

      HomeScreenComponent(
        uiState,
        brandingColor,
        showSnackBar,
        showDogModal,
        showCatModal,
        gotoRewards,
        gotoActivities,
        viewModel::archiveNewsFlash,
        viewModel::showNewsFlashLater,
      )
    }
  } else {
    // the initial data is still loading...
    LoadingAnimation()
  }
  // end region

}

/**
 * Uses a 28-character first name, so the top bar takes the smallest name style (17 or more
 * characters). It also uses Achievements currency usage with 10000 points, so the header shows the
 * currency caption and "10,000".
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF, widthDp = 375)
@Composable
fun HomeScreenComponentPreview() {
  val showSnackBar = { _: String, _: SnackbarDuration -> }
  val announcement = Announcement("", 1, "", "Hey Dude", null, null, null, null, null, null, null, null, false)
  val gotoActivities = { _: ActivitiesHelper.GetUIElementsTarget? -> }
  // Every callback is a no-op, so the preview renders without a view model or navigation.
  HomeScreenComponent(
    UIState(
      firstName = "123456789012345678990 234234",
      currentPoints = 10000,
      completedChallenges = 2,
      currentSuccessPlan = HomeMockDataHelper.generateSuccessPlan(true, 4, 2, 50, 1, 1),
      showNotificationCircle = true,
      notificationCircleValue = "1",
      currencyUsage = CurrencyUsageEnum.Achievements,
      initialized = true
    ),
    WRTheme.colors.fakeBranding,
    showSnackBar,
    {},
    {},
    {},
    gotoActivities,
    {},
    {},
  )
}

/**
 * Launches the notification web view at most once per id in the given list. It returns early when
 * there is no notification or its id is already recorded. Example: on a first call with id "a" and
 * an empty list, "a" is recorded and the activity starts; a second call with "a" returns at once.
 */
fun handleWellnessNotification(
  context: Context,
  programNotification: ProgramNotification? = null,
  displayedNotifications: ArrayList<String>,
  addDisplayedNotification: (notificationId: String) -> Unit,
) {
  if (programNotification == null || displayedNotifications.contains(programNotification.programNotificationId)) {
    return
  }
  // The id is recorded before startActivity, so a recomposition caused by recording it finds the
  // id and does not launch again.
  addDisplayedNotification(programNotification.programNotificationId)

  val intent = Intent(context, WebViewActivity::class.java)
  val bundle = Bundle()
  // Three string extras keyed by WebViewActivity constants: the source tag, the notification
  // content and the notification id.
  bundle.putString(WebViewActivity.EXTRA_SOURCE, WebScreenHelper.WebViewSource.WellnessProgramNotifications.extra)
  bundle.putString(WebViewActivity.EXTRA_CONTENT, programNotification.content)
  bundle.putString(WebViewActivity.EXTRA_PARAMETER_1, programNotification.programNotificationId)
  intent.putExtras(bundle)
  context.startActivity(intent)
}

@Composable
fun HomeScreenComponent(
  uiState: UIState,
  brandingColor: Color,
  showSnackBar: (msg: String, duration: SnackbarDuration) -> Unit,
  showDogModal: () -> Unit,
  showCatModal: () -> Unit,
  gotoRewards: () -> Unit,
  gotoActivities: (target: ActivitiesHelper.GetUIElementsTarget?) -> Unit,
  archiveNewsFlash: (newsFlashId: String) -> Unit,
  showNewsFlashLater: (newsFlashId: String) -> Unit,
) {
  // The list of shown ids lives in remembered state, so it lasts only while this component stays
  // in composition.
  val context = LocalContext.current
  // Starts empty, so on first composition any non-null programNotification is launched.
  val displayedNotifications = remember { mutableStateOf<ArrayList<String>>(ArrayList()) }
  // The add happens in place, so the same list reference passed to handleWellnessNotification
  // already contains the id before the state value is replaced with a copy.
  val addDisplayedNotification: (notificationId: String) -> Unit = { notificationId: String ->
    displayedNotifications.value.add(notificationId)
    // force compose to re-run any dependent clauses
    displayedNotifications.value = ArrayList(displayedNotifications.value)
  }

  // check if we need to trigger the notification modal
  handleWellnessNotification(context, uiState.programNotification, displayedNotifications.value, addDisplayedNotification)

  // Dismissal is kept locally, not in the view model, so it hides the news flash only while this
  // component stays in composition. Archive and remind-later go through the view model callbacks
  // instead.
  val newsFlashDismissed = remember { mutableStateOf(false) }
  // True only when all three hold: not dismissed here, a news flash exists, and its id is not in
  // remindMeLaterList. Example: a flash with id "n1" and remindMeLaterList ["n1"] gives false.
  val showNewFlash = !newsFlashDismissed.value && uiState.newsFlash != null
      && !uiState.remindMeLaterList.contains(uiState.newsFlash.id)
  // Only flips the local flag, so showNewFlash turns false on the next recomposition.
  val dismissNewsFlashDialog: () -> Unit = {
    newsFlashDismissed.value = true
  }

  MaterialTheme {
    // Full-size white surface behind the page. Layout and the news flash dialog are left to
    // HomeScreenComponentContent.
    Surface(
      modifier = Modifier.fillMaxSize(),
      color = Color.White
    ) {
      HomeScreenComponentContent(
        showNewFlash,
        uiState,
        dismissNewsFlashDialog,
        archiveNewsFlash,
        showNewsFlashLater,
        brandingColor,
        gotoRewards,
        gotoActivities
      )
    }
  }
}

// endregion

@Preview(showBackground = true, backgroundColor = 0xFFFFFF, widthDp = 375)
@Composable
fun PersonalChallengeCardPreview() {
  // Previews the two call-out variants with a no-op navigation callback.
  HomeCallOutCard(
    HomeCallOutType.PersonalChallenge,
    {},
  )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF, widthDp = 375)
@Composable
fun ExploreActivitiesCardPreview() {
  HomeCallOutCard(
    HomeCallOutType.ExploreActivities,
    {},
  )
}

/**
 * A rounded teal card whose text and tap target both depend on homeCallOutType.
 */
@Composable
fun HomeCallOutCard(
  homeCallOutType: HomeCallOutType,
  gotoActivities: (target: ActivitiesHelper.GetUIElementsTarget?) -> Unit,
) {
  val context = LocalContext.current
  // Opens the personal challenges list directly from this card's context instead of through a
  // callback.
  val gotoPersonalChallenges: () -> Unit = {
    val intent = Intent(context, PersonalChallengesActivity::class.java)
    context.startActivity(intent)
  }
  val source = remember { MutableInteractionSource() }
  // Remembered click handler keyed on the type and both navigation lambdas. The personal challenge
  // type opens its activity, and explore activities calls gotoActivities with no target.
  val onClick = remember(homeCallOutType, gotoPersonalChallenges, gotoActivities) {
    {
      when (homeCallOutType) {
        HomeCallOutType.PersonalChallenge -> gotoPersonalChallenges()
        HomeCallOutType.ExploreActivities -> gotoActivities(null)
        else -> Unit
      }
    }
  }
  // The first padding is the margin outside the teal rounded background, and the second is the
  // inner spacing (16dp sides, 28dp top and bottom). indication = null turns off the ripple on
  // tap.
  val modifier = Modifier
    .fillMaxWidth()
    .padding(16.dp)
    .background(
      color = WRColor.teal50.displayColor,
      shape = RoundedCornerShape(16.dp),
    )
    .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 28.dp)
    .clickable(
      interactionSource = source,
      indication = null,
      onClick = onClick
    )
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(9.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Destructures the title, body copy and call-to-action strings chosen by type.
    val (title, copy, cta) = when (homeCallOutType) {
      HomeCallOutType.PersonalChallenge -> Triple(
        stringResource(
          com.meritain.CylaRix.R.string.home_work_on_your_wellness_goals,
        ),
        stringResource(
          com.meritain.CylaRix.R.string.home_pick_from_many_challenge_ideas,
        ),
        stringResource(
          com.meritain.CylaRix.R.string.home_browse_personal2,
        )
      )

      HomeCallOutType.ExploreActivities -> Triple(
        stringResource(
          com.meritain.CylaRix.R.string.home_explore_more_activities,
        ),
        stringResource(
          com.meritain.CylaRix.R.string.home_see_what_else_program_has_to_offer,
        ),
        stringResource(
          com.meritain.CylaRix.R.string.home_check_it_out,
        )
      )

      else -> Triple("", "", "")
    }
    Text(
      text = title,
      style = WRTheme.WRTypography.titleLarge
    )
    Text(
      text = copy,
      style = WRTheme.WRTypography.bodyMedium
    )
    // Adds 2dp on top of the 9dp spacedBy gap, separating the call-to-action from the body copy.
    Spacer(modifier = Modifier.height(2.dp))
    Text(
      text = cta,
      style = WRTheme.WRTypography.labelLarge,
      color = Color(0xFF006A67)
    )
  }
}

// region Bottom Sheet
@Composable
fun HomeBottomSheetContent(
  uiState: UIState,
  isCatModalOpen: Boolean,
  isDogModalOpen: Boolean,
) {
  // The two checks are independent. Because the show callbacks keep the flags exclusive, at most
  // one block renders, and with both false the sheet is empty.
  if (isCatModalOpen) CatBottomSheetContent()
  if (isDogModalOpen) DogBottomSheetContent()
}

@Composable
fun DogBottomSheetContent() {
  // Fixed 100dp-high green row, so the sheet's height follows this content.
  Row(
    modifier = Modifier
      .background(Color.Green)
      .fillMaxWidth()
      .height(100.dp)
      .padding(8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    Text(
      text = "This is some dog-gone good stuff",
      style = WRTheme.WRTypography.headlineMedium
    )
  }
}

@Preview(widthDp = 375)
@Composable
fun DogBottomSheetContentPreview() {
  DogBottomSheetContent()
}

@Composable
fun CatBottomSheetContent() {
  // Fixed 60dp-high red row, shorter than the dog content.
  Row(
    modifier = Modifier
      .background(Color.Red)
      .fillMaxWidth()
      .height(60.dp)
      .padding(8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    Text(
      "This is cat-tastrophic!!",
      style = WRTheme.WRTypography.headlineMedium
    )
  }
}

@Preview(widthDp = 375)
@Composable
fun CatBottomSheetContentPreview() {
  CatBottomSheetContent()
}

// endregion

@Preview(showBackground = true, backgroundColor = 0xFFFFFF, widthDp = 375)
@Composable
fun HomeTopBarPreview() {
  // Default UIState with no success plan, so the margin is 0dp and no progress bar is drawn.
  HomeTopBar(
    UIState(),
    WRTheme.colors.fakeBranding,
  )
}

@Composable
fun HomeTopBar(
  uiState: UIState,
  brandingColor: Color,
) {
  // 50dp matches the height of the white band drawn below when a plan is published. Bottom padding
  // of the branded column is half of this plus 20dp: 45dp with a plan, 20dp without.
  val successPlanMarginSize = if (uiState.currentSuccessPlan == null) 0.dp else 50.dp
  Box(
    modifier = Modifier,
    contentAlignment = Alignment.TopStart
  ) {

    Column {
      Column(
        modifier = Modifier
          .background(brandingColor)
          .padding(
            top = 16.dp,
            start = 16.dp,
            end = 16.dp,
            bottom = (successPlanMarginSize / 2) + 20.dp,
          )
      ) {

        // Top Bar Icons
        HomeTopBarIcons(uiState.showNotificationCircle, uiState.notificationCircleValue)

        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
        ) {
          Column(
            modifier = Modifier.weight(1F)
          ) {
            Text(
              text = stringResource(
                R.string.home_welcome,
              ),
              modifier = Modifier.padding(bottom = 8.dp),
              color = Color.White,
              style = WRTheme.WRTypography.titleLarge
            )

            // The style shrinks as the name grows. A 9-character name gets headlineMedium, one of
            // 8 or fewer gets headlineLarge, and one of 28 gets titleMedium.
            val firstNameStyle = when (uiState.firstName.length) {
              in 17..Int.MAX_VALUE -> WRTheme.WRTypography.titleMedium
              in 13..16 -> WRTheme.WRTypography.headlineSmall
              in 9..12 -> WRTheme.WRTypography.headlineMedium
              else -> WRTheme.WRTypography.headlineLarge
            }
            Text(
              text = uiState.firstName,
              color = Color.White,
              style = firstNameStyle
            )
          }

          Column(
            modifier = Modifier.padding(end = 12.dp),
            horizontalAlignment = Alignment.End
          ) {
            // With any currency usage other than None, the caption is "total" plus the capitalized
            // currency name. Otherwise it is the completed-activities label.
            val caption =
              if (uiState.currencyUsage != CurrencyUsageEnum.None) {
                "${stringResource(R.string.general_total)} ${uiState.currencyName.capitalize()}"
              } else {
                stringResource(
                  R.string.home_completed_activities,
                )
              }

            // Points or number completed by this user
            val data = if (uiState.currencyUsage != CurrencyUsageEnum.None) {
              // The same condition picks the figure, so the caption and the number always match:
              // points with a currency, completed challenges without.
              formatNumber(uiState.currentPoints)
            } else {
              formatNumber(uiState.completedChallenges)
            }
            Text(
              text = caption,
              modifier = Modifier.padding(bottom = 8.dp),
              color = Color.White,
              style = WRTheme.WRTypography.titleSmall
            )
            Text(
              text = data,
              color = Color.White,
              style = WRTheme.WRTypography.headlineMedium
            )
          }
        }
      }

      // A white 50dp band under the branded area for a published plan. The leaf image and the
      // progress row are aligned to the Box's bottom, so this band decides where they sit.
      if (uiState.currentSuccessPlan != null && uiState.currentSuccessPlan.data.published) {
        Row(modifier = Modifier
          .fillMaxWidth()
          .height(50.dp)
          .background(Color.White)) {}
      }
    }

    // Bottom-start in the Box, raised by successPlanMarginSize so it clears the white band when a
    // plan exists.
    Image(
      painter = painterResource(id = R.drawable.cylarix_leaf),
      contentDescription = "Arrow Down Icon",
      modifier = Modifier
        .padding(bottom = (successPlanMarginSize))
        .align(Alignment.BottomStart),
    )


    // Overlays the bottom of the Box; ProgressBarRow draws nothing when there is no plan.
    Box(modifier = Modifier.align(Alignment.BottomStart)) {
      ProgressBarRow(uiState, brandingColor)
    }

  }
}

/**
 * "#,###" groups thousands with the default locale's separator. Example: 10000 gives "10,000", 0
 * gives "0" and -1500 gives "-1,500". A new formatter is built on each call.
 */
fun formatNumber(value: Int): String {
  val formatter = DecimalFormat("#,###")
  return formatter.format(value)
}


@Composable
fun ProgressBarRow(
  uiState: UIState,
  brandingColor: Color,
) {
  // No plan means no progress bar; the rest can then assume currentSuccessPlan is non-null.
  if (uiState.currentSuccessPlan == null) return

  // names of all levels in the plan
  val levelStatusValues = ArrayList(uiState.currentSuccessPlan.data.levels.map { it.name })

  // Treated as zero levels when the plan has no level list.
  val levelsTotal = uiState.currentSuccessPlan.data.levels?.size ?: 0

  // index of the level the user is currently on
  val currentLevel =
    if (uiState.currentSuccessPlan.data.levels != null) uiState.currentSuccessPlan.getCurrentLevelIndex() else 0

  // Percent through the current level, or 0 when the plan has no current level.
  val percentInLevel = uiState.currentSuccessPlan.getCurrentLevel()?.percent?.toFloat() ?: 0.0f

  // A currentLevelIndex of 1 yields currentLevel = 2. toInt truncates the percent, so 49.9
  // becomes 49.
  SegmentedProgressIndicator3(
    SimpleProgressSetup(
      levelCount = levelsTotal,
      currentLevel = currentLevel + 1, // +1 because the internal levelIndex is 0-based
      currentLevelPercent = (percentInLevel * 1f).toInt(),
      levelNames = levelStatusValues,
      isComplete = uiState.currentSuccessPlan.data.isComplete
    ),
    brandingColor
  )
}


@Composable
fun HomeTopBarIcons(
  showNotificationCircle: Boolean,
  notificationCircleValue: String,
) {
  val context = LocalContext.current
  // Logs the analytics event and then opens the account screen. Any exception from either step is
  // caught and logged, so a failure only leaves a debug log. The trailing Unit makes the lambda a
  // () -> Unit for clickAction.
  val openUserProfile = {
    try {
      PendoHelper.trackEvent(PendoEvent.UserMenu_Button)

      val intent = Intent(context, AccountActivity::class.java)
      context.startActivity(intent)
    } catch (e: Exception) {
      Timber.d("Error: openUserProfile - ${e.message}")
    }

    Unit
  }
  // Same pattern as openUserProfile, for the announcements screen and its own event.
  val openAnnouncements = {
    try {
      PendoHelper.trackEvent(PendoEvent.Notifications_Button)

      val intent = Intent(context, AnnouncementsActivity::class.java)
      context.startActivity(intent)
    } catch (e: Exception) {
      Timber.d("Error: openAnnouncements - ${e.message}")
    }

    Unit
  }

  // Both icons are pushed to the right edge with a 4dp gap between them.
  Row(
    Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End)
  ) {
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      // Shows the bell-on glyph while the badge is shown, the plain bell otherwise; tapping it
      // opens announcements.
      FAIconRegular(
        if (showNotificationCircle) {
          FA_ICON_REGULAR.BellOn
        } else {
          FA_ICON_REGULAR.Bell
        },
        Color.White,
        12.dp,
        24.sp,
        clickAction = openAnnouncements
      )
      if (showNotificationCircle) {
        // A 20dp circle in the theme's error color, pinned to the top-right of the bell box so it
        // overlaps the icon. It shows notificationCircleValue exactly as given, for example "1".
        Box(
          modifier = Modifier
            .align(Alignment.TopEnd)
            .background(
              color = WRTheme.colors.error,
              shape = CircleShape
            )
            .size(20.dp),
          contentAlignment = Alignment.Center,
        ) {
          Text(
            text = notificationCircleValue,
            color = Color.White,
            style = WRTheme.WRTypography.bodySmall,
          )
        }
      }
    }
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      // Profile icon with the same 12dp padding as the bell; tapping it opens the account screen.
      FAIconRegular(
        icon = FA_ICON_REGULAR.User,
        color = Color.White,
        padding = 12.dp,
        clickAction = openUserProfile
      )
    }
  }
}
