/*
 * Shows a single announcement as a modal news flash card and reports the user's choice back
 * through callbacks, keeping no state of its own. The caller owns the visibility flag and the
 * announcement. Each way out of the dialog ends in clearNewsFlashDialog so the caller can lower
 * that flag. The announcement's id goes to archiveNewsFlash or showNewsFlashLater depending on the
 * choice. Handling of the details button is handed to AnnouncementsClickHelper, and its Boolean
 * result decides whether the card is also archived here.
 */
package com.cylarix.cylarix.view5.announcements

import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import timber.log.Timber

/*
    NewsFlashDialog:
    This dialog shows when showNewsFlashDialog is true and there is a news flash.

    The options are:
    * Remind me later - show this news flash later and close the dialog
    * See details - let AnnouncementsClickHelper handle it; if it didn't, archive and close the dialog
    * dismiss request - archive and close the dialog
     */
@Composable
fun NewsFlashDialog(showNewsFlashDialog : Boolean,
                    newsFlash: Announcement?,
                    clearNewsFlashDialog: () -> Unit,
                    archiveNewsFlash: (String) -> Unit,
                    showNewsFlashLater: (String) -> Unit,
                    hraAction : HraV3Helper2.BurgerButtonAction?
){
    // The context is captured by the button lambdas below so they can start activities from inside
    // the dialog.
    val context = LocalContext.current
    // Returning early draws nothing at all, and the null check smart-casts newsFlash to non-null
    // for the rest of the function, which is why newsFlash.id and newsFlash.title need no further
    // checks.
    if(!showNewsFlashDialog || newsFlash == null) return
    // The brand colour tints the bullhorn icon, and the copy with alpha 0.1 keeps the same RGB at
    // 10% opacity for the pale circle behind it.
    val composeColor = ComposeBrandHelper.getComposeBrandingColor()
    val lowOpacityColor = composeColor.copy(alpha = 0.1f)

    val showAnnouncements = {
        try {
            PendoHelper.trackEvent(PendoEvent.Notifications_Button)
            val intent = Intent(context, AnnouncementsActivity::class.java)
            context.startActivity(intent)
            clearNewsFlashDialog()
        } catch (e: Exception) {
            Timber.d("Error: openAnnouncements - ${e.message}")
        }
    }

    // A back press or an outside tap is treated like seeing the item: the announcement is archived
    // by id and then cleared. usePlatformDefaultWidth = false lets the card size itself instead of
    // taking the platform dialog width.
    Dialog(onDismissRequest = {
        archiveNewsFlash(newsFlash.id)
        clearNewsFlashDialog()
    },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )) {
        // Padding before the clip leaves a 5dp transparent margin outside the white rounded card.
        // Padding after the background insets the content by 5dp, which with the Column's 16dp
        // puts the text 21dp from the card edge.
        Box(
            modifier = Modifier
                .padding(5.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // "News flash" title
                Text(
                    text = stringResource(R.string.news_flash_screen_news_flash),
                    style = WRTheme.WRTypography.headlineSmall
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Icon on a tinted circle and title
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // drawCircle defaults to a radius of half the smaller side, centred in the
                        // canvas, so this paints a 44dp disc. The surrounding Box centres the 20sp
                        // icon over it.
                        Canvas(modifier = Modifier.size(44.dp)) {
                            drawCircle(
                                color = lowOpacityColor
                            )
                        }
                        FAIconRegular(FA_ICON_REGULAR.Bullhorn, color = composeColor, fontSize = 20.sp)
                    }
                    Spacer(modifier = Modifier.width(18.dp))
                    // The title has no line limit, so a long announcement title wraps and makes
                    // the card taller.
                    Text(
                        text = newsFlash.title,
                        style = WRTheme.WRTypography.titleMedium
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // See details and Remind me later buttons
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top,
                )
                {
                    // This path does not archive the item. It passes the id so the caller can
                    // bring the same news flash back later, then closes the dialog.
                    WRButton(label = stringResource(R.string.news_flash_screen_remind_me_late),
                        color = WRColor.primary, style = WRButtonStyle.Outlined, state = WRButtonState.Normal,
                        action = {
                            showNewsFlashLater(newsFlash.id)
                            clearNewsFlashDialog()
                        })

                    WRButton(label = stringResource(R.string.general_see_details), color = WRColor.primary, style = WRButtonStyle.Filled,
                        state = WRButtonState.Normal,
                        action = {
                            val activityOpen = AnnouncementsClickHelper.handleClick(context, newsFlash, clearNewsFlashDialog, hraAction)
                            if (!activityOpen) {
                                // This is reached only when the helper returned false. The item is
                                // archived before clearing, in the same order as the dismiss path.
                                archiveNewsFlash(newsFlash.id)
                                clearNewsFlashDialog()
                            }
                        })
                }
                // This adds bottom space under the button row inside the card's padding.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
