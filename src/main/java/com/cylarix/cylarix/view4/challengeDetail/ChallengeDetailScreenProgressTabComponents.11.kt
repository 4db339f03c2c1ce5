package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.temporal.ChronoUnit

// Bottom row of the progress tab: the day count (or status text once the challenge
// has started) and, for non-personal challenges, the points or currency total.
@Composable
fun HasNotStartedComponentBottomRow(program: V3Program, currencyName: String){

    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()

    val myStyle = TextStyle(
        color = Color.Black,
        fontSize = 24.sp,
        fontFamily = FontFamily.SansSerif
    )

    val myStyle2 = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        fontFamily = FontFamily.SansSerif
    )

    Row(modifier = Modifier.padding(horizontal = 50.dp, vertical = 8.dp), verticalAlignment = Alignment.Top) {
        // This is the smaller caption under the number. It is lowercased even when it comes from
        // the status text.
        val topContent = (if (program.hasStarted()==false)
            stringResource(R.string.reminders_screen_days) else
            program.detail.statusBottomText).lowercase()
        // Before the start the big number is the challenge length in days. Afterwards both lines
        // come from the status texts.
        val bottomContent = if (program.hasStarted()==false) {
            val start = DateUtil2.toDateNonHRA(program.startDate)
            val end = DateUtil2.toDateNonHRA(program.endDate)
            // Whole days with the end date excluded, so a start and end ten days apart give 10. An
            // end before the start gives a negative count.
            ChronoUnit.DAYS.between(start, end).toString()
        } else
            program.detail.statusTopText

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Outlined.Timer, contentDescription = "Timer",
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(34.dp),
                tint = brandingColor
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = bottomContent, style = myStyle)
                Text(text = topContent, style = myStyle2)
            }
        }

        // Fractional totals are truncated toward zero, so 0.5 counts as zero and falls back to the
        // points text. The column is skipped only when both the total and the text are empty.
        if (program.totalPossibleCurrency.toFloat().toInt() != 0 || !program.pointsDisplayText.isNullOrEmpty()) {
            // Personal challenges never show the points or currency column, and so no divider
            // either.
            if (program.isPersonal == false) {

                var isTextShowing=false
                // A non-zero currency total takes priority over the points text.
                var content = if (program.totalPossibleCurrency.toFloat().toInt() != 0) {
                    program.totalPossibleCurrency.toFloat().toInt().toString().lowercase()
                } else {
                    // This marks the value as display text, so the currency label below is left
                    // off.
                    isTextShowing = true
                    if (program.pointsDisplayText != null) {
                        program.pointsDisplayText!!.lowercase()
                    } else { "" }
                }

                if(program.isPersonal == false) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp)
                            .height(50.dp)
                            .width(1.dp),
                        color = colorResource(id = R.color.coaching_divider_color)
                    )

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Outlined.AutoAwesome, contentDescription = "Points Icon",
                            modifier = Modifier
                                .padding(end = 14.dp)
                                .size(34.dp),
                            tint = brandingColor
                        )
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {

                            Text(
                                text = content,
                                style = myStyle
                            )
                            if (!isTextShowing) { // numeric currency total gets the currency label
                                Text(text = currencyName, style = myStyle2)
                            }
                        }
                    }
                }

            }
        }
    }
}
