/*
 * Supplies a lazy-list item that draws the balance history title header followed by 20dp of
 * vertical space.
 */
package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.GenericHeader

/**
 * It can only be invoked inside a lazy list item scope.
 */
val balanceHistoryHeader: @Composable LazyItemScope.() -> Unit = {
    GenericHeader(stringResource(id = R.string.bank_screen_balance_history))
    Spacer(modifier = Modifier.height(20.dp))
}
