package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.SectionRewardV3
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view4.ComposeBrandHelper

@Composable
fun SectionRewardItem(reward: SectionRewardV3, numCompletedPrograms: Int) {
    // A reward counts as earned once the completed count reaches the minimum, equality included,
    // so 3 of 3 is earned. The same test decides the status line below, so keep both in step.
    val filter = if (numCompletedPrograms >= reward.programMinimum) {
        ColorFilter.tint(ComposeBrandHelper.composeBrandingColor)
    } else {
        ColorFilter.tint(Color(0xFF666766))
    }
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.svg_bottom_nav_trophy_icon),
            contentDescription = "Rewards Icon",
            modifier = Modifier.size(32.dp),
            colorFilter = filter
        )
        Column(
            modifier = Modifier.padding(start = 10.dp)
        ) {
            Text(
                text = reward.rewardString,
                style = TextStyle(
                    color = colorResource(R.color.primary_text_color),
                    fontWeight = FontWeight.Medium
                )
            )

            // Earned rewards show the completed label in the brand colour. Otherwise the
            // requirement text is formatted with the program minimum.
            if (numCompletedPrograms >= reward.programMinimum) {
                Text(
                    text = stringResource(R.string.homepage_section_rewards_completed),
                    style = TextStyle(
                        color = ComposeBrandHelper.composeBrandingColor,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            } else {
                Text(
                    text = stringResource(R.string.homepage_section_rewards_requirement, reward.programMinimum),
                    style = TextStyle(
                        color = colorResource(R.color.primary_text_color),
                        fontWeight = FontWeight.Light
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProgramPreview() {
    Program(getSampleProgram(false), {}, "points")
}

// Parses an "#RRGGBB" string into an opaque colour, falling back to white when it can't be parsed.
fun hexToColor(color: String) : Color = try {
    // OR-ing in 0xFF000000 forces the alpha byte to FF, so "#1A2B3C" becomes 0xFF1A2B3C and even
    // an eight-digit value with its own alpha is drawn fully opaque.
    Color(color.removePrefix("#").toLong(16) or 0xFF000000)
} catch (e : Exception) {
    Color.White
}

@Preview(showBackground = true)
@Composable
fun AvailableProgramCardPreview() {
    // Placeholder values only, so the card can render in the preview without real section data.
    val section = StubSection(
        "",
        "",
        "",
        0,
        "",
        false,
        false,
        arrayListOf(),
        null,
        null,
        null
    )
    AvailableProgramCard(
        section = section,
        {}
    )
}
