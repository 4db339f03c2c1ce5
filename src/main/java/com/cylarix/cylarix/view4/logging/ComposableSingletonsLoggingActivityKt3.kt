/*
 * Composable content that draws nothing. When it runs, it only records its source information and,
 * if tracing is on, opens and closes an empty trace section. ComposableSingletonsLoggingActivityKt
 * keeps it as lambda_3.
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
internal object ComposableSingletonsLoggingActivityKt3 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C:LoggingActivity.kt#j8nwwd")
    // With changed = 2 the masked value is 2, so a skipping composer jumps past this empty group.
    if ((changed and 0xb) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1498099905, changed, -1,
            "com.cylarix.cylarix.view4.logging.ComposableSingletons\$LoggingActivityKt.lambda-3.<anonymous> (LoggingActivity.kt:145)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
