package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view4.ComposeBrandHelper

// Points display: a points icon, the points text (with the earned amount when
// there is any) and, unless hidden, the currency name.
@Composable
fun ChallengePointsComponent(
    modifier: Modifier = Modifier,
    pointsString: String,
    currencyName: String,
    hidePointsField: Boolean,
    currencyEarned: Float,
) {

    // The brand colour tints only the icon; all text stays black.
    val composeBrandingColor = ComposeBrandHelper.composeBrandingColor

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Icon(
            imageVector = Icons.Outlined.AutoAwesome,
            contentDescription = "Points Icon",
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(30.dp),
            tint = composeBrandingColor
        )

        // Only an exact 0f shows the bare total; any other amount, even 0.4f, takes the earned
        // branch and reads "0/50".
        if (currencyEarned == 0f){
            Text(
                text = pointsString,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }else{
            // toInt() truncates toward zero, so 12.7f earned against a pointsString of "50" reads
            // "12/50".
            Text(
                text = "${currencyEarned.toInt()}/$pointsString",
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }

        // hidePointsField hides only the currency name; the points figures above always show.
        if (hidePointsField == false){
            Text(
                text = currencyName,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }

    }

}
