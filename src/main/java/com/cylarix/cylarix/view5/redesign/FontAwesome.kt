/*
 * Renders icon-font glyphs in Jetpack Compose: each icon enum carries a code point, which becomes
 * a one-character string drawn by Text in the font family matching its source. getFontFamily maps
 * FONT_SOURCE to the three families held in FontAwesome, and faCodeToInt parses the hex strings
 * the enums are built from. FAIcon forwards to FAIconSolid and FAIconRegular; each icon kind has a
 * plain overload and one that can add a circular background Box and a click handler.
 * FontAwesomeIconsView draws every enum value beside its name as a catalogue for the Compose
 * preview.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view5.redesign.samples.RedesignTitle
import com.meritain.CylaRix.R

/**
 * Each family wraps one bundled font resource, created once when the object is first accessed and
 * shared by every composable below.
 */
object FontAwesome {
    val solidFamily = FontFamily(Font(R.font.fa_solid_900, weight = FontWeight.Bold))
    val regularFamily = FontFamily(Font(R.font.fa_regular_400, weight = FontWeight.Normal))
    val customFamily = FontFamily(Font(R.font.fa_custom, weight = FontWeight.Normal))

}

/**
 * Preview entry point that only renders the catalogue below.
 */
@Composable
@Preview(showBackground = true)
fun FontAwesomeIconsViewPreview() {
    FontAwesomeIconsView()
}

/**
 * For each enum a title is followed by one row per value in declaration order, glyph then name.
 * The calls pass only icon, color and padding, so they resolve to the plain non-clickable
 * overloads.
 */
@Composable
fun FontAwesomeIconsView() {
    Column() {
        RedesignTitle("FA MONO Icons")
        Column() {
            FA_ICON_MONO.values().forEach {
                Row() {
                    FAIconMono(icon = it, color = Color.Black, padding = 4.dp)
                    Text(it.name, modifier = Modifier.padding(start = 12.dp))
                }
            }
        }

        RedesignTitle("FA Solid Icons")
        Column() {
            FA_ICON_SOLID.values().forEach {
                Row() {
                    FAIconSolid(icon = it, color = Color.Black, padding = 4.dp)
                    Text(it.name, modifier = Modifier.padding(start = 12.dp))
                }
            }
        }
        RedesignTitle("FA Regular Icons")
        Column() {
            FA_ICON_REGULAR.values().forEach {
                Row() {
                    FAIconRegular(icon = it, color = Color.Black, padding = 4.dp)
                    Text(it.name, modifier = Modifier.padding(start = 12.dp))
                }
            }
        }

    }
}

/**
 * Parses through Long before narrowing: "f554" gives 62804, while an eight-digit string such as
 * "ffffffff" gives 4294967295, which toInt wraps to -1; non-hex input throws
 * NumberFormatException.
 */
fun faCodeToInt(code: String) = code.toLong(16).toInt()

/**
 * The when is exhaustive over FONT_SOURCE, so adding an enum entry will not compile until it is
 * mapped here.
 */
fun getFontFamily(fontSource: FONT_SOURCE): FontFamily {
    val fontFamily =
        when (fontSource) {
            FONT_SOURCE.REGULAR -> FontAwesome.regularFamily
            FONT_SOURCE.SOLID -> FontAwesome.solidFamily
            FONT_SOURCE.CUSTOM -> FontAwesome.customFamily
        }
    return fontFamily
}

/**
 * Calls that pass neither backgroundCircle nor clickAction resolve to this overload, because it leaves fewer
 * defaulted parameters unspecified.
 */
@Composable
fun FAIconMono(
    icon: FA_ICON_MONO,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp,
) {
    // Char(code) throws IllegalArgumentException for codes outside 0..0xFFFF, so the code must fit
    // one UTF-16 unit.
    val resultString = Char(icon.code).toString()
    // Unlike the solid and regular composables, which hard-code their family, this one reads the
    // family from the icon's own fontSource.
    val fontFamily = getFontFamily(icon.fontSource)
    Text(
        resultString,
        modifier = Modifier.padding(padding),
        color = color,
        fontFamily = fontFamily,
        fontSize = fontSize
    )
}

/**
 * A null clickAction leaves the glyph non-clickable. A null backgroundCircle draws the bare glyph without a Box.
 */
@Composable
fun FAIconMono(
    icon: FA_ICON_MONO,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp,
    backgroundCircle: IconCircle? = null,
    clickAction: (() -> Unit)? = null,
) {
    val resultString = Char(icon.code).toString()
    val fontFamily = getFontFamily(icon.fontSource)
    // Four layouts follow from the two nullable options: bare text, clickable text, text in a
    // circle, or text in a clickable circle.
    if (backgroundCircle == null) {
        if (clickAction == null) {
            Text(
                resultString,
                modifier = Modifier.padding(padding),
                color = color,
                fontFamily = fontFamily,
                fontSize = fontSize
            )
        } else {
            // Kept across recompositions by remember; with indication = null, taps run clickAction
            // without any ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                resultString,
                modifier = Modifier
                    .padding(padding)
                    .clickable(interactionSource = interactionSource, indication = null) { clickAction() },
                color = color,
                fontFamily = fontFamily,
                fontSize = fontSize
            )
        }
    } else {
        // Background comes before padding, so the backgroundCircle fills the padded area around the glyph.
        val modifier = Modifier
            .background(backgroundCircle.color, CircleShape)
            .padding(backgroundCircle.padding.dp)
        if (clickAction == null) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = color,
                    fontFamily = fontFamily,
                    fontSize = fontSize
                )
            }
        } else {
            // Unlike the no-backgroundCircle branch, this uses the default indication, so a ripple shows.
            // Clickable sits after padding, so taps in the backgroundCircle's padding ring are not handled.
            Box(
                modifier = modifier.clickable { clickAction() },
                contentAlignment = Alignment.Center,
            ){
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = color,
                    fontFamily = fontFamily,
                    fontSize = fontSize
                )
            }
        }

    }
}

