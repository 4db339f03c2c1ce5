package com.cylarix.cylarix.view5.login.verificationFlows

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable in the night theme.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class CylaRixNightThemePreview
