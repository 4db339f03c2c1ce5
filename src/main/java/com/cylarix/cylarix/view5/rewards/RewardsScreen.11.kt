package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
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
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter

/**
 * Shows a header row, then one BankEntryRow per transaction in list order; an empty list shows
 * only the header.
 */
@Composable
fun BankEntries(
    transactions: ArrayList<Transaction>,
    resendGiftCard: (String) -> Unit
) {
    Card(
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, colorResource(R.color.darkGray))
    ) {
        Column() {
            Row(
                modifier = Modifier
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp)
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.bank_screen_balance_history),
                    style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.SansSerif)
                )
            }
            Column() {
                // Every row gets the same resendGiftCard callback.
                transactions.forEach { entry ->
                    BankEntryRow(entry, resendGiftCard)
                }
            }
        }
    }
}

@Composable
fun BankEntryRowPreview() {
    // A no-op callback, so taps in the preview do nothing.
    val resendGiftCard: (String) -> Unit = {}
    BankEntryRow(getSampleTransaction(), resendGiftCard)
}

fun getSampleTransaction() = Transaction(
    "2022-10-21T13:30:00.686-05:00",
    null,
    null,
    "Description",
    90,
    20,
    "30%",
    false,
    "Pending",
    "SomeChallengeId",
    "Huhn"
)

/**
 * Returns the date as month name, day and year, for example "October 21, 2022", or an empty string
 * when parsing or conversion throws.
 */
fun formatDateTime(dateString: String): String {
    return try {
        // The local time is moved two hours earlier before formatting, so a time before 02:00
        // shows as the previous day's date.
        DateTimeUtil.serverDateToLocalDateTime(dateString).minusHours(2)
            .format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
    } catch (e: Exception) {
        ""
    }
}
