/*
 * Reusable Compose building blocks for screens: title bars that close the host activity, a branded
 * spinner, a snackbar host, a two-button dialog, chevron rows, filled and outlined buttons, a
 * ripple-free click modifier and a scroll-direction check for lazy lists. Callers pass in text,
 * state flags and callbacks, and nothing here keeps its own UI state except the scroll baselines
 * in isScrollingUp. All the chevron rows are built by the private GenericRow, and each variant
 * supplies only the leading slot. The filled buttons go through the private FilledWideButton,
 * which fixes shape, padding and white text, while each caller chooses the color and the click
 * lambda. Colors and text styles come from CommonColors, CommonTextStyles and ComposeBrandHelper.
 */
package com.cylarix.cylarix.view4

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

// Shared composables of the view4 screens (view5 imports them too).

/**
 * Title bar with a back arrow that closes the host activity.
 */
@Composable
fun GenericHeader(title: String) {
    // The as? cast yields null when the composition context is not an Activity, for example a
    // ContextWrapper. The ?.finish() below then makes the back tap do nothing instead of throwing
    // a ClassCastException.
    val activity = LocalContext.current as? Activity
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back finishes the whole host activity rather than popping an in-screen navigation stack.
        IconButton(onClick = { activity?.finish() }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = CommonColors.textColor)
        }
        // The title has no weight because nothing follows it, so a long title simply ellipsizes at
        // the row's end padding.
        Text(
            text = title,
            modifier = Modifier.padding(start = 10.dp),
            style = CommonTextStyles.header2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * [GenericHeader] with a bookmark toggle at the end; the icon is filled while [bookmarked].
 */
@Composable
fun GenericHeaderWithBookmark(title: String, bookmarked: Boolean, onBookmarkClick: () -> Unit) {
    val activity = LocalContext.current as? Activity
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { activity?.finish() }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = CommonColors.textColor)
        }
        // weight(1f) gives the title only the width left after both icon buttons. A long title
        // therefore ellipsizes instead of pushing the bookmark toggle off screen.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            style = CommonTextStyles.header2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The toggle holds no state of its own. The caller must flip bookmarked inside
        // onBookmarkClick, and recomposition then swaps the outlined and filled icon.
        IconButton(onClick = onBookmarkClick) {
            Icon(
                if (bookmarked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                contentDescription = "Bookmark",
                tint = ComposeBrandHelper.composeBrandingColor
            )
        }
    }
}

/**
 * Centred spinner in the branding color.
 */
@Composable
fun SpinningProgressBar2(size: Dp = 40.dp) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        contentAlignment = Alignment.Center
    ) {
        // The stroke scales with the size: 20.dp gets a 2.dp stroke, while exactly 24.dp and the
        // default 40.dp get 4.dp.
        CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = ComposeBrandHelper.composeBrandingColor,
            strokeWidth = if (size < 24.dp) 2.dp else 4.dp
        )
    }
}

@Composable
fun GenericSnackBar(snackBarHostState: SnackbarHostState) {
    // This only renders what the host state currently shows. Callers trigger a message by calling
    // the suspend showSnackbar on the same SnackbarHostState from a coroutine.
    SnackbarHost(hostState = snackBarHostState) { snackbarData ->
        Snackbar(snackbarData = snackbarData)
    }
}

/**
 * Dialog with a title, a text and up to two text buttons; a single button is centred.
 */
