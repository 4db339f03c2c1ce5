/*
 * Builds the redesign's button set in Jetpack Compose. WRButton picks a filled, outlined or text
 * rendering from a style and a state, and each of these draws the same padded icon-and-label row
 * (WRButtonContent) inside a pill-shaped Surface. Press feedback comes from a remembered
 * MutableInteractionSource that is shared with clickable. The outlined and text variants read its
 * pressed state to swap in color.compliment as the background, and ripple indication is turned
 * off. Disabled filled buttons get no click handler at all, while disabled outlined and text
 * buttons stay clickable but skip the action. A preview gallery shows each style in primary and
 * warning, normal and disabled, and a radio-button wrapper tints every radio state with the theme
 * primary color.
 */
package com.cylarix.cylarix.view5.redesign

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.view5.redesign.samples.RedesignSubTitle
import com.cylarix.cylarix.view5.redesign.samples.RedesignTitle

/**
 * Only delegates, so ButtonsExamples stays an ordinary composable that can also be placed outside
 * a preview.
 */
@Preview()
@Composable
fun ButtonsPreview() {
    ButtonsExamples()
}

/**
 * Renders 24 buttons: three styles, each in primary then warning, normal then disabled, with one
 * plain and one Bell-icon button per row. The subtitles name only the state, so the second
 * Normal/Disabled pair under each title is the warning color.
 */
