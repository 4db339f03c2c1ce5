/*
 * This file shows the colour palette screen. The activity sets the content and passes finish() as
 * the back callback, which RedesignComposeColorsComponent wires into both BackHandler and the
 * header. ColorsView lists the palette as a fixed sequence of ColorRow calls. Each ColorRow paints
 * a full-width band in the colour's displayColor, with the given label written in that colour's
 * textColor. The labels are literal strings and do not come from WRColor, so renaming a palette
 * entry does not change what the screen shows.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRColor

class RedesignComposeColorsActivity: ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RedesignComposeColorsComponent({
                finish()
            })
        }
    }
}

@Preview
@Composable
fun RedesignComposeColorsComponentPreview() {
    RedesignComposeColorsComponent({})
}

@Composable
fun RedesignComposeColorsComponent(
    onHardwareBackClick: () -> Unit
) {
    // The callback is wrapped in a lambda, which still calls whichever callback is current, so it
    // behaves the same as passing it directly.
    BackHandler(
        onBack = { onHardwareBackClick() }
    )

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
    ) {

        ScreenHeader(
            title = "Compose Colors",
            backAction = onHardwareBackClick
        )

        // The palette sits inside this scrolling column, so a longer list still fits on small
        // screens.
        ColorsView()
    }
}

@Composable
fun ColorsView() {
    Column(modifier = Modifier.fillMaxWidth(), ) {
        RedesignTitle(title = "Colors")
        // The order of these calls is the order on screen. The first argument is only the
        // displayed label, so it must be kept matching the WRColor member by hand.
        ColorRow("Primary", WRColor.primary)
        ColorRow("secondary", WRColor.secondary)
        ColorRow("white", WRColor.white)
        ColorRow("black", WRColor.black)
        ColorRow("outline", WRColor.outline)
        ColorRow("outline2", WRColor.outline2)
        ColorRow("scrim", WRColor.scrim)
        ColorRow("error", WRColor.error)
        ColorRow("errorHighLight", WRColor.errorHighLight)
        ColorRow("success", WRColor.success)
        ColorRow("successHighlight", WRColor.successHighlight)
        ColorRow("warning", WRColor.warning)
        ColorRow("warningHighlight", WRColor.warningHighlight)
        ColorRow("successHighlight", WRColor.successHighlight)
        ColorRow("wrBrandPrimary", WRColor.wrBrandPrimary)
        ColorRow("wrBrandPrimary10Percent", WRColor.wrBrandPrimary10Percent)

    }
}

/**
 * Each palette entry carries its own text colour, so the label stays readable on light bands such
 * as white as well as on dark bands such as black.
 */
@Composable
fun ColorRow(name: String, color: WRColor) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(color.displayColor),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) {
        val style = TextStyle(
            color = color.textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500
        )
        Text(text = name, style = style)

    }
}
