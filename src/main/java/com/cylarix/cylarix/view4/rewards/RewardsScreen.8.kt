package com.cylarix.cylarix.view4.rewards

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
fun ProgramCompletionRewardsBottomRows(programCompletionResponse: UserProgramCompletionResponse?, transactions: ArrayList<Transaction>, balance: Int) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(top = 0.dp, bottom = 30.dp, start = 8.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The program-requirements row appears only when the response is non-null and
        // isProgramCompletionPublished is true; null or false hides it, while the balance-history
        // row below always shows.
        programCompletionResponse?.isProgramCompletionPublished?.let { isPublished ->
            if (isPublished)
                GenericRowWithChevronNoImage(stringResource(id = R.string.program_requirements)) {
                    // The event is tracked before the activity starts, so it is sent even if the
                    // launch fails.
                    PendoHelper.trackEvent(PendoEvent.ProgramRequirements_Row_Rewards)
                    val intent = Intent(context, ProgramCompletionActivity::class.java)
                    val bundle = Bundle()
                    // The receiving activity has to read this same key. putParcelable only accepts
                    // a Parcelable, so the response type must stay Parcelable.
                    bundle.putParcelable("EXTRA_PROGRAM_COMPLETION", programCompletionResponse)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
        }
        GenericRowWithChevronNoImage(stringResource(id = R.string.bank_screen_balance_history)) {
            PendoHelper.trackEvent(PendoEvent.BalanceHistory_Row_Rewards)
            val intent = Intent(context, BalanceHistoryActivity::class.java)
            val bundle = Bundle()
            // putParcelableArrayList needs an ArrayList, which is why the parameter is ArrayList
            // rather than List. The balance goes with the list so the next screen gets both at
            // once.
            bundle.putParcelableArrayList("EXTRA_BANK_TRANSACTIONS", transactions)
            bundle.putInt("EXTRA_BANK_BALANCE", balance)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}

@Composable
fun RewardsBottom(balance: Int) {
    Column (
        modifier = Modifier
            .padding(top = 20.dp, bottom = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Box(
            Modifier
                .fillMaxWidth()
                .padding(4.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This label and the balance share one Box and sit at opposite ends of the same row.
            Text(
                stringResource(id = R.string.bank_screen_balance),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(30.dp, 0.dp, 0.dp, 0.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                ),
            )
            // Prints the raw Int with no grouping or units, so 1500 shows as "1500".
            Text(
                "$balance",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(0.dp, 0.dp, 30.dp, 0.dp),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif,
                )
            )
        }
        Divider(modifier = Modifier.padding(horizontal = 20.dp), thickness = 2.dp, color = Color.DarkGray, startIndent = 0.dp)
    }
}
