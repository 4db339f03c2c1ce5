/*
 * Defines a lazy list item that shows the balance history heading from string resources, followed
 * by 20 dp of space.
 */
package com.cylarix.cylarix.view5.rewards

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
 * The LazyItemScope receiver means this must run as the content of a lazy list item.
 */
val balanceHistoryHeader: @Composable LazyItemScope.() -> Unit = {
    GenericHeader(
        stringResource(R.string.bank_screen_balance_history)
    )
    Spacer(modifier = Modifier.height(20.dp))
}
