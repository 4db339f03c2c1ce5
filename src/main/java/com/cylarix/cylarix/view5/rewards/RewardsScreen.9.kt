package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.AcheivementLevel

// Reward levels card: a header row with the levels label and the currency
// name, then one row per level with the current level marked.
@Composable
fun RewardLevels(
    currencyName: String,
    levels: ArrayList<AcheivementLevel>,
    totalEarned: Int,
) {
    // The result may be null, in which case no row is marked as the current level.
    val lastCompleted = findCurrentRewardLevel(levels, totalEarned)

    Card(
        shape = RoundedCornerShape(5.dp),
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        border = BorderStroke(1.dp, colorResource(R.color.darkGray))
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets this column take whatever width the fixed-width right column
                // leaves.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .fillMaxHeight()
                        .padding(start = 15.dp)
                        .padding(vertical = 6.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // With a single child, SpaceBetween has no effect; the full-height Box is what
                    // centres the label vertically.
                    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(id = R.string.bank_screen_levels),
                            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
                        )
                    }
                }

                // The background is applied before the padding, so the grey also fills the padded
                // area and spans the full header height.
                Column(
                    modifier = Modifier
                        .width(rightColumnWidth)
                        .background(color = rightSideLightGrey)
                        .padding(vertical = 6.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = currencyName,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    )
                }
            }
            // Separates the 50dp header from the level rows.
            Divider(modifier = Modifier.height(1.dp), color = colorResource(R.color.darkGray))
            Column() {
                // Rows appear in list order; an empty list leaves only the header and divider.
                levels.forEach { level ->
                    RewardLevelRow(
                        level,
                        lastCompleted != null && lastCompleted.order == level.order
                    )
                }
            }
        }
    }
}
