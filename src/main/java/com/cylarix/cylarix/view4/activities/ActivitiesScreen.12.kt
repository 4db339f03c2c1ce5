package com.cylarix.cylarix.view4.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.LocalDate
import java.time.temporal.ChronoUnit

// Draws one program card with its banner, title, currency badge and progress.
@Composable
fun Program(program: StubProgram, onClickProgram: (StubProgram) -> Unit, currencyName: String) {
    // This stays a var because a text banner's hex color may replace the white default below.
    var bannerColor = Color.White
    val composeBrand = ComposeBrandHelper.getComposeBrandingColor()

    // Only text banners take a custom color. Image banners, and text banners with a null or empty
    // backgroundColor, stay white.
    if (program.bannerInfo.bannerType == StubBannerType.Text) {
        program.bannerInfo.backgroundColor?.takeIf { it.isNotEmpty() }
            ?.let { hexColor ->
                bannerColor = hexToColor(hexColor)
            }
    }

    Card(
        modifier = Modifier
            .clickable { onClickProgram(program) }
            .padding(vertical = 12.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = bannerColor,
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner height is a third of its width, so a 360dp wide card gets a 120dp banner.
            Box(
                modifier = Modifier
                    .background(bannerColor)
                    .aspectRatio(3f)
                    .defaultMinSize(minWidth = 600.dp, minHeight = 200.dp),

                contentAlignment = Alignment.TopStart
            ) {
                if (program.bannerInfo.bannerType == StubBannerType.Text){
                    Row(modifier = Modifier.align(Alignment.Center).padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        if (!program.bannerInfo.thumbnailImage.isNullOrEmpty()){
                            AsyncImage(
                                model = program.bannerInfo.thumbnailImage,
                                contentDescription = "This is an example image",
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(50.dp)
                                    .padding(end = 10.dp)
                            )
                        }
                        Text(text = program.name, textAlign = TextAlign.Center, style = TextStyle(fontWeight = FontWeight.Normal, fontSize = 26.sp, fontFamily = FontFamily.SansSerif))
                    }
                }else{
                    // matchParentSize fills the box without adding to its size, so the 3:1 aspect
                    // ratio alone sets the banner height.
                    AsyncImage(
                        model = program.bannerInfo.bannerImage,
                        contentDescription = "This is an example image",
                        modifier = Modifier.matchParentSize()
                    )
                }

                // Currency badge in the banner's top end corner
                if (!program.isPersonal) {
                    // The badge shows only for non-personal programs that can earn currency. A
                    // total of zero or less hides it.
                    if (program.totalPossibleCurrency > 0f) {
                        Surface(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(end = 24.dp),
                            shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
                            color = Color(0x662D2D6C),
                            content = { ProgramSurfaceContent(program = program, currencyName = currencyName) }
                        )
                    }
                }
            }

            val progressPreText =
                    when {
                        // Programs that haven't started show a countdown in place of
                        // progressString.
                        program.programDateStatus == ProgramDateStatusEnum.PriorToStart -> {
                            val dateAsDate = DateUtil2.toDateTimeNonHRA(program.startDate)
                            // This is whole days from today to the start date. A start three days
                            // away shows "3".
                            val daysTilStart =
                                ChronoUnit.DAYS.between(LocalDate.now(), dateAsDate).toString()
                            stringResource(R.string.challenge_description_starts_in, daysTilStart)
                        }
                        else -> program.progressString
                    }

            Box(
                Modifier,
                contentAlignment = Alignment.TopStart
            )
            {
                // The grey track behind the brand-colored fill keeps the white label readable at
                // low progress.
                val darkGreyColor = Color(0xFF888888)
                LinearProgressIndicator(
                    progress = (program.progressPercent / 100),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(25.dp),
                    color = composeBrand,
                    backgroundColor = darkGreyColor
                )

                // Box draws children in order, so this label comes after the indicator to sit on
                // top of the bar.
                Text(
                    text = progressPreText,
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp, fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}
