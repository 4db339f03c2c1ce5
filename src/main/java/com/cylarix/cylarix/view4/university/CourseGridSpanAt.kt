/*
 * Turns a per-item span function into the grid's (scope, index) form. It fetches items[index] and
 * passes the same scope through.
 */
package com.cylarix.cylarix.view4.university

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class CourseGridSpanAt<T>(
    private val span: (LazyGridItemSpanScope, T?) -> GridItemSpan,
    private val items: List<T?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
