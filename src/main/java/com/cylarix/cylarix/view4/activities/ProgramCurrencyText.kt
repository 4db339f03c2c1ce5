/*
 * Renders a program's total possible currency with the currency name as small white sans-serif
 * text with padding.
 */
package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.repositories.programs.StubProgram

internal class ProgramCurrencyText(private val program: StubProgram, private val currencyName: String) {
    @Composable
    operator fun invoke() {
        // Converts the total with toInt, e.g. a total of 250 and name "Coins" give "250 Coins".
        val currencyText = "${program.totalPossibleCurrency.toInt()} $currencyName"

        Text(
            text = currencyText,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
    }
}
