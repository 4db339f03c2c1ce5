package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Resolves a cell's span by calling span on items[index] with scope as receiver.
 */
class Screen3AvailableSessionsSpan(
    private val span: (LazyGridItemSpanScope.(item: Any) -> GridItemSpan),
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return scope.span(items[index])
    }
}
