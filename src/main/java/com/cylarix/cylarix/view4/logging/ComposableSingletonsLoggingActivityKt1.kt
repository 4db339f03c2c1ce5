/*
 * Renders the whole logging screen by calling LoggingView, and is stored as lambda_1 in
 * ComposableSingletonsLoggingActivityKt.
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
 * Composable content that shows the logging view.
 */
internal object ComposableSingletonsLoggingActivityKt1 : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    sourceInformation(composer, "C42@1647L13:LoggingActivity.kt#j8nwwd")
    // The body runs unless the masked change flags equal 2 while the composer is skipping. For
    // example, changed = 2 gives (2 and 0xb) = 2, so a skipping composer jumps to the group end
    // instead of composing again.
    if ((changed and 0xb) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-2113377719, changed, -1,
            "com.cylarix.cylarix.view4.logging.ComposableSingletons\$LoggingActivityKt.lambda-1.<anonymous> (LoggingActivity.kt:42)")
      }
      // Takes no arguments because LoggingView looks up its own view model.
      LoggingView()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
