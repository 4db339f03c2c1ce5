/*
 * Renders a challenge leaderboard with Jetpack Compose from the state held by
 * `LeaderboardViewModel`. `LeaderboardScreen` reads `viewModel.uiState` and asks for the initial
 * data while the state is not initialized. It shows a spinner until leaderboard details exist,
 * then shows a team list, an individual list, or tabs that switch between the two, depending on
 * the detail flags. The selected tab is kept in local composition state, and team clicks go to
 * `viewModel.pickTeam` only when group expansion is enabled. Header and row composables share the
 * width constants so their columns line up.
 */
package com.cylarix.cylarix.view4.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.GroupLeaderboardEntry
import com.cylarix.cylarix.network2.GroupUser
import com.cylarix.cylarix.network2.UserLeaderboardEntry
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DecimalDisplayHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.noRippleClickable

const val DaysTotalPaddingStart: Int = 10
/**
 * Width in dp of the units-total column; the header and the team and user rows all pair it with a
 * 10 dp start padding so the column starts at the same offset.
 */
const val DaysTotalWidth: Int = 90

/**
 * Width in dp of the days column, used by the header's Days label and by each user row's day
 * count.
 */
const val DaysWidth: Int = 60
const val PlaceWidth: Int = 50

/**
 * Builds four fixed users, sorts them by rank and emits one lazy item per user with isYesNo false,
 * so the units column is shown.
 */
@Composable
fun LeaderboardPreview() {
  LazyColumn(modifier = Modifier.padding(10.dp)) {
    val users =
      listOf(
        UserLeaderboardEntry(
          userId = "1",
          rank = 1,
          totalDays = 1,
          unitTotal = 1f,
          userInfo = "Barry",
          photoUri = "https://avatars.dicebear.com/api/bottts/ac2.svg",
        ),
        UserLeaderboardEntry(
          userId = "2",
          rank = 2,
          totalDays = 2,
          unitTotal = 2f,
          userInfo = "Sam",
          photoUri = "https://avatars.dicebear.com/api/initials/sdf.svg",
        ),
        UserLeaderboardEntry(
          userId = "3",
          rank = 3,
          totalDays = 3,
          unitTotal = 3f,
          userInfo = "Mary",
          photoUri = "https://avatars.dicebear.com/api/avataaars/asdf.svg",
        ),
        UserLeaderboardEntry(
          userId = "4",
          rank = 4,
          totalDays = 4,
          unitTotal = 4f,
          userInfo = "Bob",
          photoUri = "https://avatars.dicebear.com/api/open-peeps/d.svg",
        ),
      )
    // sortedBy returns a new list in ascending rank, so the rows appear 1, 2, 3, 4 whatever order
    // the list literal uses.
    users.sortedBy { it.rank }.forEach { user -> item { LeaderboardUser(user, false) } }
  }
}
/**
 * Builds three fixed groups and renders each with an empty selected id and a click handler that
 * ignores the team id it receives.
 */
@Composable
fun LeaderboardTeamPreview() {
  LazyColumn(modifier = Modifier.padding(10.dp)) {
    val teams =
      listOf(
        GroupLeaderboardEntry(
          userId = "1",
          rank = 1,
          totalDays = 1,
          unitTotal = 1f,
          userInfo = "Barry",
          photoUri = "https://avatars.dicebear.com/api/bottts/ac2.svg",
        ),
        GroupLeaderboardEntry(
          userId = "2",
          rank = 2,
          totalDays = 2,
          unitTotal = 2f,
          userInfo = "Sam",
          photoUri = "https://avatars.dicebear.com/api/initials/sdf.svg",
        ),
        GroupLeaderboardEntry(
          userId = "3",
          rank = 3,
          totalDays = 3,
          unitTotal = 3f,
          userInfo = "Mary",
          photoUri = "https://avatars.dicebear.com/api/avataaars/asdf.svg",
        ),
      )
    teams.sortedBy { it.rank }.forEach { team ->
      item {
        LeaderboardTeam(
          team = team,
          teamSelected = "",
          onTeamClick = { _ -> {} },
          isYesNo = false,
        )
      }
    }
  }
}


/**
 * Entry composable for the leaderboard; challengeId is only used to load data, isYesNo hides the
 * units columns in every list, and enableGroupExpansion decides whether tapping a team reaches the
 * view model.
 */
