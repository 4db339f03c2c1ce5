/*
 * Draws the word OK as content for a row-based container such as a button. It takes the RowScope
 * first, then the composer and change flags, and is kept as lambda_4 in
 * ComposableSingletonsLoggingActivityKt.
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
 * Button content with the "OK" label.
 */
internal object ComposableSingletonsLoggingActivityKt4 : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    rowScope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    sourceInformation(composer, "C151@5007L10:LoggingActivity.kt#j8nwwd")
    // With a RowScope receiver, the mask is 0x51 and the skip value is 16. changed = 16 gives 16,
    // so a skipping composer keeps the existing text. changed = 17 gives 17, so the body runs.
    if ((changed and 0x51) != 16 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-235974733, changed, -1,
            "com.cylarix.cylarix.view4.logging.ComposableSingletons\$LoggingActivityKt.lambda-4.<anonymous> (LoggingActivity.kt:151)")
      }
      Text(text = "OK")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
