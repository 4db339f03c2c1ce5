/*
 * Converts a per-item span lambda into the index-based span callback a lazy grid calls, by looking
 * up the course at that index.
 */
package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.cylarix.cylarix.network2.CourseV3

internal class CourseGridItemSpan(
    private val span: (LazyGridItemSpanScope.(item: @JvmSuppressWildcards Any) -> GridItemSpan),
    private val items: List<@JvmSuppressWildcards CourseV3>
) : (LazyGridItemSpanScope, Int) -> (GridItemSpan) {
    /**
     * The grid's span scope is passed as the receiver, so span can read values such as
     * maxLineSpan.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span(scope, items[index])
}
