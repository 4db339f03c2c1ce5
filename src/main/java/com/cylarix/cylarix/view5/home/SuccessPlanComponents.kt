/*
 * Draws the home screen's success-plan card with Jetpack Compose. PlanComponent reads the current
 * plan from UIState. It draws nothing when there is no plan. It leaves only a spacer when the plan
 * is hidden or has no current level, and shows CompletedPlanComponent when the plan is complete.
 * Otherwise it draws the level heading, an optional redeem banner, the reward text and
 * PlanStepsComponent. That component draws at most the first four steps through PlanStepComponent,
 * followed by a SeeAllLevelsComponent link whose text depends on the step count. Navigation is
 * left to the gotoRewards and gotoActivities lambdas from the caller, except for activity steps,
 * which start ActivityDetailActivity themselves.
 */
package com.cylarix.cylarix.view5.home

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.SuccessPlanStep
import com.cylarix.cylarix.network3.SuccessPlanStepType
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailActivity
import com.cylarix.cylarix.view5.color
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FAIconSolid
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.time.format.DateTimeFormatter
import java.util.ArrayList

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFF2DC)
fun SeeAllLevelsComponentPreview() {
  SeeAllLevelsComponent(2, "Billy", {})
}
@Composable
fun SeeAllLevelsComponent(
  stepCount: Int,
  levelName: String,
  gotoRewards: () -> Unit,
) {
  // With four or fewer steps, PlanStepsComponent has already shown every step, so the generic
  // levels text is used. With five or more, for example 6, the view-all-steps string is formatted
  // with levelName.
  val text = if (stepCount <= 4) {
    stringResource(id = R.string.home_see_all_levels)
  } else stringResource(id = R.string.home_view_all_steps, levelName)

  // Modifiers apply in order. The first padding is a margin outside the pill border, and the
  // second spaces the text from the border. Because clickable comes after both paddings, only the
  // area inside the inner padding reacts to taps.
  Column(
    modifier = Modifier
      .padding(10.dp)
      .fillMaxWidth()
      .border(
        width = 1.dp,
        color = Color(0xFF6F7978),
        shape = RoundedCornerShape(100.dp)
      )
      .padding(10.dp)
      .clickable { gotoRewards() },
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = text,
      color = WRTheme.colors.primary,
      style = WRTheme.wRTypography.labelLarge
    )
  }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFF2DC)
fun CompletedPlanPreview() {
  CompletedPlanComponent(gotoRewards = {})
}

@Composable
fun CompletedPlanComponent(
  gotoRewards: () -> Unit
) {
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      modifier = Modifier.padding(12.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {

      FAIconRegular(
        icon = FA_ICON_REGULAR.PartyHorn
      )
      Spacer(modifier = Modifier.width(8.dp))
      Text(
        text = stringResource(id = R.string.home_youve_finished),
        style = WRTheme.wRTypography.titleMedium
      )
    }
    // A stepCount of 1 forces the four-or-fewer branch, so the empty levelName is never formatted
    // into the text.
    SeeAllLevelsComponent(stepCount = 1, levelName = "", gotoRewards = gotoRewards)
  }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFF2DC)
fun PlanPreview() {
  val mockData = HomeMockDataHelper.generateMockData(levelCount = 3, currentLevel = 2, currentLevelPercent = 50, stepCount = 6, currentStep = 2)
  PlanComponent(
    brandColor = Color.Blue,
    data = mockData,
    gotoRewards = { }, gotoActivities = { }
  )
}