@Composable
fun CommonDialog(
    title: String?,
    text: String?,
    leftButton: CommonDialogButton?,
    rightButton: CommonDialogButton?,
    onDismissRequest: () -> Unit = CommonDialogNoOp,
    titleIcon: ImageVector? = null
) {
    // The dialog stays visible as long as this composable is in the composition. Closing it means
    // the caller stops composing CommonDialog, typically from onDismissRequest or a button
    // callback.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
            Column {
                if (title != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp, top = 30.dp, end = 30.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (titleIcon != null) {
                            Icon(
                                titleIcon,
                                contentDescription = "Title Icon",
                                tint = CommonColors.primaryGray,
                                modifier = Modifier.padding(end = 10.dp)
                            )
                        }
                        Text(text = title, style = CommonTextStyles.large)
                    }
                }
                // With no text, a 30.dp spacer keeps the title separated from the button row.
                if (text != null) {
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 30.dp, top = 20.dp, end = 30.dp, bottom = 20.dp),
                        style = CommonTextStyles.small
                    )
                } else {
                    Spacer(modifier = Modifier.height(30.dp))
                }
                // If either button is null the row is centred, so a lone button sits in the
                // middle. With both present they pack to the end. If both are null the row is
                // empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement =
                        if (leftButton == null || rightButton == null) Arrangement.Center else Arrangement.End,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The left text has no end padding; the right button's 30.dp start padding is
                    // what separates the two. A lone centred left button therefore has no
                    // horizontal padding.
                    if (leftButton != null) {
                        Text(
                            text = leftButton.text,
                            color = leftButton.color ?: Color.Black,
                            style = CommonTextStyles.medium,
                            modifier = Modifier
                                .padding(bottom = 30.dp)
                                .clickable(onClick = CommonDialogLeftClick(leftButton))
                        )
                    }
                    if (rightButton != null) {
                        Text(
                            text = rightButton.text,
                            color = rightButton.color ?: Color.Black,
                            style = CommonTextStyles.medium,
                            modifier = Modifier
                                .padding(start = 30.dp, end = 30.dp, bottom = 30.dp)
                                .clickable(onClick = CommonDialogRightClick(rightButton))
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun GenericRow(onClick: () -> Unit, leading: @Composable () -> Unit, text: String) {
    // clickable comes before padding, so the touch target and ripple cover the whole padded row,
    // not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 25.dp, top = 15.dp, end = 20.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading slot supplies its own trailing spacer. An empty slot, as in
        // GenericRowWithChevronNoImage, makes the text start right at the 25.dp inset.
        leading()
        // weight(1f) lets the text take the free width and keeps the chevron pinned at the end.
        Text(text = text, modifier = Modifier.weight(1f), style = CommonTextStyles.medium)
        Icon(Icons.Filled.ChevronRight, contentDescription = "Chevron", tint = CommonColors.secondaryGray)
    }
}

/**
 * Clickable row: icon, text and a trailing chevron.
 */
@Composable
fun GenericRowWithChevron(icon: ImageVector, text: String, onClick: () -> Unit) {
    GenericRow(onClick, {
        Icon(icon, contentDescription = text, tint = ComposeBrandHelper.composeBrandingColor)
        Spacer(Modifier.width(20.dp))
    }, text)
}

/**
 * [GenericRowWithChevron] drawn from a painter (SVG drawable) tinted with the branding color.
 */
@Composable
fun GenericRowWithChevronSVG(painter: Painter, text: String, onClick: () -> Unit) {
    GenericRow(onClick, {
        Image(
            painter = painter,
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(ComposeBrandHelper.composeBrandingColor)
        )
        Spacer(Modifier.width(20.dp))
    }, text)
}

@Composable
fun GenericRowWithChevronNoImage(title: String, onClick: () -> Unit) {
    GenericRow(onClick, {}, title)
}

/**
 * Settings row: same layout as [GenericRowWithChevron] with a gray icon.
 */
@Composable
fun GenericRowWithChevronForSettingsScreen(icon: ImageVector, text: String, onClick: () -> Unit) {
    GenericRow(onClick, {
        Icon(icon, contentDescription = text, tint = CommonColors.primaryGray)
        Spacer(Modifier.width(20.dp))
    }, text)
}

@Composable
private fun FilledWideButton(text: String, color: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The padding is appended after the caller's modifier. With fillMaxWidth first, the button
    // spans the parent minus 25.dp on each side.
    Button(
        onClick = onClick,
        modifier = modifier.padding(horizontal = 25.dp, vertical = 10.dp),
        shape = RoundedCornerShape(25.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            contentColor = Color.White,
            disabledBackgroundColor = color
        ),
        elevation = null
    ) {
        Text(text = text, color = Color.White, style = CommonTextStyles.medium, textAlign = TextAlign.Center)
    }
}

/**
 * Full-width button in the branding color; clicks pass only while [enabled].
 */
@Composable
fun WideBrandingColorButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    FilledWideButton(
        text,
        if (enabled) ComposeBrandHelper.composeBrandingColor else CommonColors.tertiaryGray,
        WideBrandingColorButtonClick(enabled, onClick),
        Modifier.fillMaxWidth()
    )
}

