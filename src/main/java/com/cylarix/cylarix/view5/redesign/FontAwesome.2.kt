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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view5.redesign.samples.RedesignTitle

@Composable
@Preview(showBackground = true)
fun FontAwesomeIconsViewPreview() {
    FontAwesomeIconsView()
}

@Composable
fun FontAwesomeIconsView() {
    Column() {
        RedesignTitle("FA MONO Icons")
        Column() {
            // values() iterates in declaration order, so the preview lists icons in that order.
            FA_ICON_MONO.values().forEach {
                Row() {
                    FAIconMono(icon = it, textColor = Color.Black, padding = 4.dp)
                    Text(it.name, modifier = Modifier.padding(start = 12.dp))
                }
            }
        }

        RedesignTitle("FA Solid Icons")
        Column() {
            FA_ICON_SOLID.values().forEach {
                Row() {
                    FAIconSolid(icon = it, textColor = Color.Black, padding = 4.dp)
                    Text(it.name, modifier = Modifier.padding(start = 12.dp))
                }
            }
        }
        RedesignTitle("FA Regular Icons")
        Column() {
            FA_ICON_REGULAR.values().forEach {
                Row() {
                    FAIconRegular(icon = it, textColor = Color.Black, padding = 4.dp)
                    Text(it.name, modifier = Modifier.padding(start = 12.dp))
                }
            }
        }

    }
}

/**
 * Parses a hex string as a Long, then narrows it to Int, so "f015" gives 61461. A non-hex or empty
 * string throws NumberFormatException, and values above Int.MAX_VALUE wrap on narrowing.
 */
fun faCodeToInt(code: String) = code.toLong(16).toInt()

/**
 * The when is exhaustive over FONT_SOURCE, so a new enum value will not compile until it is mapped
 * here.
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
 * Calls that pass neither circle nor action resolve to this overload, because it leaves fewer
 * defaulted parameters unspecified.
 */
@Composable
fun FAIconMono(
    icon: FA_ICON_MONO,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp,
) {
    // Char(Int) accepts only 0..0xFFFF and throws otherwise, so codes outside that range cannot be
    // shown as one Char here.
    val resultString = Char(icon.code).toString()
    val fontFamily = getFontFamily(icon.fontSource)
    Text(
        resultString,
        modifier = Modifier.padding(padding),
        color = textColor,
        fontFamily = fontFamily,
        fontSize = size
    )
}

/**
 * A null action leaves the glyph non-clickable. A null circle draws the bare glyph without a Box.
 */
@Composable
fun FAIconMono(
    icon: FA_ICON_MONO,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp,
    circle: IconCircle? = null,
    action: (() -> Unit)? = null,
) {
    val resultString = Char(icon.code).toString()
    val fontFamily = getFontFamily(icon.fontSource)
    if (circle == null) {
        if (action == null) {
            Text(
                resultString,
                modifier = Modifier.padding(padding),
                color = textColor,
                fontFamily = fontFamily,
                fontSize = size
            )
        } else {
            // Remembered so the same source survives recomposition. indication = null means no
            // ripple is drawn on tap.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                resultString,
                modifier = Modifier
                    .padding(padding)
                    .clickable(interactionSource = interactionSource, indication = null) { action() },
                color = textColor,
                fontFamily = fontFamily,
                fontSize = size
            )
        }
    } else {
        // Background comes before padding, so the circle fills the padded area around the glyph.
        val modifier = Modifier
            .background(circle.color, CircleShape)
            .padding(circle.padding.dp)
        if (action == null) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = textColor,
                    fontFamily = fontFamily,
                    fontSize = size
                )
            }
        } else {
            // Unlike the no-circle branch, this uses the default indication, so a ripple shows.
            // Clickable sits after padding, so taps in the circle's padding ring are not handled.
            Box(
                modifier = modifier.clickable { action() },
                contentAlignment = Alignment.Center,
            ){
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = textColor,
                    fontFamily = fontFamily,
                    fontSize = size
                )
            }
        }

    }
}

