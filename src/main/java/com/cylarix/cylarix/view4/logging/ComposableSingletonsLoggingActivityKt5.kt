/*
 * Emits no UI. It has the same empty body as ComposableSingletonsLoggingActivityKt3 and is stored
 * as lambda_5, differing only in its key and recorded source position.
 */
package com.cylarix.cylarix.view4.logging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Empty composable content.
 */
internal object ComposableSingletonsLoggingActivityKt5 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C:LoggingActivity.kt#j8nwwd")
    // changed = 6 gives (6 and 0xb) = 2, so this case also skips when the composer is skipping.
    if ((changed and 0xb) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1535095108, changed, -1,
            "com.cylarix.cylarix.view4.logging.ComposableSingletons\$LoggingActivityKt.lambda-5.<anonymous> (LoggingActivity.kt:143)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