/**
 * Both icons may be given, in which case both are emitted one after the other into the caller's
 * layout; with neither given nothing is drawn. The forwarded calls have four arguments, so they
 * reach the plain overloads.
 */
@Composable
fun FAIcon(
    solid: FA_ICON_SOLID? = null,
    regular: FA_ICON_REGULAR? = null,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp,
) {

    solid?.let {
        FAIconSolid(it, color, padding, fontSize)
    }

    regular?.let {
        FAIconRegular(it, color, padding, fontSize)
    }


}

/**
 * Chosen only when a call names backgroundCircle or clickAction, since the overload above lacks
 * those parameters.
 */
@Composable
fun FAIcon(
    solid: FA_ICON_SOLID? = null,
    regular: FA_ICON_REGULAR? = null,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp,
    backgroundCircle: IconCircle? = null,
    clickAction: () -> Unit = {},
) {

    // clickAction defaults to an empty lambda and is always passed on, so the glyph is always
    // clickable. For regular icons this selects the clickable branch.
    solid?.let {
        // Six positional arguments resolve to the FAIconSolid overload that accepts the circle and
        // action.
        FAIconSolid(it, color, padding, fontSize, backgroundCircle,clickAction)
    }

    regular?.let {
        FAIconRegular(it, color, padding, fontSize, backgroundCircle,clickAction)
    }
}


/**
 * Non-clickable solid glyph with only outer padding, always using the solid family.
 */
@Composable
fun FAIconSolid(
    icon: FA_ICON_SOLID,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp
) {
    Text(
        Char(icon.code).toString(),
        modifier = Modifier.padding(padding),
        color = color,
        fontFamily = FontAwesome.solidFamily,
        fontSize = fontSize
    )
}

/**
 * clickAction here is non-nullable with an empty default, so there is no branch that skips
 * clickable.
 */
@Composable
fun FAIconSolid(
    icon: FA_ICON_SOLID,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp,
    backgroundCircle:IconCircle? = null,
    clickAction: () -> Unit = {},
) {
    val sourceChar = Char(icon.code).toString()
    // Clickable is applied even for the default empty clickAction, so the glyph always shows tap
    // feedback.
    if(backgroundCircle == null){
        // Padding precedes clickable, so the tappable and rippling area is the glyph itself, not
        // the padding around it.
        Text(
            sourceChar,
            modifier = Modifier
                .padding(padding)
                .clickable { clickAction() },
            color = color,
            fontFamily = FontAwesome.solidFamily,
            fontSize = fontSize,
        )
    }
    else{
        // Clickable comes after the backgroundCircle padding, so only the inner area responds to taps.
        Box(
            modifier = Modifier
                .background(backgroundCircle.color, CircleShape)
                .padding(backgroundCircle.padding.dp)
                .clickable { clickAction() },
            contentAlignment = Alignment.Center,
        ){
            // The glyph's own padding sits inside the circle's padding, so the circle's diameter
            // grows with both.
            Text(
                sourceChar,
                modifier = Modifier.padding(padding),
                color = color,
                fontFamily = FontAwesome.solidFamily,
                fontSize = fontSize,

            )
        }
    }
}

/**
 * Non-clickable regular glyph with only outer padding, always using the regular family.
 */
@Composable
fun FAIconRegular(
    icon: FA_ICON_REGULAR,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp
) {
    Text(
        Char(icon.code).toString(),
        modifier = Modifier.padding(padding),
        color = color,
        fontFamily = FontAwesome.regularFamily,
        fontSize = fontSize
    )
}


/**
 * Same four-way layout as the extended FAIconMono, but always drawn with
 * FontAwesome.regularFamily.
 */
@Composable
fun FAIconRegular(
    icon: FA_ICON_REGULAR,
    color: Color = Color.Black,
    padding: Dp = 0.dp,
    fontSize: TextUnit = 24.sp,
    backgroundCircle: IconCircle? = null,
    clickAction: (() -> Unit)? = null,
) {
    val resultString = Char(icon.code).toString()
    if (backgroundCircle == null) {
        if (clickAction == null) {
            Text(
                resultString,
                modifier = Modifier.padding(padding),
                color = color,
                fontFamily = FontAwesome.regularFamily,
                fontSize = fontSize
            )
        } else {
            // Remembered per call site; indication = null means taps give no ripple here.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                resultString,
                modifier = Modifier
                    .padding(padding)
                    .clickable(interactionSource = interactionSource, indication = null) { clickAction() },
                color = color,
                fontFamily = FontAwesome.regularFamily,
                fontSize = fontSize
            )
        }
    } else {
        // Background is applied first, so the CircleShape covers the glyph plus
        // backgroundCircle.padding on every side; with the default 10 that is 10 dp around the
        // text.
        val modifier = Modifier
            .background(backgroundCircle.color, CircleShape)
            .padding(backgroundCircle.padding.dp)
        if (clickAction == null) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ){
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = color,
                    fontFamily = FontAwesome.regularFamily,
                    fontSize = fontSize
                )
            }
        } else {
            // This clickable uses the default indication, so a ripple shows, limited to the area
            // inside the circle's padding.
            Box(
                modifier = modifier.clickable { clickAction() },
                contentAlignment = Alignment.Center,
            ){
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = color,
                    fontFamily = FontAwesome.regularFamily,
                    fontSize = fontSize
                )
            }
        }
    }
}
