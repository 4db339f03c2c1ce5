package com.cylarix.cylarix.view5.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.cylarix.cylarix.view1.rewards.CashoutActivity
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallActivity
import com.cylarix.cylarix.view4.ComposeBrandHelper

// Reads a boolean flag held in a MutableState
private fun getFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

// Writes a boolean flag held in a MutableState
private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun PlanYearDialog(dismissDialog: () -> Unit) {
    val brandColor = ComposeBrandHelper.getComposeBrandingColor()
    // Back press, outside tap and "Okay" all route to dismissDialog. The dialog stays on screen
    // until the caller stops composing it.
    Dialog(
        onDismissRequest = { dismissDialog() }
    ) {
        // The width is fixed at 240dp, and the height follows the content through
        // IntrinsicSize.Max.
        Surface(
            modifier = Modifier
                .width(240.dp)
                .height(IntrinsicSize.Max),
            shape = RoundedCornerShape(10.dp)
        ) {
            // The background and border reuse the Surface's 10dp radius so their corners line up
            // with its clip.
            Box(
                modifier = Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .border(
                        width = 1.6.dp,
                        color = brandColor,
                        shape = RoundedCornerShape(10.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.padding(44.dp, 24.dp, 44.dp, 24.dp)
                ) {
                    Text(
                        text = "Your Plan Year",
                        fontFamily = InterTightFamily,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W600,
                        color = brandColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The explicit newline fixes the break point, and a lineHeight equal to
                    // fontSize keeps the two lines tight.
                    Text(
                        text = "Your plan year runs from\nJan 1st to Dec 31st.",
                        fontFamily = InterLikeFamily,
                        fontWeight = FontWeight.W500,
                        fontSize = 16.sp,
                        fontStyle = FontStyle.Normal,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Box(
                        Modifier
                            .background(LightGrayCustom, shape = RoundedCornerShape(6.dp))
                            .size(75.dp, 36.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Only the text is clickable, not the grey 75x36 box. Because clickable
                        // comes before padding, the padding counts as part of the touch area.
                        Text(
                            text = "Okay",
                            fontFamily = InterTightFamily,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            fontStyle = FontStyle.Normal,
                            color = BlackCustom,
                            modifier = Modifier
                                .clickable { dismissDialog() }
                                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 8.dp),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }

    }
}

fun redeemRewards(context: Context) {
    val intent = Intent(context, RewardsMallActivity::class.java)
    // This context should be an Activity. Starting an activity from a non-Activity context without
    // FLAG_ACTIVITY_NEW_TASK throws.
    context.startActivity(intent)
}

/**
 * pointTotal is forwarded unchanged. Zero or negative values are not checked here.
 */
fun cashout(context: Context, pointTotal: Int){
    val intent = Intent(context, CashoutActivity::class.java)
    val extras = Bundle()
    // The points travel as an Int under this exact key, so whatever reads them must use the same
    // string with getInt.
    extras.putInt("EXTRA_POINTS", pointTotal)
    intent.putExtras(extras)
    context.startActivity(intent)
}