@Composable
fun LeaderboardScreen(
  viewModel: LeaderboardViewModel,
  challengeId: String,
  isYesNo: Boolean,
  enableGroupExpansion: Boolean,
) {
  // When enableGroupExpansion is false this lambda is still passed to the team rows, so they stay
  // clickable but nothing happens.
  val onProgramClick: (teamId: String) -> Unit = { teamId ->
    if (enableGroupExpansion) {
      viewModel.pickTeam(teamId)
    }
  }

  // Starts on the Teams tab; remember keeps the choice across recompositions but it resets when
  // the screen leaves composition.
  var teamsTabSelected by remember { mutableStateOf(true) }
  // Remembered with no keys so the same lambda instance is passed to LeaderboardTab on every
  // recomposition, and the remember blocks keyed on it there are only rebuilt when the selection
  // changes.
  val toggleTeamsTabSelected = remember { { teamsTabSelected = !teamsTabSelected } }
  Column(modifier = Modifier.fillMaxWidth()) {
    GenericHeader(stringResource(R.string.leaderboard_screen_title))

    val uiState = viewModel.uiState
    // This runs during composition, so getInitialData is called on every recomposition while
    // initialized stays false; setting initialized in the view model is what stops the repeat.
    if (!uiState.initialized) {
      viewModel.getInitialData(challengeId)
    }

    // The spinner covers both the loading case and an initialized state whose details are still
    // null.
    if (uiState.initialized && uiState.leaderboardDetails != null) {
      val brandingColor = ComposeBrandHelper.composeBrandingColor
      val details = uiState.leaderboardDetails!!
      // Example: hasGroups true with showGroups true and showUsers false shows only the team list;
      // hasGroups false shows the individual list whatever the two show flags say.
      if (details.hasGroups) {
        if (details.showGroups && details.showUsers) {
          LeaderboardTab(
            teamsTabSelected = teamsTabSelected,
            tabColor = brandingColor,
            toggle = toggleTeamsTabSelected,
          )
          if (teamsTabSelected) {
            TeamLeaderboardComponent(uiState, onProgramClick, isYesNo)
          } else {
            IndividualLeaderboardComponent(uiState, isYesNo)
          }
        } else {
          // Reached when at most one of the flags is true; if both are false only the header is
          // shown.
          if (details.showGroups) {
            TeamLeaderboardComponent(uiState, onProgramClick, isYesNo)
          }

          if (details.showUsers) {
            IndividualLeaderboardComponent(uiState, isYesNo)
          }
        }
      } else {
        IndividualLeaderboardComponent(uiState, isYesNo)
      }
    } else {
      SpinningProgressBar2()
    }
  }
}

/**
 * Header row whose labels reuse the row widths; the Days column appears only on the individual
 * board and the units column is left out for yes/no challenges.
 */
@Composable
fun LeaderboardHeader(units: String, isYesNo: Boolean, isIndividualLeaderBoard: Boolean) {
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .padding(top = 10.dp, bottom = 10.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = "Place",
      modifier = Modifier.width(PlaceWidth.dp),
      style = CommonTextStyles.small,
    )

    Text(
      text = "Name",
      modifier = Modifier.weight(1f),
      style = CommonTextStyles.small,
    )

    if (isIndividualLeaderBoard) {
      Text(
        text = "Days",
        modifier = Modifier.width(DaysWidth.dp)
          .padding(start = 10.dp),
        style = CommonTextStyles.small,
      )
    }

    if (!isYesNo) {
      Text(
        text = units.capitalize(),
        modifier = Modifier.width(DaysTotalWidth.dp)
          .padding(start = 10.dp),
        style = CommonTextStyles.small,
        textAlign = TextAlign.Left,
      )
    }
  }
}

/**
 * One user row: rank, avatar, name, day count and, unless isYesNo, the unit total; the signed-in
 * user's row gets a tinted background and the localized "you" label in place of userInfo.
 */
