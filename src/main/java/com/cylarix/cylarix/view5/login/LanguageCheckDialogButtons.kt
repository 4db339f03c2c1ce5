package com.cylarix.cylarix.view5.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Filled button of the language check dialog; buttonWidthScale is its weight, its share of the
 * row's width beside the other button's.
 */
@Composable
fun RowScope.Button(text: String, onClickCallback: () -> Unit, buttonWidthScale: Float) {
    androidx.compose.material3.Button(
        onClick = onClickCallback,
        modifier = Modifier
            .weight(buttonWidthScale)
            .padding(8.dp)
    ) {
        Text(text = text, style = CommonTextStyles.medium, textAlign = TextAlign.Center)
    }
}

/**
 * Text-only button of the language check dialog, sized like [Button].
 */
@Composable
fun RowScope.BorderlessTextButton(text: String, onClickCallback: () -> Unit, buttonWidthScale: Float) {
    TextButton(
        onClick = onClickCallback,
        modifier = Modifier
            .weight(buttonWidthScale)
            .padding(8.dp)
    ) {
        Text(
            text = text,
            style = CommonTextStyles.medium,
            color = WRTheme.colors.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
