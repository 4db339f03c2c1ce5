package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.util.ArrayList

private val rightColumnWidth = 100.dp

private val rightSideLightGrey = Color(0xffeaeaea)

fun getSampleRewardLevel(points: Int) : AcheivementLevel {
	return AcheivementLevel(points, "a reward", points, "a description")
}

@Preview
@Composable
fun RewardLevelRowPreview() {
	RewardLevelRow(level = getSampleRewardLevel(100), isSelected = true)
}

/**
 * finds the reward level we are in.  return null if we don't have enough points for a reward level.
 * approach: walk the levels in order and keep the last one whose "threshold" is less than or equal to total
 */
fun findCurrentRewardLevel(levels: ArrayList<AcheivementLevel>, totalEarned: Int) : AcheivementLevel? {
	var level: AcheivementLevel? = null
	// Levels are not sorted here and the loop never stops early, so the result is the last
	// qualifying entry in list order. With amounts 100, 250, 500 and 300 earned, this returns the
	// 250 level. An empty list, or a total below every amount, returns null.
	for (candidate in levels) {
		if (candidate.amount <= totalEarned) {
			level = candidate
		}
	}
	return level
}

fun getPaleBrandingColor(): Color {
	// branding color at 10% alpha
	return ComposeBrandHelper.composeBrandingColor.copy(alpha = 0.1f)
}

@Composable
fun RewardLevelRow(level : AcheivementLevel, isSelected : Boolean) {
	// IntrinsicSize.Max lets the right column's fillMaxHeight match the taller left column. When
	// selected, that column's Color(0x000000) has zero alpha, so the pale row background shows
	// through it.
	Row(modifier = Modifier
		.background(if (isSelected) getPaleBrandingColor() else Color(0xFFFFFFFF))
		.fillMaxWidth()
		.height(IntrinsicSize.Max),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		// left column
		Column(modifier = Modifier
			.weight(1.0f)
			.padding(horizontal = 15.dp, vertical = 10.dp),
			verticalArrangement = Arrangement.SpaceBetween,
			horizontalAlignment = Alignment.Start
		) {
			// reward title
			val reward = level.reward
			Text(text = reward, style = TextStyle(
				color = Color.Black,
				fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.SansSerif))
			// description with HTML markup stripped
			val description = level.description
			// fromHtml can append newlines after block tags such as <p>, so trim keeps them from
			// adding blank space below the text.
			val descPlain = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
			Text(text = descPlain, modifier = Modifier.padding(top = 5.dp), style = TextStyle(
				color = Color.Black,
				fontSize = 14.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic, fontFamily = FontFamily.SansSerif))
		}

		// right column
		Column(modifier = Modifier
			.width(rightColumnWidth)
			.background(if (isSelected) Color(0x000000) else rightSideLightGrey)
			.fillMaxHeight(),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// points needed for this level
			val amount = level.amount.toString()
			// Plain toString has no grouping, so 1500 shows as "1500".
			Text(text = amount, style = TextStyle(
				color = Color.Black,
				fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif))
		}
	}

}
