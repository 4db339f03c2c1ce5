/*
 * Renders the announcements screen with Jetpack Compose. AnnouncementsScreen shows a spinner until
 * the view model reports it is initialized. After that it shows a header and either an empty-state
 * bell or a lazy list of announcement cards. Each card loads its image asynchronously with Coil.
 * Tapping a card hands the announcement, a finish callback and the HRA burger action to
 * AnnouncementsClickHelper, while the magnifier icon opens AnnouncementPopupActivity with the
 * image URL.
 */
package com.cylarix.cylarix.view5.announcements

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun AnnouncementsScreen(viewModel: AnnouncementsViewModel, onHardwareBackClick: () -> Unit) {

    // The back handler is registered only after initialization, so this screen does not intercept
    // hardware back while the spinner is showing.
    if (viewModel.uiState.initialized) {
        BackHandler { onHardwareBackClick() }

        Column {
            ScreenHeader(title = stringResource(id = R.string.news_flash_list_title), onHardwareBackClick)
            // A null list and an empty list both lead to the empty state, and this check is what
            // makes the non-null assertion on the list below hold.
            if (viewModel.announcements.isNullOrEmpty()) {
                NoAnnouncementsComponent()
            } else {
                LazyColumn(modifier = Modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // When the view model has no HRA action, every card falls back to Hide, so the
                    // card always receives a non-null action.
                    itemsIndexed(viewModel.announcements!!) { index, item ->
                        AnnouncementComponent(item, viewModel.uiState.hraAction ?: HraV3Helper2.BurgerButtonAction.Hide)
                    }
                }
            }
        }
    }
    else
        SpinningProgressBar2()

}

@Composable
@Preview
fun AnnouncementComponentPreview() {
    // Preview sample whose only visible text is the title, with most optional fields left null and
    // no image URL.
    AnnouncementComponent(
        Announcement(
            "",
            1,
            "",
            "Hey Dude",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false
            ),
            HraV3Helper2.BurgerButtonAction.ShowHRA
    )

}

@Composable
@Preview
fun NoAnnouncementsComponentPreview() {
    NoAnnouncementsComponent()
}

@Composable
fun NoAnnouncementsComponent() {
    val brandColor = ComposeBrandHelper.getComposeBrandingColor()
    // The same brand color at 60% alpha fills the circle behind the bell, so the full-strength
    // bell icon stands out against it.
    val weakBrandColor = brandColor.copy(alpha = 0.6f)
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        Box(contentAlignment = Alignment.Center) {
            Canvas(modifier = Modifier.size(84.dp)) {
                drawCircle(color = weakBrandColor)
            }
            FAIconRegular(
                icon = FA_ICON_REGULAR.Bell,
                color = brandColor,
                fontSize = 48.sp
            )
        }
        Spacer(modifier = Modifier.height(30.dp))
        Text(
            text = stringResource(id = R.string.announcements_no_announcements_yet),
            style = WRTheme.WRTypography.titleMedium
        )
    }
}

@Composable
fun AnnouncementComponent(announcement: Announcement, hraAction: HraV3Helper2.BurgerButtonAction) {
    val context = LocalContext.current

    val activity = LocalActivity.current

    // Lets the click helper close the hosting activity. If no activity is present in the
    // composition, as in a preview, the safe call makes this do nothing.
    val finish: () -> Unit = {
        activity?.finish()
    }

    // Passes only the announcement's image URL, under the popup activity's EXTRA_IMAGE_URI key, so
    // the popup can show that image on its own.
    val openImage: () -> Unit = {
        val intent = Intent(context, AnnouncementPopupActivity::class.java)
        val bundle = Bundle().apply {
            putString(AnnouncementPopupActivity.EXTRA_IMAGE_URI, announcement.imageUrl)
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(8.dp)
            .clickable {
                // A tap anywhere on the card that is not taken by the magnifier icon is routed
                // through the helper, together with the finish callback and the HRA action.
                AnnouncementsClickHelper.handleClick(context, announcement, finish, hraAction)
            }
    ) {
        // The painter is remembered for this URL, so recomposition does not restart the image load
        // unless the URL changes.
        val painter = rememberAsyncImagePainter(announcement.imageUrl)

        // The image fills the card width and its height is the width divided by 2.7692308. For
        // example, a card 360dp wide gets an image about 130dp tall.
        Image(
            painter = painter,
            contentDescription = "Profile Image",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.7692308f),
            contentScale = ContentScale.FillWidth,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The title and the magnifier icon share this Box, with the title anchored at the
            // start and the icon at the end.
            Text(
                text = announcement.title,
                modifier = Modifier.align(Alignment.CenterStart),
                style = WRTheme.WRTypography.bodyMedium
            )
            // The icon row has its own clickable, which takes taps on it, so those taps open the
            // image popup instead of running the card's click handling.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable { openImage() },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                FAIconRegular(
                    icon = FA_ICON_REGULAR.MagnifyingGlassPlus,
                    color = WRTheme.colors.primary,
                    fontSize = 22.sp
                )
            }
        }
    }
}
