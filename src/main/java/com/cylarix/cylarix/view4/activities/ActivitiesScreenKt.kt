/*
 * Renders one program section as a Compose column, choosing what to show from the section's
 * current and available program lists, its points and its reward data. The current and available
 * lists decide how the user reaches `onClickSection`: through a round add button beside the title,
 * or through `AvailableProgramCard` below the description. The points line depends on
 * `isPersonal`, with the currency name taken from `rewardSystem` when it is present. The only
 * local state is `seeMore`, which expands or collapses the description when it is tapped.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.R
import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view1.BrandHelper

// Lays out one section's title, points, description, rewards and program card.
@Composable
fun Section(
    section: StubSection,
    rewardSystem: RewardSystem2?,
    onClickSection: (StubSection) -> Unit,
    personalRewardTotal: PersonalRewardTotal?
) {
    val currentPrograms = section.currentPrograms

    val availablePrograms = section.availablePrograms
    // These two flags never hold together, since both need available programs but differ on
    // current ones. Current empty and available [a] shows the card; current [x] and available [a]
    // shows the button; no available programs shows neither.
    val haveBothPrograms = !currentPrograms.isNullOrEmpty() && !availablePrograms.isNullOrEmpty()

    val isThereAnyAvailablePrograms = currentPrograms.isNullOrEmpty() && !availablePrograms.isNullOrEmpty()

    // `BrandHelper.getBrandColorText()` must return a string that `parseColor` accepts, such as
    // "#RRGGBB", or `parseColor` throws.
    val brandColor = Color(android.graphics.Color.parseColor(BrandHelper.getBrandColorText()))

    // Starts collapsed, and `remember` keeps the value across recompositions of this section.
    val seeMore = remember { mutableStateOf(false) }


    Column(
        modifier = Modifier.padding(
            horizontal = 8.dp,
            vertical = 20.dp
        )
    ) {


        // The `Box` lets the add button sit at the top-end corner over the title column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp)
            ) {
                Text(
                    text = section.name,
                    style = TextStyle(
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    ),
                    modifier = Modifier.padding(bottom = 7.dp)
                )
                val completedPoints = section.completedPoints
                val totalPoints = section.totalPoints

                if (section.isPersonal) {
                    // Personal sections show points only for a real reward type; the "None" and
                    // "<Custom>" markers leave only the title here.
                    if (personalRewardTotal != null && personalRewardTotal.rewardType != null && personalRewardTotal.rewardType != "None" && personalRewardTotal.rewardType != "<Custom>") {

                        // The first letter is capitalised, so "coins" becomes "Coins"; a missing
                        // name stays null.
                        val currency =
                            rewardSystem?.currencyName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }


                        // With 5 completed points and "Coins" this reads "5 Coins". With no
                        // currency, `orEmpty` plus `trimEnd` drop the trailing space and give "5".
                        Text(text = "$completedPoints ${currency.orEmpty()}".trimEnd(), modifier = Modifier.padding(bottom = 4.dp))
                        Text(
                            text = "${personalRewardTotal.currencyOfferedForNext} each",
                            modifier = Modifier.padding(bottom = 7.dp)
                        )
                    }
                } else {

                    // The line is hidden only when both counts are zero, so 0 of 10 still shows
                    // "0/10 Coins".
                    if (completedPoints != 0 || totalPoints != 0) {

                        val currency =
                            rewardSystem?.currencyName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }


                        Text(text = "$completedPoints/$totalPoints ${currency.orEmpty()}".trimEnd(), modifier = Modifier.padding(bottom = 7.dp))
                    }
                }
            }


            // The button passes the whole section to the same callback that the available-program
            // card uses.
            if (haveBothPrograms) {
                FloatingActionButton(
                    onClick = { onClickSection(section) },
                    modifier = Modifier
                        .size(38.dp)
                        .align(Alignment.TopEnd)
                        .padding(),
                    backgroundColor = brandColor,
                    contentColor = Color.White,
                    content = {
                        Icon(
                            painterResource(id = R.drawable.icon_add),
                            contentDescription = "",
                            modifier = Modifier.size(15.dp)
                        )
                    }
                )
            }

        }

        // A null description draws nothing. Tapping it switches between 2 lines with an ellipsis
        // and up to 100 lines, and `animateContentSize` springs the height change.
        section.description?.let {
            Text(
                text = it,
                modifier = Modifier
                    .animateContentSize(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioLowBouncy,
                            stiffness = Spring.StiffnessLow
                        )
                    )
                    .clickable { seeMore.value = !seeMore.value }
                    .padding(bottom = 10.dp),
                maxLines = if (!seeMore.value) 2 else 100,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // Null and empty reward lists both skip `SectionRewards`.
        if (!section.rewards.isNullOrEmpty()) {
            SectionRewards(section)
        }

        // The card appears only when there are no current programs but some available ones, the
        // case where the add button is hidden.
        if (isThereAnyAvailablePrograms) {
            AvailableProgramCard(section = section, onClickSection = onClickSection)
        }

    }
}
