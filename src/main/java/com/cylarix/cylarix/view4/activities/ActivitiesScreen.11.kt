package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view1.BrandHelper

// Card that offers the user a new activity or challenge and opens the chosen section.
@Composable
fun AvailableProgramCard(
    section: StubSection,
    onClickSection: (section: StubSection) -> Unit,
) {
	// White is both the card background and the plus icon colour on the brand-coloured button.
	val normalColor = Color.White
	// parseColor throws IllegalArgumentException when the brand text is not a colour it can parse,
	// such as "#RRGGBB" or "#AARRGGBB", so a bad value fails while composing this card.
	val exerciseColor = Color(android.graphics.Color.parseColor(BrandHelper.getBrandColorText()))
	// Required and personal sections are offered as challenges, the rest as activities.
	val hint = if (section.isRequired() || section.isPersonal()) {
		stringResource(R.string.home_add_a_challenge)
	} else {
		stringResource(R.string.home_add_a_activity)
	}

	// aspectRatio(3f) makes the card a third as tall as it is wide, so 300dp of width gives 100dp
	// of height.
	Card(
		modifier = Modifier
			.clickable { onClickSection(section) }
			.padding(vertical = 12.dp)
			.aspectRatio(3f),
		backgroundColor = normalColor,
		elevation = 8.dp,
	) {
		Box {
			Column(
				Modifier
					.align(Alignment.Center),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				// The button repeats the card's click so a tap on it opens the same section, and
				// it handles the tap itself so the card's handler does not fire too.
				FloatingActionButton(
					onClick = { onClickSection(section) },
					Modifier.size(38.dp),
					backgroundColor = exerciseColor,
					contentColor = normalColor,
				) {
					androidx.compose.material.Icon(Icons.Filled.Add, "add")
				}
				Text(hint,
					Modifier.padding(top = 8.dp))
			}
		}
	}
}
