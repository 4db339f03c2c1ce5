/*
 * Draws a circular profile picture that loads an image URL through a Coil painter and can overlay
 * a brand-colored circle showing the user's initials. ProfileImage picks the variants: the
 * clickable photo only for a non-empty URL that does not contain "user_avatar_hollow", and the
 * initials placeholder whenever the painter has not reached Success. Both variants use the same
 * box, padding and picture-size constants and pin a lock badge to the bottom-end corner, so they
 * line up when stacked. Preview functions render each piece alone.
 */
package com.cylarix.cylarix.view5.account.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * With 6dp padding on each side, the 100dp box leaves an 88dp content area, so an 80dp picture at
 * top-start leaves 8dp for the badge to sit outside it.
 */
val profilePicBoxSize: Dp = 100.dp
val profilePicPadding: Dp = 6.dp
val profilePicSize: Dp = 80.dp

/**
 * Takes the first character of each non-empty name without changing its case, so ("Billy", "Bob")
 * gives "BB", ("", "Bob") gives "B" and two empty names give "". The empty checks keep index 0
 * from being read on an empty string.
 */
fun getInitials(firstName: String, lastName: String): String {
    return when {
        firstName.isEmpty() && lastName.isEmpty() -> ""
        firstName.isEmpty() -> lastName[0].toString()
        lastName.isEmpty() -> firstName[0].toString()
        else -> "${firstName[0]}${lastName[0]}"
    }
}

@Composable
fun ProfileImage(
    profileImage: String,
    firstName: String,
    lastName: String, 
    openXX: () -> Unit
) {
    // The painter is created even when the photo is skipped, because its state also decides
    // whether the placeholder appears.
    val painter = rememberAsyncImagePainter(model = profileImage)

    Box(contentAlignment = Alignment.TopStart) {
            if (!profileImage.contains("user_avatar_hollow") && profileImage.isNotEmpty()) {
                ActualProfile(painter, openXX)
            }
            // The placeholder comes later in the Box, so it is drawn on top of the photo while
            // loading, on error and in every other non-Success state.
            if (painter.state !is AsyncImagePainter.State.Success) {
                ProfilePlaceholder(firstName, lastName)
            }
    }
}

@Composable
fun ActualProfile(painter: AsyncImagePainter, openXX: () -> Unit) {
    Box(
        modifier = Modifier
            .size(profilePicBoxSize)
            .padding(profilePicPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painter,
            contentDescription = "Profile Image",
            modifier = Modifier
                .size(profilePicSize)
                .clip(CircleShape)
                .clickable(onClick = openXX),
            contentScale = ContentScale.Crop
        )

        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)

        ) {
            ProfileEditIcon()
        }
    }
}

@Composable
fun ProfilePlaceholder(firstName: String, lastName: String) {
    val initials = getInitials(firstName, lastName)

    Box(
        modifier = Modifier
            .size(profilePicBoxSize)
            .padding(profilePicPadding),
        contentAlignment = Alignment.TopStart
    ) {
        // Draw a circle in the brand color
        Canvas(modifier = Modifier
            .size(profilePicSize)
            .align(Alignment.Center)) {
            // drawCircle with no radius uses half the canvas's smaller side, so it fills the 80dp
            // picture area.
            drawCircle(color = ComposeBrandHelper.composeBrandingColor)
        }

        // Display the initials in the center of the initials box
        Text(
            text = initials,
            modifier = Modifier.align(Alignment.Center),
            style = WRTheme.WRTypography.headlineSmall.copy(
                fontSize = 5.em
            )
        )

        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)

        ) {
            ProfileEditIcon()
        }
    }
}

@Composable
fun ProfileEditIcon() {
    Box(contentAlignment = Alignment.Center) {
        // Gray circle
        Canvas(modifier = Modifier.size(28.dp)) {
            // CornerRadius is given in pixels, not dp, so how round the 28dp badge looks depends
            // on screen density.
            drawRoundRect(color = Color.LightGray, cornerRadius = CornerRadius(20f))
        }

        // Lock icon
        FAIconRegular(FA_ICON_REGULAR.Lock, Color.White, fontSize = 3.em)
    }
}

@Preview
@Composable
fun ProfileEditIconPreview(){
    ProfileEditIcon()
}
@Preview
@Composable
fun ActualProfilePreview(){
    ActualProfile(rememberAsyncImagePainter("https://images.example/user-profile.png"), {})
}

@Preview
@Composable
fun ProfilePlaceholderPreview(){
    ProfilePlaceholder("Billy", "Bob")
}
