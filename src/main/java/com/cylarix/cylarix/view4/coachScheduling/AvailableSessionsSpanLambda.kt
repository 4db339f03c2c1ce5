/*
 * Turns an index into a GridItemSpan by passing the scope and items[index] to span, so span
 * decides per item; out-of-range indices throw.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class AvailableSessionsSpanLambda(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, @ParameterName(name = "index") Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