@Composable
fun PlanComponent(
  brandColor: Color,
  data: UIState,
  gotoRewards: () -> Unit,
  gotoActivities: (ActivitiesHelper.GetUIElementsTarget) -> Unit
) {

  // The banner tint and star use this helper colour, not the brandColor parameter. That parameter
  // is only passed down to the step cards.
  val brandingColor = ComposeBrandHelper.getComposeBrandingColor()
  val background = brandingColor.copy(alpha = 0.1f)

  // With no plan the composable returns without emitting anything, unlike the hidden and no-level
  // cases below, which still emit a 10dp spacer.
  val plan = data.currentSuccessPlan ?: return

  // This runs before the level lookup and the completion check, so a hidden plan never shows the
  // finished message.
  if (plan.data.isHideSuccessPlan()) {
    Spacer(modifier = Modifier.padding(10.dp))
    return
  }

  // The run block emits the spacer and then returns from PlanComponent itself.
  val currentLevel = plan.getCurrentLevel() ?: run {
    Spacer(modifier = Modifier.padding(10.dp))
    return
  }

  // Completion is checked after the level lookup, so a complete plan with no current level shows
  // only the spacer, not the finished card.
  if (plan.data.isComplete) {
    CompletedPlanComponent(gotoRewards = gotoRewards)
    return
  }

  Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = stringResource(id = R.string.home_your_plan_to_achieve) + " " + currentLevel.name + ":",
      style = WRTheme.wRTypography.titleMedium
    )
    // The banner gets 8dp above it. The 4dp below it adds to the 4dp spacer that always follows,
    // giving 8dp before the reward row.
    if (plan.showRedeemMessage()) {
      Spacer(modifier = Modifier.height(8.dp))
      Row(
        modifier = Modifier
          .background(background, RoundedCornerShape(4.dp))
          .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
      ) {
        FAIconSolid(
          icon = FA_ICON_SOLID.Stars,
          color = brandingColor,
          fontSize = 16.sp
        )
        Text(
          text = stringResource(id = R.string.home_complete_all_steps),
          style = WRTheme.wRTypography.labelMedium
        )
      }
      Spacer(modifier = Modifier.height(4.dp))
    }

    Spacer(modifier = Modifier.height(4.dp))
    Row(
      modifier = Modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      Text(
        text = stringResource(id = R.string.general_reward) + ":  ",
        style = WRTheme.wRTypography.titleSmall
      )
      // Removes HTML non-breaking-space entities, first the form with a semicolon and then the
      // bare form. For example, "Gift&nbsp;card" becomes "Giftcard". A null reward shows an empty
      // text.
      Text(
        text = currentLevel.reward?.replace("&nbsp;", "")?.replace("&nbsp", "") ?: "",
        style = WRTheme.wRTypography.bodyMedium
      )
    }

    // This tests the plan's level count, not the current level's steps. Empty steps still reach
    // PlanStepsComponent and render just the link.
    if (plan.data.levels.size > 0) {
      PlanStepsComponent(
        brandColor,
        steps = currentLevel.steps,
        levelName = currentLevel.name,
        gotoRewards = gotoRewards,
        gotoActivities = gotoActivities
      )
    }
  }

}

