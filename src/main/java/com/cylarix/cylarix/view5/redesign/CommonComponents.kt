/*
 * Shared Compose building blocks for the redesign screens: two header rows, a centred generic
 * error message, a tappable settings-style action row and a helper that builds a bulleted
 * AnnotatedString with hanging indents. One header uses material3 icon buttons for back, search
 * and more. The other has a back arrow, a shortened title and up to two icon slots. Text styles
 * come from WRTheme.wRTypography, and the action row takes its tint from ComposeBrandHelper. The
 * components hold no shared state. Their only remembered values are an interaction source and a
 * measured bullet width.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.meritain.CylaRix.R

// En-tête d'écran : retour, titre et deux actions, sans effet par défaut.
@Composable
fun ScreenHeader(
    title: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onSearch: () -> Unit = {},
    onMore: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            androidx.compose.material3.Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        // The weight makes the title take all width left after the three fixed icon buttons, which
        // pushes search and more to the end.
        androidx.compose.material3.Text(text = title, modifier = Modifier.weight(1f))
        IconButton(onClick = onSearch) {
            androidx.compose.material3.Icon(Icons.Filled.Search, contentDescription = null)
        }
        IconButton(onClick = onMore) {
            androidx.compose.material3.Icon(Icons.Filled.MoreVert, contentDescription = null)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GenericErrorMessagePreview() {
    GenericErrorMessage()
}

/**
 * Stacks a mono octagon-exclamation icon on a tinted circle above the localized error text, both
 * centred horizontally.
 */
@Composable
fun GenericErrorMessage(){
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        FAIconMono(FA_ICON_MONO.OctagonExclamation, backgroundCircle = IconCircle(12, Color(0xFFEDF2F0)))
        Spacer(Modifier.height(14.dp))
        Text(stringResource(R.string.general_an_error_occurred), style = WRTheme.wRTypography.titleMedium)
    }
}


@Preview(showBackground = true)
@Composable
fun ScreenHeaderPreview1() {
    ScreenHeader(title = "Hey")
}

@Preview(showBackground = true)
@Composable
fun ScreenHeaderPreview2() {
    ScreenHeader(
        title = "Hey",
        backAction = {},
        solidIcon1 = FA_ICON_SOLID.Bell
    )
}

/**
 * Both slots show Timer, but only slot 1 has a click action; slot 2 keeps the empty default.
 */
@Preview(showBackground = true)
@Composable
fun ScreenHeaderPreview3() {
    ScreenHeader(title = "Hey", backAction = {}, regularIcon1 = FA_ICON_REGULAR.Timer, iconAction1 = {}, regularIcon2 = FA_ICON_REGULAR.Timer)
}

@Preview(showBackground = true)
@Composable
fun ScreenHeaderPreview5() {
    ScreenHeader(title = "Hey", backAction = {}, regularIcon1 = FA_ICON_REGULAR.Timer)
}

/**
 * Each slot renders its solid and its regular icon if both are given, and both then call that
 * slot's action.
 */
@Composable
fun ScreenHeader(title:String, backAction: () -> Unit = {}, solidIcon1: FA_ICON_SOLID? = null, regularIcon1: FA_ICON_REGULAR? = null, iconAction1: () -> Unit = {}, solidIcon2: FA_ICON_SOLID? = null, regularIcon2: FA_ICON_REGULAR? = null, iconAction2: () -> Unit = {}){
    // Titles of more than 30 characters are cut to their first 30 and given "..."; a 40-character
    // title shows 30 characters plus "...". The Text below can still ellipsize further when the
    // row is narrower.
    val newTitle = if (title.length > 30) {
        title.substring(0, 30) + "..."
    } else {
        title
    }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted left group lets the right icon group keep its natural width, so a long
        // title ellipsizes instead of pushing the icons off.
        Row(Modifier
            .weight(1f)
            .padding(12.dp, 0.dp, 0.dp, 0.dp), verticalAlignment = Alignment.CenterVertically){
            // The arrow is made clickable directly, and its default backAction does nothing.
            Icon(
                Icons.Default.ArrowBack,
                contentDescription = "Arrow Back",
                modifier = Modifier.clickable { backAction() })
            Spacer(Modifier.width(8.dp))
            Text(
                newTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = WRTheme.wRTypography.headlineSmall
            )
        }
        // Icons are spaced 18dp apart, pushed to the end and drawn in the order solid1, regular1,
        // solid2, regular2.
        Row(Modifier.padding(end = 12.dp), horizontalArrangement = Arrangement.spacedBy(18.dp, Alignment.End), verticalAlignment = Alignment.Top){
            if(solidIcon1 != null) { FAIconSolid(icon = solidIcon1, color = Color.Black, fontSize = 20.sp, clickAction = iconAction1) }
            if(regularIcon1 != null) { FAIconRegular(icon = regularIcon1, color = Color.Black, fontSize = 20.sp, clickAction = iconAction1) }
            if(solidIcon2 != null) { FAIconSolid(icon = solidIcon2, color = Color.Black, fontSize = 20.sp,clickAction = iconAction2) }
            if(regularIcon2 != null) { FAIconRegular(icon = regularIcon2, color = Color.Black, fontSize = 20.sp, clickAction = iconAction2) }
        }
    }
}

