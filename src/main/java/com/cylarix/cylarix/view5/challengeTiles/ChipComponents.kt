/*
 * Draws the small labelled pills shown on challenge cards. ChipsComponent receives a card format
 * and an optional list of ChipEnum labels, chooses a Row or Column based on the format, and calls
 * one wrapper composable per label it finds. Each wrapper fixes its label and passes the format
 * straight through to Chip. Chip turns the format into a size and draws a grey rounded pill with
 * the label's icon and title.
 */
package com.cylarix.cylarix.view5.challengeTiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRTheme

// Home and Detail cards lay the chips out in a row, other formats stack them in a column
@Composable
fun ChipsComponent(format: ChallengeCardFormatEnum, labels: ArrayList<ChipEnum>? = null) {
    when (format) {
        ChallengeCardFormatEnum.Home,
        ChallengeCardFormatEnum.Detail ->
            Row(
                modifier = Modifier.padding(start = if (format == ChallengeCardFormatEnum.Detail) 16.dp else 8.dp, top = if (format == ChallengeCardFormatEnum.Detail) 16.dp else 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                // A null or empty list still emits the padded Row, just with no children. Chips
                // are drawn in the fixed order Team, Personal, Peer, Coach, Course, Auto, whatever
                // the list order, so [Auto, Team] draws Team then Auto. Because contains is used,
                // a label listed twice still yields one chip.
                if (labels != null && labels.isNotEmpty()) {
                    if (labels.contains(ChipEnum.Team)) {
                        TeamChip(format = format)
                    }
                    if (labels.contains(ChipEnum.Personal)) {
                        PersonalChip(format = format)
                    }
                    if (labels.contains(ChipEnum.Peer)) {
                        PeerChip(format = format)
                    }
                    if (labels.contains(ChipEnum.Coach)) {
                        CoachChip(format)
                    }
                    if (labels.contains(ChipEnum.Course)) {
                        CourseChip(format)
                    }
                    if (labels.contains(ChipEnum.Auto)) {
                        AutoChip(format = format)
                    }
                }
            }
        else ->
            Column(
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This branch repeats the Row branch's checks in the same order, so a new chip
                // type has to be added to both branches to appear in every format.
                if (labels != null && labels.isNotEmpty()) {
                    if (labels.contains(ChipEnum.Team)) {
                        TeamChip(format = format)
                    }
                    if (labels.contains(ChipEnum.Personal)) {
                        PersonalChip(format = format)
                    }
                    if (labels.contains(ChipEnum.Peer)) {
                        PeerChip(format = format)
                    }
                    if (labels.contains(ChipEnum.Coach)) {
                        CoachChip(format)
                    }
                    if (labels.contains(ChipEnum.Course)) {
                        CourseChip(format)
                    }
                    if (labels.contains(ChipEnum.Auto)) {
                        AutoChip(format = format)
                    }
                }
            }
    }
}

/**
 * Each wrapper below only binds one ChipEnum value and forwards the format unchanged, so all
 * sizing and styling decisions live in Chip.
 */
@Composable
fun CoachChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Coach)
}

@Composable
fun DeviceChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Device)
}

@Composable
fun CourseChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Course)
}

@Composable
fun TeamChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Team)
}

@Composable
fun PeerChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Peer)
}

@Composable
fun AutoChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Auto)
}

@Composable
fun UploadChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Upload)
}

@Composable
fun PersonalChip(format: ChallengeCardFormatEnum) {
    Chip(format = format, label = ChipEnum.Personal)
}

@Composable
fun Chip(format: ChallengeCardFormatEnum, label: ChipEnum) {
    // Only Small counts as small; Home, Detail and every other format get the larger size. For
    // example, Small gives a 20dp height with 4dp side padding, while Detail gives 24dp and 6dp.
    val isSmall =
        when (format) {
            ChallengeCardFormatEnum.Small -> true
            else -> false
        }
    Row(
        modifier =
            Modifier
                .height(if (isSmall) 20.dp else 24.dp)
                .background(WRTheme.colors.lightGrey, shape = RoundedCornerShape(4.dp))
                .padding(horizontal = if (isSmall) 4.dp else 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon stays at 12sp for both sizes, so only the pill's height and side padding
        // shrink. The icon glyph and the text come from the label's icon and title properties.
        FAIconRegular(icon = label.icon, fontSize = 12.sp)
        Text(
            text = label.title,
            style = WRTheme.wRTypography.bodyMedium
        )
    }
}
