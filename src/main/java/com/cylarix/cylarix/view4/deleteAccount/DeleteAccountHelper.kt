/*
 * Fills a supplied ComposeView with the delete-account request row, then makes it visible.
 */
package com.cylarix.cylarix.view4.deleteAccount

import android.view.View
import androidx.compose.ui.platform.ComposeView

object DeleteAccountHelper {

    fun initDeleteAccountRowHelper(view: ComposeView) {
        view.setContent { DeleteAccountRequestRow() }
        view.visibility = View.VISIBLE
    }

}
