/*
 * Shows the redesign typography scale in its own activity. setContent hosts
 * RedesignComposeTypeComponent with finish() as the back callback. That component wires the
 * callback to the system back handler and to the header, then renders TypographyView2 in a padded,
 * scrollable column. TypographyView2 calls TextSample once for each listed WRTheme.wRTypography
 * style. Each sample draws a subtitle with the style name, followed by a fixed sentence in that
 * style.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRTheme

class RedesignComposeTypeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // finish() closes this activity when either the system back press or the header's back
            // action fires.
            RedesignComposeTypeComponent { finish() }
        }
    }
}

/**
 * showBackground = true renders the preview on a plain background behind the text samples.
 */
@Preview(showBackground = true)
@Composable
fun RedesignComposeTypeComponentPreview() = RedesignComposeTypeComponent {}

@Composable
fun RedesignComposeTypeComponent(onHardwareBackClick: () -> Unit) {
    BackHandler { onHardwareBackClick() }
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(8.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
    ) {
        // The arguments are passed by position, title first and then the back action, which match
        // the named arguments used on the Font Awesome screen.
        ScreenHeader("Compose Type", onHardwareBackClick)
        TypographyView2()
    }
}

@Composable
fun TypographyView2() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Fifteen samples follow, from Display Large down to Label Small, in the order the styles
        // are listed.
        RedesignTitle("Typography")
        TextSample("Display Large", WRTheme.wRTypography.displayLarge)
        TextSample("Display Medium", WRTheme.wRTypography.displayMedium)
        TextSample("Display Small", WRTheme.wRTypography.displaySmall)
        TextSample("Headline Large", WRTheme.wRTypography.headlineLarge)
        TextSample("Headline Medium", WRTheme.wRTypography.headlineMedium)
        TextSample("Headline Small", WRTheme.wRTypography.headlineSmall)
        TextSample("Title Large", WRTheme.wRTypography.titleLarge)
        TextSample("Title Medium", WRTheme.wRTypography.titleMedium)
        TextSample("Title Small", WRTheme.wRTypography.titleSmall)
        TextSample("Body Large", WRTheme.wRTypography.bodyLarge)
        TextSample("Body Medium", WRTheme.wRTypography.bodyMedium)
        TextSample("Body Small", WRTheme.wRTypography.bodySmall)
        TextSample("Label Large", WRTheme.wRTypography.labelLarge)
        TextSample("Label Medium", WRTheme.wRTypography.labelMedium)
        TextSample("Label Small", WRTheme.wRTypography.labelSmall)
    }
}

@Composable
fun TextSample(label: String, style: TextStyle) {
    RedesignSubTitle(label)
    // The same sentence is used for every style, so the samples differ only by their TextStyle.
    Text(
        text = "The groundwork for all happiness is good health",
        style = style
    )
}