@Composable
fun PlanStepsComponent(
  brandColor: Color,
  steps: ArrayList<SuccessPlanStep>,
  levelName: String,
  gotoRewards: () -> Unit,
  gotoActivities: (ActivitiesHelper.GetUIElementsTarget) -> Unit
) {
  Column(
    modifier = Modifier.padding(top = 12.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // Each size check guards its index, so a list of any length is safe and anything past the
    // fourth step is not drawn.
    if (steps.size >= 1) {
      PlanStepComponent(brandColor, steps[0], gotoActivities)
    }
    if (steps.size >= 2) {
      PlanStepComponent(brandColor, steps[1], gotoActivities)
    }
    if (steps.size >= 3) {
      PlanStepComponent(brandColor, steps[2], gotoActivities)
    }
    if (steps.size >= 4) {
      PlanStepComponent(brandColor, steps[3], gotoActivities)
    }

    // The full step count is passed so that the link text switches once there are more steps than
    // the four shown.
    SeeAllLevelsComponent(steps.size, levelName, gotoRewards)
  }
}

/**
 * Converts a server date string through DateTimeUtil into an abbreviated month, two-digit day and
 * four-digit year. The month name follows the default locale, since ofPattern is used without a
 * locale. Null, empty or unparseable input returns an empty string.
 */
fun prettyDate2(dateStr: String?): String {
  try {
    if (dateStr.isNullOrEmpty()) return ""

    val dateTime = DateTimeUtil.serverDateToLocalDateTime(dateStr);
    val pattern = DateTimeFormatter.ofPattern("MMM dd, yyyy")
    return dateTime.format(pattern)
  }
  catch (ex: Exception) {
    return ""
  }
}

@Composable
fun PlanStepComponent(brandColor: Color, step: SuccessPlanStep, gotoActivities: (ActivitiesHelper.GetUIElementsTarget) -> Unit) {
  // These defaults are what an incomplete Activity step shows, because the Activity branch below
  // changes nothing.
  var background = Color.White
  var borderColor = step.color.color()
  var iconColor = WRTheme.colors.outline
  var stepIcon = FA_ICON_MONO.Compass
  var stepText = stringResource(id = R.string.general_activity)

  val context = LocalContext.current

  // A completed step uses green colours and a completion label whatever its type. If
  // completionDate is missing, the label ends with a trailing space.
  if (step.isComplete) {
    borderColor = WRTheme.colors.green700
    iconColor = WRTheme.colors.green700
    stepText = stringResource(id = R.string.home_completed_on) + " " + prettyDate2(step.completionDate)
    background = WRTheme.colors.green50
  } else {
    // The when covers every SuccessPlanStepType value, and only incomplete steps reach it.
    when(step.stepType) {
      SuccessPlanStepType.Points -> {
        stepIcon = FA_ICON_MONO.SOLID_Stars
        stepText = stringResource(id = R.string.general_points)
      }
      SuccessPlanStepType.Section ->{
        stepIcon = FA_ICON_MONO.LayerGroup
        stepText = getSectionPlanStepString(step.countRequired)
      }
      SuccessPlanStepType.Spouse ->{
        stepIcon = FA_ICON_MONO.HouseChimneyHeart
        stepText = stringResource(id = R.string.success_plan_step_requirement)
      }
      SuccessPlanStepType.Activity ->{

      }
      SuccessPlanStepType.Unknown ->{
        stepIcon = FA_ICON_MONO.Gear
        // Unknown types show a literal placeholder label with a gear icon.
        stepText = "??"
      }
    }
  }

  // When the link is hidden, the card is not clickable and the chevron below is not drawn.
  val hideLink = step.shouldHideLink()

  val stepModifier = Modifier
    .clickable(
      enabled = !hideLink,
      onClick = {
        if (step.stepType == SuccessPlanStepType.Activity) {

          val bundle = Bundle()
          bundle.putString(ActivityDetailActivity.EXTRA_CHALLENGE_ID, step.id)
          var intent = Intent(context, ActivityDetailActivity::class.java)
          intent.putExtras(bundle)
          context.startActivity(intent)
        } else {
          gotoActivities(
            ActivitiesHelper.GetUIElementsTarget(
              ActivitiesHelper.GetUIElementsTargetType.SectionByName,
              step.description
            )
          )
        }
      }
    )


  // A Box is used so the chevron can be overlaid at the row's end instead of taking up space
  // inside the row.
  Box(modifier = stepModifier, contentAlignment = Alignment.TopStart) {
    Row(
      modifier = Modifier
        .border(
          width = 2.dp,
          color = borderColor,
          shape = RoundedCornerShape(8.dp)
        )
        .fillMaxWidth()
        .background(background, RoundedCornerShape(8.dp))
        .padding(12.dp),
      horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
      verticalAlignment = Alignment.CenterVertically
    ) {

      // A completed step shows a filled green circle with a white check, and stepIcon is ignored.
      // An incomplete step shows an outlined ring in borderColor around its type icon.
      if (step.isComplete) {
        val greenColor = WRTheme.colors.green700
        Box(contentAlignment = Alignment.Center) {
          Canvas(modifier = Modifier.size(40.dp)) {
            drawCircle(greenColor, style = Fill)
          }

          FAIconRegular(
            icon = FA_ICON_REGULAR.Check,
            color = Color.White,
            fontSize = 20.sp
          )

        }
      } else {
        Box(contentAlignment = Alignment.Center) {
          Canvas(modifier = Modifier.size(40.dp)) {
            drawCircle(
              color = borderColor,
              style = Stroke(width = 2f)
            )
          }

          FAIconMono(
            icon = stepIcon,
            color = borderColor,
            fontSize = 20.sp
          )

        }
      }

      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // The type or completion label sits above the step description in the outline colour.
        Text(
          text = stepText,
          color = WRTheme.colors.outline,
          style = WRTheme.wRTypography.bodyMedium
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
          text = step.description,
          style = WRTheme.wRTypography.titleMedium
        )


      }

    }

    // The 26dp end padding keeps the chevron inset from the card's right edge.
    if (!hideLink) {
      Column(
        modifier = Modifier
          .align(Alignment.CenterEnd)
          .padding(end = (16 + 10).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        FAIconRegular(
          icon = FA_ICON_REGULAR.ChevronRight,
          color = iconColor,
          fontSize = 20.sp
        )
      }
    }

  }


}

/**
 * Picks the label from the required count. Null gives the complete-all text, 1 gives the singular
 * form, and any other value, including 0 or 3, gives the plural form with the count inserted.
 */
@Composable
fun getSectionPlanStepString(
  countRequired: Int?
): String {
  if (countRequired == null) {
    return stringResource(id = R.string.section_plan_step_complete_all)
  } else if (countRequired == 1) {
    return stringResource(id = R.string.section_plan_step_complete_singular, countRequired)
  } else {
    return stringResource(id = R.string.section_plan_step_complete_plural, countRequired)
  }
}
