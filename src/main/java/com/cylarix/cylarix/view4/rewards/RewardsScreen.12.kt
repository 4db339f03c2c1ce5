package com.cylarix.cylarix.view4.rewards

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

/**
 * Fixed width; the left column's weight takes whatever width remains.
 */
private val rightColumnWidth = 100.dp
private val rightSideLightGrey = Color(0xFFEAEAEA)

@Composable
fun BankEntryRow(transaction: Transaction, resendGiftCard: (String) -> Unit ) {

    // Prefer the end date, then the completion date, then the transaction date
    val date = when {
       // The !! relies on the isNullOrEmpty check in this same branch having passed.
       !transaction.endDate.isNullOrEmpty() -> formatDateTime(transaction.endDate!!)
       !transaction.completionDate.isNullOrEmpty() -> formatDateTime(transaction.completionDate)
       else -> formatDateTime(transaction.transactionDate)
    }

    // IntrinsicSize.Max sizes the row to its tallest child, so the grey right column's
    // fillMaxHeight matches the left column's height. Without it, fillMaxHeight would take all the
    // height the parent offers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ){
        //LEFT COLUMN
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = date,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )

            // The description can carry HTML markup. Converting it to plain text drops the tags,
            // and trim removes leading and trailing whitespace, such as line breaks left by block
            // tags.
            Text(
                text = HtmlCompat.fromHtml(
                    transaction.description,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString().trim()
            )

            // The literal status "None" is treated the same as null, so no status line is shown.
            if (transaction.orderStatus != null && transaction.orderStatus != "None"){

                // "Confirmed" gets its own sent message. Any other status is inserted as-is into
                // the general status string.
                val statusText = if (transaction.orderStatus == "Confirmed"){
                    stringResource(id = R.string.rewards_status_sent)
                } else {
                    stringResource(id = R.string.rewards_status, transaction.orderStatus)
                }
                Text(
                    text = statusText,
                    style = TextStyle(
                        color = Color.LightGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }

            // Resend gift card order if it meets the criteria
            if (!transaction.fulfillmentOrder.isNullOrBlank() &&
                !transaction.description.lowercase().contains("achievers") &&
                transaction.orderStatus != "Pending" // this will allow for resend if orderStatus == null
            ){
                Text(
                    text = stringResource(id = R.string.bank_row_resend),
                    style = TextStyle(
                        color = Color.Blue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif
                    ),
                    modifier = Modifier
                        .clickable {
                            // Only reached when fulfillmentOrder is non-blank, so the callback
                            // never receives an empty order id.
                            resendGiftCard(transaction.fulfillmentOrder)
                        }
                )
            }
        }

        //RIGHT COLUMN
            Column(
                modifier = Modifier
                    .width(rightColumnWidth)
                    .background(rightSideLightGrey)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Shown with plain toString, so no number formatting is applied.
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
