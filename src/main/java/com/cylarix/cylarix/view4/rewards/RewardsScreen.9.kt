package com.cylarix.cylarix.view4.rewards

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

// Card listing all reward levels; the level reached with totalEarned is highlighted.
@Composable
fun RewardLevels(currencyName: String, levels: ArrayList<AcheivementLevel>, totalEarned: Int) {
    val reward = findCurrentRewardLevel(levels, totalEarned)
    Card(
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, colorResource(R.color.darkGray))
    ) {
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is 50dp, the card's minimum height, so an empty levels list still shows a
            // full header and divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                , horizontalArrangement = Arrangement.Center
                , verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left over after the fixed-width currency
                // column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(start = 15.dp, top = 6.dp, bottom = 6.dp)
                    , verticalArrangement = Arrangement.SpaceBetween
                    , horizontalAlignment = Alignment.Start
                ) {
                    // With a single child, SpaceBetween would pin the title to the top. Filling
                    // the height and centering inside the Box keeps it vertically centered in the
                    // 50dp row.
                    Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.bank_screen_levels),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamily.SansSerif,
                            )
                        )
                    }
                }
                // Fixed width with a grey background, so the header's currency label sits in a
                // column of constant width whatever the text length.
                Column(
                    modifier = Modifier
                        .width(rightColumnWidth)
                        .background(rightSideLightGrey)
                        .padding(top = 6.dp, bottom = 6.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment =  Alignment.CenterHorizontally ){

                    Text(text = currencyName,
                        style = TextStyle(
                            color= Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    )
                }
            }
            Divider(
                modifier = Modifier.height(1.dp),
                color = colorResource(id = R.color.darkGray)
            )
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){

                // Rows keep the order of levels. A row is highlighted when its order equals the
                // reached level's order, so levels sharing one order value are all highlighted,
                // and a null reward leaves every row plain.
                levels.forEach { next ->
                    RewardLevelRow(next,
                        reward?.order == next.order)
                }
            }
        }
    }
}
