/*
 * Wraps an AccountActivityUIState as a composable lazy-list item body that renders
 * WellbeingComponent with that state.
 */
package com.cylarix.cylarix.view5.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class AccountScreenComponentWellbeingItem(private val data: AccountActivityUIState) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(@Suppress("unused")
                        lazyScopeReceiver: LazyItemScope) {
        // The lazy item scope is ignored.
        WellbeingComponent(data = data)
    }
}
