package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.runtime.Composable
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.WRTheme

// Chevron icon shown at the end of the dropdown field
internal val dropdownChevronIcon: @Composable () -> Unit = {
    FAIconMono(
        FA_ICON_MONO.ChevronDown,
        WRTheme.colors.primary
    )
}
