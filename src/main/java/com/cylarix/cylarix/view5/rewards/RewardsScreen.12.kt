package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.Transaction

@Composable
fun BankEntryRow(
    transaction: Transaction,
    resendGiftCard: (String) -> Unit
) {
    // The date falls back from endDate to completionDate to transactionDate. Empty strings are
    // skipped just like nulls.
    val displayDate =
        if (!transaction.endDate.isNullOrEmpty()) {
            formatDateTime(transaction.endDate!!)
        } else if (!transaction.completionDate.isNullOrEmpty()) {
            formatDateTime(transaction.completionDate)
        } else {
            formatDateTime(transaction.transactionDate)
        }

    // Max intrinsic height makes the row as tall as its tallest child. That lets the grey right
    // column's fillMaxHeight match the left text column instead of taking the whole available
    // height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left Column with date, title, and status
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = displayDate,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // The description may carry HTML markup. It is rendered to plain text, and trim
            // removes the blank lines that block tags leave at the ends.
            Text(
                text = HtmlCompat.fromHtml(
                    transaction.description,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString().trim()
            )
            // A status of "None" hides this line. "Confirmed" shows the sent text, and any other
            // status is inserted into the general status string.
            if (transaction.orderStatus != null && transaction.orderStatus != "None") {
                Text(
                    text = if (transaction.orderStatus == "Confirmed") stringResource(R.string.rewards_status_sent)
                        else stringResource(R.string.rewards_status, transaction.orderStatus),
                    style = TextStyle(
                        color = Color.LightGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
            // The resend link appears only when all three hold: a non-blank fulfillment order
            // exists, the description does not contain "achievers" in any letter case, and the
            // status is not exactly "Pending". A status of "pending" in lower case would still
            // show the link.
            if (transaction.fulfillmentOrder?.isNotBlank() == true &&
                !transaction.description.lowercase()
                    .contains("achievers") &&
                transaction.orderStatus != "Pending"
            ) {
                Text(
                    text = stringResource(R.string.bank_row_resend),
                    modifier = Modifier.clickable {
                        resendGiftCard(transaction.fulfillmentOrder)
                    },
                    style = TextStyle(
                        color = Color.Blue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
        }

// Right side light grey area with the earned amount
        Column(
            modifier = Modifier
                .width(rightColumnWidth)
                .background(rightSideLightGrey)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = transaction.earned.toString(),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

private val rightSideLightGrey = Color(0xFFEAEAEA)
private val rightColumnWidth = 100.dp
