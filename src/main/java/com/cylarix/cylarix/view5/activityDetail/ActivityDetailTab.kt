/*
 * Draws a two-tab header with Progress and Details tabs, where one boolean picks the highlighted
 * tab and a single toggle callback asks the caller to switch. Tabs splits the row into two equal
 * columns, and each column is filled by TabContent. TabContent colours the icon and label and
 * draws an underline. The caller owns the selection state, so the header only reports taps and
 * never stores which tab is active.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.noRippleClickable
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Previews the header with the Progress tab selected; TabPreview2 shows the Details tab selected.
 */
@Preview
@Composable
fun TabPreview1() {
    Tabs(
        true,
    ) { }
}

@Preview
@Composable
fun TabPreview2() {
    Tabs(
        false,
    ) { }
}

@Composable
fun Tabs(
    progressTabSelected: Boolean,
    toggle: () -> Unit,
) {
    val selectedBackgroundColor = Color(0xFFF4FBF9)
    val unselectedBackgroundColor = Color(0xFFFFFFFF)
    val unselectedTextColor = Color(0xFF3F4948)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
    ) {
        // weight(1f) on both columns gives each tab half the row width whatever its label length.
        Column(
            modifier = Modifier.background(if (progressTabSelected) selectedBackgroundColor else unselectedBackgroundColor)
                .padding(top = 18.dp).weight(1f).noRippleClickable {
                    // Toggle fires only when the Progress tab is not already active, so tapping
                    // the active tab does nothing and the callback always means switch.
                    if (progressTabSelected.not()) {
                        toggle()
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TabContent(
                tabSelected = progressTabSelected,
                tabText = stringResource(R.string.general_progress),
                tabIcon = FA_ICON_REGULAR.ArrowTrendUp,
                selectedColor = Color.Black,
                deselectedColor = unselectedTextColor
            )
        }
        Column(
            modifier = Modifier.background(if (progressTabSelected) unselectedBackgroundColor else selectedBackgroundColor)
                .padding(top = 18.dp).weight(1f).noRippleClickable {
                    // Mirror of the Progress guard: toggle fires only when Progress is selected,
                    // that is, when Details is inactive.
                    if (progressTabSelected) {
                        toggle()
                    }
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TabContent(
                tabSelected = progressTabSelected.not(),
                tabText = stringResource(R.string.general_details),
                tabIcon = FA_ICON_REGULAR.CircleInfo,
                selectedColor = Color.Black,
                deselectedColor = unselectedTextColor
            )
        }

    }
}

/**
 * Emits its row, spacer and underline straight into the caller's Column, so it depends on that
 * parent to stack them vertically.
 */
@Composable
fun TabContent(
    tabSelected: Boolean,
    tabText: String,
    tabIcon: FA_ICON_REGULAR,
    selectedColor: Color,
    deselectedColor: Color,
) {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FAIconRegular(
            tabIcon,
            if (tabSelected) selectedColor else deselectedColor,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = tabText,
            color = if (tabSelected) selectedColor else deselectedColor,
            style = WRTheme.wRTypography.titleSmall
        )
    }
    Spacer(modifier = Modifier.height(8.dp))
    // Both underline branches take 2dp of height: 2dp for the selected bar, or 1dp top padding
    // plus a 1dp line. This keeps the labels of both tabs at the same height when selection
    // changes.
    if (tabSelected) {
        Surface(
            modifier = Modifier.height(2.dp).fillMaxWidth(),
            color = WRTheme.colors.primary,
            content = {})
    } else {
        Surface(
            modifier = Modifier.padding(top = 1.dp).height(1.dp).fillMaxWidth(),
            color = Color.LightGray,
            content = {})
    }
}
