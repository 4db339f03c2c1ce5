package com.cylarix.cylarix.view5.bottomNavigation

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import sdk.pendo.io.Pendo

/**
 * Pause and dispose both clear Pendo's navigation controller, so none stays attached once this
 * screen leaves the resumed state.
 */
internal class BottomNavigationBarPauseOrDisposeResult(private val scope: LifecycleResumePauseEffectScope) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {

        // Detach Pendo from the Compose Navigation Controller on pause or dispose
        Pendo.setComposeNavigationController(null)
    }
}
