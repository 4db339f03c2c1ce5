/*
 * Wraps the account UI state and a cache-clearing callback as a composable lazy-list item body
 * that renders YouScreenBottom.
 */
package com.cylarix.cylarix.view5.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class AccountScreenComponentYouScreenBottomItem(private val data: AccountActivityUIState,
                                                        private val clearUserCache: () -> Unit) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(@Suppress("unused") lazyScopeReceiver: LazyItemScope) {
        // The callback is handed on without being called here; YouScreenBottom decides when it
        // runs.
        YouScreenBottom(data, clearUserCache)
    }
}
