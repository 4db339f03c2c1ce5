package com.cylarix.cylarix.view4.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cylarix.cylarix.view1.rewards.CashoutActivity
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper

// This file shows part of the RewardsScreen declarations: a plan-year dialog that
// closes on dismissal, and two launchers that open the rewards mall and the
// cash-out screen.

@Composable
fun PlanYearDialog(dismissDialog: () -> Unit) {
    val compose_brandColor = ComposeBrandHelper.composeBrandingColor
    // The lambda is remembered per dismissDialog, so recompositions reuse it. A back press or
    // outside tap only calls dismissDialog, so the caller must stop showing the dialog.
    Dialog(onDismissRequest = remember(dismissDialog) { { dismissDialog() } }) {
        // The width is fixed while IntrinsicSize.Max makes the height follow the body's content.
        Surface(modifier = Modifier.width(240.dp).height(IntrinsicSize.Max), shape = RoundedCornerShape(10.dp)) {
            PlanYearDialogBody(dismissDialog, compose_brandColor)
        }
    }
}

fun redeemRewards(context: Context) {
    context.startActivity(Intent(context, RewardsMallActivity::class.java))
}

fun cashout(context: Context, pointTotal: Int) {
    val cashoutIntent = Intent(context, CashoutActivity::class.java)
    val extras = Bundle()
    // The cash-out screen must read the points under this same key.
    extras.putInt("EXTRA_POINTS", pointTotal)
    cashoutIntent.putExtras(extras)
    context.startActivity(cashoutIntent)
}