@Composable
fun FAIcon(
    solid: FA_ICON_SOLID? = null,
    regular: FA_ICON_REGULAR? = null,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp,
) {

    // Both icons render, one after the other, when both are given. Nothing renders when both are
    // null.
    solid?.let {
        FAIconSolid(it, textColor, padding, size)
    }

    regular?.let {
        FAIconRegular(it, textColor, padding, size)
    }


}

@Composable
fun FAIcon(
    solid: FA_ICON_SOLID? = null,
    regular: FA_ICON_REGULAR? = null,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp,
    circle: IconCircle? = null,
    action: () -> Unit = {},
) {

    // action defaults to an empty lambda and is always passed on, so the glyph is always
    // clickable. For regular icons this selects the clickable branch.
    solid?.let {
        FAIconSolid(it, textColor, padding, size, circle,action)
    }

    regular?.let {
        FAIconRegular(it, textColor, padding, size, circle,action)
    }
}


@Composable
fun FAIconSolid(
    icon: FA_ICON_SOLID,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp
) {
    Text(
        Char(icon.code).toString(),
        modifier = Modifier.padding(padding),
        color = textColor,
        fontFamily = FontAwesome.solidFamily,
        fontSize = size
    )
}

@Composable
fun FAIconSolid(
    icon: FA_ICON_SOLID,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp,
    circle:IconCircle? = null,
    action: () -> Unit = {},
) {
    val sourceChar = Char(icon.code).toString()
    // Clickable is applied even for the default empty action, so the glyph always shows tap
    // feedback.
    if(circle == null){
        Text(
            sourceChar,
            modifier = Modifier
                .padding(padding)
                .clickable { action() },
            color = textColor,
            fontFamily = FontAwesome.solidFamily,
            fontSize = size,
        )
    }
    else{
        // Clickable comes after the circle padding, so only the inner area responds to taps.
        Box(
            modifier = Modifier
                .background(circle.color, CircleShape)
                .padding(circle.padding.dp)
                .clickable { action() },
            contentAlignment = Alignment.Center,
        ){
            Text(
                sourceChar,
                modifier = Modifier.padding(padding),
                color = textColor,
                fontFamily = FontAwesome.solidFamily,
                fontSize = size,

            )
        }
    }
}

@Composable
fun FAIconRegular(
    icon: FA_ICON_REGULAR,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp
) {
    Text(
        Char(icon.code).toString(),
        modifier = Modifier.padding(padding),
        color = textColor,
        fontFamily = FontAwesome.regularFamily,
        fontSize = size
    )
}


@Composable
fun FAIconRegular(
    icon: FA_ICON_REGULAR,
    textColor: Color = Color.Black,
    padding: Dp = 0.dp,
    size: TextUnit = 24.sp,
    circle: IconCircle? = null,
    action: (() -> Unit)? = null,
) {
    val resultString = Char(icon.code).toString()
    // Same branching as FAIconMono, but the font is fixed to the regular family instead of being
    // chosen from a font source.
    if (circle == null) {
        if (action == null) {
            Text(
                resultString,
                modifier = Modifier.padding(padding),
                color = textColor,
                fontFamily = FontAwesome.regularFamily,
                fontSize = size
            )
        } else {
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                resultString,
                modifier = Modifier
                    .padding(padding)
                    .clickable(interactionSource = interactionSource, indication = null) { action() },
                color = textColor,
                fontFamily = FontAwesome.regularFamily,
                fontSize = size
            )
        }
    } else {
        val modifier = Modifier
            .background(circle.color, CircleShape)
            .padding(circle.padding.dp)
        if (action == null) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ){
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = textColor,
                    fontFamily = FontAwesome.regularFamily,
                    fontSize = size
                )
            }
        } else {
            Box(
                modifier = modifier.clickable { action() },
                contentAlignment = Alignment.Center,
            ){
                Text(
                    resultString,
                    modifier = Modifier.padding(padding),
                    color = textColor,
                    fontFamily = FontAwesome.regularFamily,
                    fontSize = size
                )
            }
        }
    }
}