@Composable
fun WideBrandingColorButtonDisabled(text: String) {
    FilledWideButton(text, CommonColors.tertiaryGray, CommonDialogNoOp, Modifier.fillMaxWidth())
}

@Composable
fun BlueButtonWhiteText(text: String, enabled: Boolean, onClick: () -> Unit) {
    // Without fillMaxWidth this button wraps its content. Its color stays blue whatever enabled
    // is; only the click lambda receives the flag.
    FilledWideButton(text, CommonColors.primaryBlue, BlueButtonWhiteTextClick(enabled, onClick))
}

@Composable
fun GrayButtonWhiteText(text: String, enabled: Boolean, onClick: () -> Unit) {
    // Gray regardless of enabled; like the blue variant it wraps its content width.
    FilledWideButton(text, CommonColors.tertiaryGray, GrayButtonClick(enabled, onClick))
}

/**
 * Outlined button: white with a blue border and blue text, optional leading icon.
 */
@Composable
fun WhiteButtonBlueBorder(icon: ImageVector?, text: String, enabled: Boolean, onClick: () -> Unit) {
    // Only horizontal and vertical padding is set, so the outlined button wraps its content rather
    // than filling the width.
    OutlinedButton(
        onClick = WhiteButtonBlueBorderClick(enabled, onClick),
        modifier = Modifier.padding(horizontal = 25.dp, vertical = 10.dp),
        shape = RoundedCornerShape(25.dp),
        border = BorderStroke(1.dp, CommonColors.primaryBlue),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White, contentColor = CommonColors.primaryBlue)
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = text, tint = CommonColors.primaryBlue)
            Spacer(Modifier.width(10.dp))
        }
        Text(text = text, color = CommonColors.primaryBlue, style = CommonTextStyles.medium)
    }
}

/**
 * Clickable without the ripple indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed is needed so that remember runs per modified element. The same
    // MutableInteractionSource then survives recompositions, and the null indication suppresses
    // the ripple.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = NoRippleClickAction(onClick)
    )
}

/**
 * True while the list is scrolled towards its top (or not scrolled since the last recomposition).
 */
@Composable
fun LazyListState.isScrollingUp(): Boolean {
    // Both baselines are keyed on the list state, so passing a different LazyListState resets them
    // to its current position.
    var previousIndex by remember(this) { mutableIntStateOf(firstVisibleItemIndex) }
    var previousScrollOffset by remember(this) { mutableIntStateOf(firstVisibleItemScrollOffset) }
    // derivedStateOf rereads the index and offset whenever scrolling changes them. Each evaluation
    // then stores the current position as the new baseline, so every result compares against the
    // last observed position.
    return remember(this) {
        derivedStateOf {
            // A change of first visible item decides the direction on its own. For example, index
            // 4 to 3 gives 4 > 3, which is true (up), while 3 to 4 gives false.
            if (previousIndex != firstVisibleItemIndex) {
                previousIndex > firstVisibleItemIndex
            } else {
                // Within the same item, offset 50 to 20 gives 50 >= 20, which is true (up). Equal
                // offsets also give true, so an unmoved list counts as scrolling up.
                previousScrollOffset >= firstVisibleItemScrollOffset
            }.also {
                previousIndex = firstVisibleItemIndex
                previousScrollOffset = firstVisibleItemScrollOffset
            }
        }
    }.value
}
