package com.cylarix.cylarix.view5.rewards

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.view4.GenericRowWithChevronNoImage
import com.cylarix.cylarix.view4.activities.ProgramCompletionActivity
import java.util.ArrayList

@Composable
fun ProgramCompletionRewardsBottomRows(response: UserProgramCompletionResponse?, transactions: ArrayList<Transaction>, balance: Int) {
    // LocalContext can only be read during composition, so it is captured here for the click
    // lambdas to start activities with.
    val ctx = LocalContext.current
    Column(
        modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // A null response counts as unpublished, so the requirements row is hidden. As a result,
        // the click handler below only ever runs with a non-null response to parcel.
        val show = response?.isProgramCompletionPublished ?: false

        if (show)
        // The Pendo event is tracked before the activity starts.
        GenericRowWithChevronNoImage(
            title = stringResource(id = R.string.program_requirements),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.ProgramRequirements_Row_Rewards)

                val intent = Intent(ctx, ProgramCompletionActivity::class.java)
                val b = Bundle()
                b.putParcelable("EXTRA_PROGRAM_COMPLETION", response)
                intent.putExtras(b)
                ctx.startActivity(intent)
            })
        // The balance history row is always shown, even with an empty transaction list. The extra
        // keys are plain string literals, so renaming one changes what the started activity
        // receives.
        GenericRowWithChevronNoImage(
            title = stringResource(id = R.string.bank_screen_balance_history),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.BalanceHistory_Row_Rewards)

                val intent = Intent(ctx, BalanceHistoryActivity::class.java)
                val b = Bundle()
                b.putParcelableArrayList(
                    "EXTRA_BANK_TRANSACTIONS",
                    transactions
                )
                b.putInt("EXTRA_BANK_BALANCE", balance)
                intent.putExtras(b)
                ctx.startActivity(intent)
            })

    }
}

@Composable
fun RewardsBottom(balance: Int) {
    Column(
        modifier = Modifier.padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom= 80.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart) {
            // Both texts share one Box, aligned CenterStart and CenterEnd. This puts the label and
            // the amount on one row, each inset 30dp from its edge.
            Text(text = stringResource(id = R.string.bank_screen_balance), modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 30.dp), style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
            )
            // The balance is shown as a raw integer with no grouping, so 12500 renders as "12500".
            Text(
                balance.toString(),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 30.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
        Divider(
            modifier = Modifier.padding(20.dp, 0.dp, 20.dp, 0.dp),
            startIndent = 0.dp,
            thickness = 2.dp,
            color = Color.DarkGray
        )
    }
}
