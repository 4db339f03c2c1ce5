package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter

/**
 * Draws a bordered card with a title bar, then one row per transaction in list order. An empty
 * list leaves only the title.
 */
@Composable
fun BankEntries(transactions: ArrayList<Transaction>, resendGiftCard: (String) -> Unit) {
    Card(
        modifier = Modifier
            .padding(15.dp)
            .defaultMinSize(minHeight = 50.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.darkGray))
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 50.dp)
                    .padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.bank_screen_balance_history), style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.SansSerif))
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every row is composed at once rather than lazily, so a long list is built in
                // full.
                for(transaction in transactions) {
                    // The same resendGiftCard callback is handed to every row.
                    BankEntryRow(transaction = transaction, resendGiftCard)
                }
            }
        }
    }

}

fun getSampleTransaction(): Transaction {
    return Transaction("2022-10-21T13:30:00.686-05:00",null,null,"Description",90,20,"30%",false,"Pending","SomeChallengeId","Huhn")
}

@Preview
@Composable
fun BankEntryRowPreview() {
    val resendGiftCard: (String) -> Unit = {}
    BankEntryRow(getSampleTransaction(),resendGiftCard)
}

// Returns an empty string when the date can't be parsed
fun formatDateTime(dateString: String): String {
    // Month names follow the device's default locale, e.g. "October 21, 2022" in English.
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    return try {
        // Two hours are subtracted before formatting, so a time in the first two hours of a day
        // shows the previous date: 01:30 on October 22 prints "October 21, 2022".
        DateTimeUtil.serverDateToLocalDateTime(dateString).minusHours(2).format(formatter)
    } catch (e: Exception) {
        ""
    }
}
