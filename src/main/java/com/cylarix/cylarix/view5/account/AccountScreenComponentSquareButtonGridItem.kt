/*
 * Wraps a list of square buttons as a composable lazy-list item body that renders them through
 * SquareButtonGrid.
 */
package com.cylarix.cylarix.view5.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The list is held by reference and read again on each recomposition.
 */
private class AccountScreenComponentSquareButtonGridItem(private val listOfButtons: ArrayList<SquareButton>) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(@Suppress("unused")
                        lazyScopeReceiver: LazyItemScope) {
        SquareButtonGrid(listOfButtons = listOfButtons)
    }
}
