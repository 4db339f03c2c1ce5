/*
 * Immutable screen state: an initialized flag plus nullable announcements and HRA button action,
 * all unset by default.
 */
package com.cylarix.cylarix.view5.announcements

import com.cylarix.cylarix.network3.Announcement
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2

data class AccountActivityUIState(
    val initialized: Boolean = false,
    val announcements: ArrayList<Announcement>? = null,
    val hraAction : HraV3Helper2.BurgerButtonAction? = null
    )
