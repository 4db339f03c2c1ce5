package com.cylarix.cylarix.view4.you

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.cylarix.cylarix.view3.account.AccountProfileActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper

// Top header row holding the profile picture and the first-name text.
@Composable
fun YouScreenTopHeader(
    profileImage: String,
    firstName: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Image comes first, so the name text sits to its right.
        ProfileImage(profileImage = profileImage)
        TopHeaderText(firstName)
    }
}

// Shows the loaded profile picture, or a placeholder icon until it has loaded.
@Composable
fun ProfileImage(
    profileImage: String,
    size: Dp = 50.dp,
    isClickable: Boolean = true
) {
    val context = LocalContext.current
    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Created outside the check because its state also decides whether the placeholder shows.
        val painter = rememberAsyncImagePainter(model = profileImage)

        // An empty value or one naming "user_avatar_hollow" counts as no picture, so only the
        // placeholder icon is drawn.
        if (!profileImage.contains("user_avatar_hollow") && profileImage.isNotEmpty()) {
            Image(
                painter = painter,
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(size)
                    .clip(CircleShape)
                    .clickable {
                        // With isClickable false the tap is still taken by the clickable modifier
                        // but opens nothing.
                        if (isClickable) {
                            context.startActivity(Intent(context, AccountProfileActivity::class.java))
                        }
                    },
                contentScale = ContentScale.Crop
            )
        }

        // Drawn on every state but Success, so the icon shows while loading, on failure, and when
        // no image is drawn; it shares the TopStart corner with the image.
        if (painter.state !is AsyncImagePainter.State.Success) {
            Icon(
                imageVector = Icons.Outlined.AccountCircle,
                contentDescription = "Account Image Placeholder",
                modifier = Modifier
                    .size(size)
                    .clickable {
                        if (isClickable) {
                            context.startActivity(Intent(context, AccountProfileActivity::class.java))
                        }
                    },
                tint = brandingColor
            )
        }
    }
}