@Preview
@Composable
fun ActionRowPreview() {
    ActionRow(rowText = "Test", onClick = {})
}

@Preview
@Composable
fun ActionRowPreview2() {
    ActionRow(rowText = "Reminders", regularIcon = FA_ICON_REGULAR.MobileScreenButton, onClick = {})
}

@Preview
@Composable
fun ActionRowPreview3() {
    ActionRow(rowText = "Peer to Peer", regularIcon = FA_ICON_REGULAR.UserGroup, onClick = {})
}

@Preview
@Composable
fun ActionRowPreview4() {
    ActionRow(rowText = "Peer to Peer", solidIcon = FA_ICON_SOLID.Stars, onClick = {})
}

@Preview
@Composable
fun ActionRowPreview5() {
    ActionRow(rowText = "Peer to Peer", monoIcon = FA_ICON_MONO.Desktop, onClick = {})
}

/**
 * Draws a full-width row 65dp tall with an optional branded leading icon, a label and a black
 * chevron at the far end. Padding is 25dp when any icon is given and 12dp otherwise.
 */
@Composable
fun ActionRow(rowText:String, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null, monoIcon: FA_ICON_MONO? = null, vectorImage: ImageVector? = null, onClick: () -> Unit){
    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()
    val hasIcon = solidIcon != null || (regularIcon != null) || (vectorImage != null) || (monoIcon != null)
    val horizontalPadding = if(hasIcon) { 25.dp } else { 12.dp }
    // The remembered interaction source survives recomposition, and indication = null removes the
    // press ripple, so taps give no visual feedback.
    Row(Modifier.height(65.dp).fillMaxWidth().padding(horizontal = horizontalPadding)
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { onClick() }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically)
    {
        Row(Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            // Several icon parameters can be passed at once, and all of them render side by side
            // in this order. Mono and regular icons sit in 30dp-wide boxes; vector and solid icons
            // keep their own width.
            if (vectorImage != null)
                Icon(vectorImage, "You Screen Bottom Row Icon", modifier = Modifier.size(20.dp), tint = brandingColor)
            if (solidIcon != null)
                FAIconSolid(icon = solidIcon, color = brandingColor, fontSize = 20.sp)
            if (monoIcon != null)
                Row(Modifier.width(30.dp), verticalAlignment = Alignment.Top) {
                    FAIconMono(icon = monoIcon, color = brandingColor, fontSize = 20.sp)
                }
            if(regularIcon != null)
                Row(Modifier.width(30.dp), verticalAlignment = Alignment.Top){
                    FAIconRegular(icon = regularIcon, color = brandingColor, fontSize = 20.sp)
                }
            // The label is offset 25dp from the icon only when an icon exists, so icon-less rows
            // start their text at the 12dp row padding.
            val horizontalSpace = if(hasIcon) { 25.dp } else { 0.dp }
            Text(rowText, style= WRTheme.wRTypography.titleMedium, modifier = Modifier.padding(start = horizontalSpace))
        }
        // SpaceBetween in the outer row keeps the chevron at the end whatever the label length.
        FAIconRegular(FA_ICON_REGULAR.ChevronRight, color = Color.Black, fontSize = 18.sp)
    }
}

/**
 * Each item becomes its own paragraph prefixed with a bullet and two tabs. The restLine indent
 * equals the measured width of that prefix, so wrapped lines align with the item text rather than
 * the bullet. For example, a prefix measuring 30px at density 2 and font scale 1 gives a 15sp
 * indent. An empty list yields an empty string.
 */
@Composable
fun makeBulletedList(items: List<String>, textStyle: TextStyle): AnnotatedString {
    val measurer = rememberTextMeasurer()
    val twoSpaces = "•\t\t"
    val bullet = twoSpaces
    // Keyed on the style and measurer, so the prefix is measured again only when the style
    // changes.
    val bulletWidthPx = remember(textStyle, measurer) {
        measurer.measure(text = bullet, style = textStyle).size.width
    }
    val density = LocalDensity.current
    // TextIndent takes a TextUnit, so the pixel width is converted to sp through the current
    // density and font scale.
    val indent = density.run { bulletWidthPx.toSp() }
    val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = indent))
    return buildAnnotatedString {
        for (item in items) {
            // Wrapping each item in the paragraph style starts a new paragraph per item. With no
            // firstLine indent, the bullet sits at the margin.
            withStyle(paragraphStyle) {
                append(twoSpaces)
                append(item)
            }
        }
    }
}
