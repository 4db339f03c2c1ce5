package com.cylarix.cylarix.view4.rewards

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
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.network2.AcheivementLevel

private val rightColumnWidth = 100.dp
private val rightSideLightGrey = Color(0xFFEAEAEA)

fun getSampleRewardLevel(points: Int): AcheivementLevel {
    return AcheivementLevel(points, "a reward", points, "a description")
}

@Preview
@Composable
fun RewardLevelRowPreview() {
    getSampleRewardLevel(100).let {
        RewardLevelRow(level = it, isSelected = true)
    }
}

// Returns the last level in the list whose amount has been reached.
fun findCurrentRewardLevel(levels: ArrayList<AcheivementLevel>, totalEarned: Int): AcheivementLevel? {
    var level: AcheivementLevel? = null
    // Every entry is checked and the last match in list order wins, not the highest amount.
    // Amounts 100, 250, 500 with totalEarned 300 give 250. An empty list or nothing reached gives
    // null.
    for (rewardLevel in levels) {
        if (rewardLevel.amount <= totalEarned) {
            level = rewardLevel
        }
    }
    return level
}

fun getPaleBrandingColor(): Color {
    // copy keeps the brand RGB and sets 10% opacity.
    return ComposeBrandHelper.getComposeBrandingColor().copy(alpha = 0.1f)
}

@Composable
fun RewardLevelRow(level: AcheivementLevel, isSelected: Boolean) {
    val rowColor = if (isSelected) {
        getPaleBrandingColor()
    } else {
        Color.White
    }
    // Color(0) is fully transparent, so the selected row's pale brand tint also shows behind the
    // amount column instead of the grey.
    val rightColor = if (isSelected) Color(0) else rightSideLightGrey

    val rowWidth = rightColumnWidth
    // IntrinsicSize.Max makes the row as tall as its tallest child, so fillMaxHeight on the amount
    // column matches a wrapped description.
    Row(
        modifier = Modifier
            .background(color = rowColor)
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all width left after the fixed amount column, so long
        // text wraps rather than squeezing the amount.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = level.reward,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // The description may hold HTML and is shown as plain text. trim drops the trailing
            // newlines that block tags leave, which would otherwise add blank space under the
            // text.
            val description = HtmlCompat.fromHtml(level.description, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString().trim()
            Text(
                text = description,
                modifier = Modifier.padding(top = 5.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Italic,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
        Column(
            modifier = Modifier
                .width(rowWidth)
                .background(color = rightColor)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            ) {
            Text(
                text = level.amount.toString(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}