@Composable
fun LeaderboardUser(user: UserLeaderboardEntry, isYesNo: Boolean) {
  // Matched by comparing the entry's userId with the id stored in preferences, so at most the rows
  // carrying that id are highlighted.
  val isMySelf = user.userId == PreferencesUtil.getUserId()
  // Branding color at 10% alpha for the current user; all other rows are plain white.
  val brandingColorWithAlpha = ComposeBrandHelper.composeBrandingColor.copy(alpha = 0.1f)
  val backgroundColor = if (isMySelf.not()) Color.White else brandingColorWithAlpha

  val userTitle = if (isMySelf) stringResource(R.string.general_you) else user.userInfo
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .background(backgroundColor)
        .padding(top = 4.dp, bottom = 4.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = "${user.rank}",
      modifier = Modifier.width(40.dp),
      style = CommonTextStyles.large,
      textAlign = TextAlign.Center,
    )

    ProfileImage(user.photoUri)

    Text(
      text = userTitle,
      modifier = Modifier.weight(1f)
        .padding(start = 10.dp),
      style = CommonTextStyles.small,
    )

    Text(
      text = "${user.totalDays}",
      modifier = Modifier.width(DaysWidth.dp),
      style = CommonTextStyles.medium,
      textAlign = TextAlign.Center,
    )

    if (!isYesNo) {
      Text(
        text = DecimalDisplayHelper.roundValueToTwoDecimals("${user.unitTotal}"),
        modifier = Modifier.width(DaysTotalWidth.dp)
          .padding(start = 10.dp),
        style = CommonTextStyles.medium,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * One team row; the whole row is clickable and reports the team's userId to onTeamClick, and the
 * total column is hidden for yes/no challenges.
 */
@Composable
fun LeaderboardTeam(
  team: GroupLeaderboardEntry,
  teamSelected: String?,
  onTeamClick: (teamId: String) -> Unit,
  isYesNo: Boolean,
) {
  // Keyed on both onTeamClick and team so the lambda is rebuilt when either changes and never
  // reports a stale team id.
  val click = remember(onTeamClick, team) { { onTeamClick(team.userId) } }
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 2.dp, bottom = 2.dp)
      .clickable(onClick = click),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = "${team.rank}",
      modifier = Modifier.width(40.dp),
      style = CommonTextStyles.large,
      textAlign = TextAlign.Center,
    )

    Text(
      text = team.userInfo,
      modifier = Modifier.weight(1f).padding(start = 10.dp),
      style = CommonTextStyles.small,
    )

    if (!isYesNo) {
      Text(
        text = DecimalDisplayHelper.roundValueToTwoDecimals("${team.unitTotal}"),
        modifier = Modifier.width(DaysTotalWidth.dp)
          .padding(start = 10.dp),
        style = CommonTextStyles.medium,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * A member row under a team: an empty 40 dp cell keeps the name aligned with the team names below
 * the rank column, and the member's rankValue is shown through toInt in the total column.
 */
@Composable
fun LeaderboardTeamMember(team: GroupUser) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 2.dp, bottom = 2.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = "",
      modifier = Modifier.width(40.dp),
      style = CommonTextStyles.large,
      textAlign = TextAlign.Center,
    )

    Text(
      text = team.name,
      modifier = Modifier.weight(1f).padding(start = 10.dp),
      style = CommonTextStyles.small,
    )

    Text(
      text = team.rankValue.toInt().toString(),
      modifier = Modifier.width(DaysTotalWidth.dp)
        .padding(start = 10.dp),
      style = CommonTextStyles.medium,
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Draws a 30 dp circular avatar loaded from profileImage, with a branded account icon in the same
 * Box as a fallback.
 */
@Composable
fun ProfileImage(profileImage: String) {
  val brandingColor = ComposeBrandHelper.composeBrandingColor
  Box(modifier = Modifier.run { this }) {
    val painter = rememberAsyncImagePainter(model = profileImage)
    // The remote image is skipped when the uri is empty or contains "user_avatar_hollow"; the
    // painter is still created above.
    if (!profileImage.contains("user_avatar_hollow") && profileImage.isNotEmpty()) {
      Image(
        painter = painter,
        contentDescription = "Profile Image",
        modifier = Modifier
          .width(30.dp)
          .height(30.dp)
          .clip(CircleShape),
        contentScale = ContentScale.Crop,
      )
    }

    // The placeholder is drawn whenever the painter is not in Success, which covers loading,
    // failure and the skipped cases.
    if (painter.state !is AsyncImagePainter.State.Success) {
      Icon(
        imageVector = Icons.Outlined.AccountCircle,
        contentDescription = "Account Image Placeholder",
        modifier = Modifier
          .width(30.dp)
          .height(30.dp),
        tint = brandingColor,
      )
    }
  }
}

/**
 * Lazy list of individual entries; the details are read with !!, so it expects to be called only
 * after LeaderboardScreen has checked them for null.
 */
@Composable
fun IndividualLeaderboardComponent(uiState: UIState, isYesNo: Boolean) {
  LazyColumn(
    modifier = Modifier.padding(10.dp)
  ) {
    // A null or empty user list shows only the no-data label, and the return ends the list builder
    // so no header is added.
    if (uiState.leaderboardDetails != null && uiState.leaderboardDetails!!.users.isNullOrEmpty()) {
      item { NothingToDisplayLabel() }
      return@LazyColumn
    }
    item { LeaderboardHeader(uiState.leaderboardDetails!!.units, isYesNo, true) }
    if (uiState.leaderboardDetails != null) {
      // Rows are keyed by userId, so ids must be unique within the list because LazyColumn does
      // not accept duplicate keys.
      items(uiState.leaderboardDetails!!.users, key = { it.userId }) { user ->
        LeaderboardUser(user, isYesNo)
      }
    }
  }
}

/**
 * Lazy list of team entries built the same way as the individual list, but the header has no Days
 * column and each row comes from LeaderboardTeamItem.
 */
@Composable
fun TeamLeaderboardComponent(uiState: UIState, onTeamClick: (teamId: String) -> Unit, isYesNo: Boolean) {
  LazyColumn(
    modifier = Modifier.padding(10.dp)
  ) {
    if (uiState.leaderboardDetails != null && uiState.leaderboardDetails!!.groups.isEmpty()) {
      item { NothingToDisplayLabel() }
      return@LazyColumn
    }
    item { LeaderboardHeader(uiState.leaderboardDetails!!.units, isYesNo, false) }
    if (uiState.leaderboardDetails != null) {
      val groups = uiState.leaderboardDetails!!.groups
      // Items are created by index so LeaderboardTeamItem receives the whole groups list and picks
      // its entry with the index; keys come from each group's userId and must be unique.
      items(groups.size, key = { groups[it].userId }) { index ->
        LeaderboardTeamItem(groups, uiState, onTeamClick, isYesNo)(this, index)
      }
    }
  }
}

/**
 * Two equal-width tabs, Teams on the left and Individual on the right; the selected tab has black
 * text and a 4 dp bar in tabColor, and the other has light grey text.
 */
@Composable
fun LeaderboardTab(teamsTabSelected: Boolean, tabColor: Color, toggle: () -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = 10.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(vertical = 4.dp)
        .run {
          // Keyed on teamsTabSelected so the lambda sees the current selection; without the key it
          // would keep the first value and ignore later taps.
          val click = remember(teamsTabSelected, toggle) {
            {
              // Tapping the Teams tab toggles only when Individual is selected, so tapping the
              // active tab does nothing; the Individual tab below mirrors this for the opposite
              // state.
              if (teamsTabSelected.not()) {
                toggle()
              }
            }
          }

          this.noRippleClickable(click)
        },
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      val teamTabTitle = stringResource(R.string.general_teams)
      Text(
        text = teamTabTitle,
        modifier = Modifier
          .padding(bottom = 8.dp),
        style = TextStyle(
          color = if (teamsTabSelected) Color.Black else Color.LightGray,
          fontSize = 18.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = FontFamily.SansSerif,
        ),
      )

      if (teamsTabSelected) {
        Surface(
          color = tabColor,
          modifier = Modifier
            .height(4.dp)
            .fillMaxWidth(),
          content = {},
        )
      }
    }
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(vertical = 4.dp)
        .clickable(
          onClick = remember(toggle, teamsTabSelected) {
            {
              if (teamsTabSelected) {
                toggle()
              }
            }
          },
        ),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      val individualTabTitle = stringResource(R.string.general_individual)
      Text(
        text = individualTabTitle,
        modifier = Modifier
          .padding(bottom = 8.dp),
        style = TextStyle(
          color = if (teamsTabSelected) Color.LightGray else Color.Black,
          fontSize = 18.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = FontFamily.SansSerif,
        ),
      )

      if (!teamsTabSelected) {
        Surface(
          color = tabColor,
          modifier = Modifier
            .height(4.dp)
            .fillMaxWidth(),
          content = {},
        )
      }
    }
  }
}

// Shown in place of the list when the leaderboard has no rows.
@Composable
fun NothingToDisplayLabel() {
  Text(
    stringResource(R.string.new_leaderboard_no_data),
    modifier = Modifier.padding(20.dp),
    style = CommonTextStyles.medium
  )
}
