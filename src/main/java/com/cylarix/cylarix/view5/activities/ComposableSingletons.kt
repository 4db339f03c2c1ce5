/*
 * Supplies one shared composable lambda that draws the personal challenge callout: a row holding a
 * handshake icon and a column of three texts. The lambda has a ColumnScope receiver, so it can
 * only be invoked where such a receiver exists, such as a card body. All three texts are read from
 * string resources during composition, so they follow the current locale.
 */
package com.cylarix.cylarix.view5.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRColor

object ComposableSingletons {
    /**
     * The content is held as a constant value, so every use shares this one lambda instance.
     */
    // Not ActivitiesScreenKt: the Compose compiler gives that JVM name to ActivitiesScreen.kt's own singletons.
    object ActivitiesScreenContent {
        // Card content for the personal challenge callout
        internal val personalChallengeCallout: @Composable() (ColumnScope.() -> Unit) =
            @Composable {
                // Padding of 12dp on every side frames the callout, and CenterVertically lines the
                // 40sp icon up with the middle of the text column, whatever height that column
                // takes.
                Row(
                    modifier = androidx.compose.ui.Modifier.padding(
                        horizontal = 12.dp,
                        vertical = 12.dp
                    ),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // This Spacer has no size of its own, so its 10dp start padding becomes its
                    // width, and the icon starts 22dp from the row's left edge (12 + 10).
                    Spacer(modifier = androidx.compose.ui.Modifier.padding(start = 10.dp))
                    FAIconRegular(
                        FA_ICON_REGULAR.HandShake,
                        color = WRColor.black.displayColor,
                        fontSize = 40.sp
                    )
                    // The 18dp start padding separates the text column from the icon. Top
                    // arrangement stacks the three texts from the top.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = androidx.compose.ui.Alignment.Start,
                        modifier = androidx.compose.ui.Modifier.padding(start = 18.dp)
                    ) {
                        // The 12dp top padding adds to the row's 12dp, so the title sits 24dp
                        // below the row's top edge.
                        Text(
                            stringResource(R.string.personal_challenge_callout_title),
                            style = com.cylarix.cylarix.view5.redesign.WRTheme.WRTypography.titleMedium,
                            modifier = androidx.compose.ui.Modifier.padding(top = 12.dp),
                            color = WRColor.black.displayColor
                        )
                        // The 8dp above and below keep this description apart from the title and
                        // from the final line.
                        Text(
                            stringResource(R.string.personal_challenge_callout_description),
                            style = com.cylarix.cylarix.view5.redesign.WRTheme.WRTypography.bodySmall,
                            color = WRColor.black.displayColor,
                            modifier = androidx.compose.ui.Modifier.padding(
                                top = 8.dp,
                                bottom = 8.dp
                            )
                        )
                        // Only this text uses the primary colour; the title and description are
                        // black.
                        Text(
                            stringResource(R.string.challenge_description_get_started),
                            style = com.cylarix.cylarix.view5.redesign.WRTheme.WRTypography.labelLarge,
                            color = WRColor.primary.displayColor,
                            modifier = androidx.compose.ui.Modifier.padding(
                                end = 8.dp,
                                bottom = 12.dp
                            )
                        )
                    }
                }
            }
    }
}