@Composable
fun ButtonsExamples() {
    Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        RedesignTitle("Button (Filled)")

        RedesignSubTitle("Normal")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.primary, WRButtonStyle.Filled, WRButtonState.Normal, action = {})
            // The fifth positional argument is solidIcon. action has to be named because
            // regularIcon and width sit between them.
            WRButton("Text", WRColor.primary, WRButtonStyle.Filled, WRButtonState.Normal, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Disabled")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.primary, WRButtonStyle.Filled, WRButtonState.Disabled, action = {})
            WRButton("Text", WRColor.primary, WRButtonStyle.Filled, WRButtonState.Disabled, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Normal")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.warning, WRButtonStyle.Filled, WRButtonState.Normal, action = {})
            WRButton("Text", WRColor.warning, WRButtonStyle.Filled, WRButtonState.Normal, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Disabled")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.warning, WRButtonStyle.Filled, WRButtonState.Disabled, action = {})
            WRButton("Text", WRColor.warning, WRButtonStyle.Filled, WRButtonState.Disabled, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignTitle("Button (Outlined)")

        RedesignSubTitle("Normal")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.primary, WRButtonStyle.Outlined, WRButtonState.Normal, action = {})
            WRButton("Text", WRColor.primary, WRButtonStyle.Outlined, WRButtonState.Normal, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Disabled")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.primary, WRButtonStyle.Outlined, WRButtonState.Disabled, action = {})
            WRButton("Text", WRColor.primary, WRButtonStyle.Outlined, WRButtonState.Disabled, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Normal")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.warning, WRButtonStyle.Outlined, WRButtonState.Normal, action = {})
            WRButton("Text", WRColor.warning, WRButtonStyle.Outlined, WRButtonState.Normal, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Disabled")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.warning, WRButtonStyle.Outlined, WRButtonState.Disabled, action = {})
            WRButton("Text", WRColor.warning, WRButtonStyle.Outlined, WRButtonState.Disabled, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignTitle("Button (Text)")

        RedesignSubTitle("Normal")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.primary, WRButtonStyle.Text, WRButtonState.Normal, action = {})
            WRButton("Text", WRColor.primary, WRButtonStyle.Text, WRButtonState.Normal, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Disabled")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.primary, WRButtonStyle.Text, WRButtonState.Disabled, action = {})
            WRButton("Text", WRColor.primary, WRButtonStyle.Text, WRButtonState.Disabled, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Normal")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.warning, WRButtonStyle.Text, WRButtonState.Normal, action = {})
            WRButton("Text", WRColor.warning, WRButtonStyle.Text, WRButtonState.Normal, FA_ICON_SOLID.Bell, action = {})
        }

        RedesignSubTitle("Disabled")
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
            WRButton("Text", WRColor.warning, WRButtonStyle.Text, WRButtonState.Disabled, action = {})
            WRButton("Text", WRColor.warning, WRButtonStyle.Text, WRButtonState.Disabled, FA_ICON_SOLID.Bell, action = {})
        }

    }
}

/**
 * Dispatches on style first. A Filled style with Disabled state goes to WRFilledButtonDisabled,
 * which takes neither color nor action, so both are dropped; any other state renders
 * WRFilledButton. Outlined and Text pass state through and handle the disabled case themselves.
 * WRTextButton has no width parameter, so width has no effect for the Text style.
 */
@Composable
fun WRButton(label:String, color: WRColor, style: WRButtonStyle, state: WRButtonState, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null,
             width: WRButtonWidth = WRButtonWidth.Normal, action: () -> Unit = {}) {
    when(style) {
        WRButtonStyle.Filled -> {
            when(state) {
                WRButtonState.Disabled -> {
                    WRFilledButtonDisabled(label, solidIcon, regularIcon, width )
                }
                else -> {
                    WRFilledButton(label, color, solidIcon, regularIcon, width, action)
                }
            }
        }
        WRButtonStyle.Outlined -> {
            WROutlinedButton(label, state, color, solidIcon, regularIcon, width, action)
        }
        WRButtonStyle.Text -> {
            WRTextButton(label, state, color, solidIcon, regularIcon, action)
        }
        else -> {}
    }
}

/**
 * The 24dp horizontal and 14dp vertical padding fix the space around the content. If both icons
 * are supplied, both are drawn, solid before regular, each at 14sp in textColor, followed by the
 * label. With neither icon, only the label is shown.
 */
@Composable
fun WRButtonContent(label: String, textColor: Color, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null) {
    // spacedBy with CenterHorizontally keeps 8dp between icon and label and centers the group when
    // the row is wider than its content, as under a FullWidth Surface.
    Row(modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically) {
        if(solidIcon!=null) {
            FAIconSolid(solidIcon, textColor, fontSize = 14.sp)
        }
        if(regularIcon!=null) {
            FAIconRegular(regularIcon,  textColor, fontSize = 14.sp)
        }
        Text(text = label, style = WRTheme.WRTypography.labelLarge.copy(color = textColor), textAlign = TextAlign.Center)
    }
}

/**
 * Enabled filled variant with a color.displayColor background and color.textColor content. It
 * never reads the pressed state and sets indication to null, so a tap calls action with no visual
 * change.
 */
@Composable
fun WRFilledButton(label: String, color: WRColor, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null,
                   width: WRButtonWidth = WRButtonWidth.Normal, action: () -> Unit = {}) {
    // Remembered so that the same source survives recomposition. Here it is only handed to
    // clickable.
    val buttonBoxReference = remember { MutableInteractionSource() }
    // FullWidth stretches the button to the parent's width. Any other width leaves an empty
    // Modifier, so the Surface wraps its content.
    val widthModifier = when(width) {
        WRButtonWidth.FullWidth -> {Modifier.fillMaxWidth()}
        else -> { Modifier}
    }
    // The width modifier comes before clickable, so the touch area covers the whole stretched
    // surface.
    Surface(modifier = widthModifier.then(Modifier.clickable(interactionSource = buttonBoxReference, indication = null) { action() }),
        shape = RoundedCornerShape(100.dp),
        color = color.displayColor
    ) {
        WRButtonContent(label, color.textColor, solidIcon, regularIcon)
    }
}

/**
 * Has no clickable modifier, so a tap produces neither a callback nor an interaction. The fill is
 * always outline2 and the content always outline, whatever WRColor the caller chose.
 */
@Composable
fun WRFilledButtonDisabled(label: String, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null, width: WRButtonWidth = WRButtonWidth.Normal) {
    val widthModifier = when(width) {
        WRButtonWidth.FullWidth -> {Modifier.fillMaxWidth()}
        else -> { Modifier}
    }
    Surface(modifier = widthModifier,
        shape = RoundedCornerShape(100.dp),
        color = WRColor.outline2.displayColor
    ) {
        WRButtonContent(label, WRColor.outline.displayColor, solidIcon, regularIcon)
    }
}
@Composable
fun WROutlinedButton(label:String, state: WRButtonState, color: WRColor, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null,
                     width: WRButtonWidth = WRButtonWidth.Normal, action: () -> Unit = {}) {
    val buttonBoxReference = remember { MutableInteractionSource() }
    // The State updates only when clickable emits press interactions on this same source. Reading
    // .value below recomposes the button on press and on release.
    val isPressedProvider = buttonBoxReference.collectIsPressedAsState()
    // Passed to WRButtonContent as the label and icon color, not the fill.
    val contentColor = if(state != WRButtonState.Disabled) {
        color.displayColor
    } else {
        WRColor.outline.displayColor
    }
    // Pressed buttons fill with the color's complement
    val fillColor = if(isPressedProvider.value) {
        color.compliment
    } else {
        Color.White
    }
    // An enabled border is black for every WRColor; only the disabled state switches it to
    // outline.
    val borderColor = if(state != WRButtonState.Disabled) {
        Color.Black
    } else {
        WRColor.outline.displayColor
    }
    val widthModifier = when(width) {
        WRButtonWidth.FullWidth -> {Modifier.fillMaxWidth()}
        else -> { Modifier}
    }
    // A disabled outlined button still consumes the tap, but the guard keeps action from running.
    Surface(modifier = widthModifier.then(Modifier.clickable(interactionSource = buttonBoxReference, indication = null) { if(state != WRButtonState.Disabled) { action() }}),
        shape = RoundedCornerShape(100.dp),
        color = fillColor,
        border = BorderStroke(0.5.dp, borderColor)
    ) {
        WRButtonContent(label, contentColor, solidIcon, regularIcon)
    }
}

/**
 * Text-style button with no border. Its background stays transparent except while an enabled
 * button is being pressed.
 */
@Composable
fun WRTextButton(label: String, state: WRButtonState, color: WRColor, solidIcon: FA_ICON_SOLID? = null, regularIcon: FA_ICON_REGULAR? = null, action: () -> Unit = {}) {
    val buttonBoxReference = remember { MutableInteractionSource() }
    val isPressedProvider = buttonBoxReference.collectIsPressedAsState()
    // Trace: enabled and pressed gives color.compliment; disabled and pressed gives Transparent;
    // enabled and not pressed gives Transparent.
    val backgroundColor = if (state == WRButtonState.Disabled || !isPressedProvider.value) {
        Color.Transparent
    } else {
        color.compliment
    }
    // Clickable stays attached when disabled, so taps are consumed, and the state check decides
    // whether action runs.
    Surface(modifier = Modifier.clickable(interactionSource = buttonBoxReference, indication = null) { if(state != WRButtonState.Disabled) { action() } },
        shape = RoundedCornerShape(100.dp),
        color = backgroundColor
    ) {
        // The content color depends only on state: outline when disabled, color.displayColor
        // otherwise, pressed or not.
        if (state == WRButtonState.Disabled) {
            WRButtonContent(label, WRColor.outline.displayColor, solidIcon, regularIcon)
        } else {
            if (isPressedProvider.value) {
                WRButtonContent(label, color.displayColor, solidIcon, regularIcon)
            } else {
                WRButtonContent(label, color.displayColor, solidIcon, regularIcon)
            }
        }
    }
}

/**
 * Wraps the material3 RadioButton. The four RadioButtonColors arguments are the selected,
 * unselected, disabled-selected and disabled-unselected colors, and all four are the theme
 * primary. So selection shows only through the inner dot, never through a color change. onClick
 * and modifier are passed through unchanged.
 */
@Composable
fun WRRadioButton(selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    RadioButton(selected, onClick, modifier, colors = RadioButtonColors(WRTheme.colors.primary, WRTheme.colors.primary,
        WRTheme.colors.primary, WRTheme.colors.primary))

}
