/*
 * Draws the label Save Logs inside a button or other row-based container, and is held as lambda_6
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
 * Button content with the "Save Logs" label.
 */
internal object ComposableSingletonsLoggingActivityKt6 : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    rowScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "C210@6630L17:LoggingActivity.kt#j8nwwd")
    // changed = 80 gives (80 and 0x51) = 80, which is not 16, so the Text is emitted even while
    // the composer is skipping. Only a masked result of exactly 16 lets it skip.
    if ((changed and 0x51) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1430526066, changed, -1,
            "com.cylarix.cylarix.view4.logging.ComposableSingletons\$LoggingActivityKt.lambda-6.<anonymous> (LoggingActivity.kt:210)")
      }
      Text(text = "Save Logs")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
