/*
 * Draws the label Clear Logs inside a button or other row-based container, and is held as lambda_7
 * in ComposableSingletonsLoggingActivityKt.
 */
package com.cylarix.cylarix.view4.logging

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Button content with the "Clear Logs" label.
 */
internal object ComposableSingletonsLoggingActivityKt7 : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    rowScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "C215@6810L18:LoggingActivity.kt#j8nwwd")
    // changed = 16 gives 16, so a skipping composer calls skipToGroupEnd and the earlier label
    // stays. Any other masked result runs the body.
    if ((changed and 0x51) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-403446665, changed, -1,
            "com.cylarix.cylarix.view4.logging.ComposableSingletons\$LoggingActivityKt.lambda-7.<anonymous> (LoggingActivity.kt:215)")
      }
      Text(text = "Clear Logs")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
