package com.cylarix.cylarix.view4.logging

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Tappable header row with a title and an expand or collapse icon.
@Composable
fun LogHeader(title: String, expanded: Boolean, toggleExpanded: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val headerModifier = Modifier
            .background(Color.LightGray)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
        // The click handler sits before the padding, so the 10 dp bands above and below the title
        // also respond to taps. The grey background from headerModifier covers those bands too.
        Row(
            modifier = headerModifier.clickable { toggleExpanded() }
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Aligning each child to CenterVertically overrides the Row's Top alignment, so the
            // title and the 28 dp icon share one centre line.
            Text(title, modifier = Modifier.align(Alignment.CenterVertically))
            Icon(
                imageVector = if(expanded) Icons.Outlined.ExpandMore else Icons.Outlined.ExpandLess,
                contentDescription = "Icon",
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
