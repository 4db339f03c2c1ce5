/*
 * Two stateless text styles serve as headings on the redesign sample screens: a large gray title
 * at 32 sp and a small blue subtitle at 12 sp. Both use weight W500 and 4 dp of vertical padding,
 * so headings stack with 8 dp between neighbours.
 */
package com.cylarix.cylarix.view5.redesign.samples

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RedesignTitle(title: String) {
    Text(
        text = title,
        style = TextStyle(
            color = Color.Gray,
            fontSize = 32.sp,
            fontWeight = FontWeight.W500,
        ),
        modifier = Modifier.padding(vertical = 4.dp)
    )
}

@Composable
fun RedesignSubTitle(label: String) {
    // The subtitle differs from the title only in colour and size, so a change to the shared
    // padding or weight has to be made in both places.
    Text(
        text = label,
        style = TextStyle(
            color = Color.Blue,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
        ),
        modifier = Modifier.padding(vertical = 4.dp)
    )
}
