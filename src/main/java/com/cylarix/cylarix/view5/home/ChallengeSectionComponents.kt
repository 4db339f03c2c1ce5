/*
 * Draws a tappable "Featured Section" card for one section, showing its name, an optional
 * description, its challenge count and an optional points label, all read from a
 * FeaturedSectionComponentUI. A tap hands the caller a target that names the section, so the
 * caller decides where to navigate. FeaturedSectionComponentPreview renders the card with sample
 * data and a callback that does nothing.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.activities.ActivitiesHelper
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FAIconSolid
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.IconCircle
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun FeaturedSectionComponentPreview() {
    // The callback ignores the tap target, so tapping this sample card has no effect.
    FeaturedSectionComponent(
        featuredSectionComponentUI = FeaturedSectionComponentUI(
            "Flowers",
            "Do you like tulips? How about Roses? I enjoy them all so much!!",
            3,
            "3"
        ),
        gotoActivities = { }
    )
}

@Composable
fun FeaturedSectionComponent(featuredSectionComponentUI: FeaturedSectionComponentUI, gotoActivities: (target: ActivitiesHelper.GetUIElementsTarget?) -> Unit) {

    // Remembered so the same interaction source survives recomposition; it is passed to clickable
    // only because indication is null, which removes the ripple on tap.
    val interactionSource = remember { MutableInteractionSource() }
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    // A 10% alpha tint of the brand colour, shared by the card background and the circles behind
    // both stat icons so they match.
    val weakBrandColor = brandingColor.copy(alpha = .1f)

    Card(modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
            // Builds a target that identifies the section by its name, the same string shown as
            // the card headline.
            gotoActivities(ActivitiesHelper.GetUIElementsTarget(
                ActivitiesHelper.GetUIElementsTargetType.SectionByName,
                featuredSectionComponentUI.name
            ))
        },
        shape = RoundedCornerShape(5.dp),
        backgroundColor = weakBrandColor,
        elevation = 0.dp) {

        // Padding covers top and sides only; the Spacer at the end of this column supplies the
        // bottom gap.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically)) {

            Row(verticalAlignment = Alignment.Top) {

                FAIconRegular(FA_ICON_REGULAR.LayerGroup, WRTheme.colors.sectionYellow)

                Spacer(Modifier.width(12.dp))

                Text("Featured Section",
                    style = WRTheme.WRTypography.bodyMedium
                    )
            }

            Text(featuredSectionComponentUI.name,
                style = WRTheme.WRTypography.headlineSmall)

            // Description
            if (null != featuredSectionComponentUI.description) {

                // The null check above lets description be passed as a non-null String here.
                Text(featuredSectionComponentUI.description,
                    style = WRTheme.WRTypography.bodyMedium)
            }

            Row(verticalAlignment = Alignment.CenterVertically) {

                FAIconRegular(
                    icon = FA_ICON_REGULAR.CircleCheck,
                    color = brandingColor,
                    fontSize = 14.sp,
                    backgroundCircle = IconCircle(6, weakBrandColor))

                Spacer(Modifier.width(8.dp))

                // Shows the count as a bare number beside the check icon, with no label, so 3
                // renders as "3".
                Text(featuredSectionComponentUI.challengeCount.toString(),
                    style = WRTheme.WRTypography.bodySmall)

                // This gap is added even when the points group below is hidden, leaving 16dp of
                // empty space after the count.
                Spacer(Modifier.width(16.dp))

                // A null or empty pointsText hides both the stars icon and its text, so the row
                // shows only the challenge count.
                if (featuredSectionComponentUI.pointsText.isNullOrEmpty()) {
                }
                else {
                    FAIconSolid(
                        icon = FA_ICON_SOLID.Stars,
                        color = brandingColor,
                        fontSize = 14.sp,
                        backgroundCircle = IconCircle(6, weakBrandColor))

                    Spacer(Modifier.width(8.dp))

                    Text(featuredSectionComponentUI.pointsText,
                        style = WRTheme.WRTypography.bodySmall)
                }
            }

            // Adds the bottom inset the column padding leaves out, after the spacedBy gap that
            // follows the stats row.
            Spacer(Modifier.height(8.dp))
        }
    }
}
