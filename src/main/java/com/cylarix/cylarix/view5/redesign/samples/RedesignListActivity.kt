/*
 * Presents a menu of redesign sample screens as a vertical list of tappable rows, each launching a
 * separate activity with an explicit Intent. RedesignListActivity hosts the Compose content and
 * hands RedesignListComponent a single lambda that finishes the activity. That lambda serves both
 * the system back button and the header's back action, so either path closes the menu. Rows are
 * separated by dividers drawn with the same color resource.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.challengeTiles.RedesignComposeActivityCardsActivity
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.meritain.CylaRix.R

class RedesignListActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One lambda is passed down so that the system back gesture and the on-screen header back
        // arrow both end in the same finish() call.
        val onHardwareBackClick = { finish() }
        setContent {
            RedesignListComponent(onHardwareBackClick)
        }
    }
}

/**
 * Holds no state: all behavior comes from the back callback and fixed row definitions, so adding a
 * sample means adding an ActionRow and Divider pair that targets the new activity class.
 */
@Composable
fun RedesignListComponent(onHardwareBackClick: () -> Unit) {
	// While this composable is in composition, BackHandler intercepts system back and routes it to
	// the callback instead of the default handling.
	BackHandler(onBack = onHardwareBackClick)
	// Read once during composition and captured by every row's onClick lambda to build and start
	// its Intent.
	val localContext = LocalContext.current

	Column(modifier = Modifier.padding(top = 0.dp)) {

		ScreenHeader(
			title = "Redesign Samples",
			backAction = onHardwareBackClick
		)

		// Each row pairs a label with an explicit activity class, and all rows share the same User
		// icon.
		ActionRow(
			rowText = "Activity Cards",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignComposeActivityCardsActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "Compose Buttons",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignComposeButtonsActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "Compose Font Awesome",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignComposeFAActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "Compose Typography",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignComposeTypeActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "Compose Colors",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignComposeColorsActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "XML Font Awesome",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignXMLFAActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "XML Typography",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignXMLTypeActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)

		ActionRow(
			rowText = "XML Colors",
			regularIcon = FA_ICON_REGULAR.User,
			onClick = {
				val intent = Intent(localContext, RedesignXMLColorsActivity::class.java)
				localContext.startActivity(intent)
			}
		)

		// A divider follows the last row too, closing the list visually.
		Divider(
			color = colorResource(id = R.color.coaching_divider_color)
		)
	}
}
