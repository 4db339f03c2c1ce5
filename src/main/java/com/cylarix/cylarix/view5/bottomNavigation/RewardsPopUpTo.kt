/*
 * Saves popped entries' state during rewards navigation so restoreState can reuse it.
 */
package com.cylarix.cylarix.view5.bottomNavigation

import androidx.navigation.PopUpToBuilder

object RewardsPopUpTo: (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.saveState = true
    }
}
