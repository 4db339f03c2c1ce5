/*
 * Holds shared composable content as static fields, each created once by wrapping a stateless
 * function object from this package in a composable lambda instance. Each instance uses the same
 * key that its wrapped object passes to traceEventStart, with tracking switched off. Function2
 * fields take the composer and change flags. Function3 fields also take a RowScope first, so they
 * fit as content for row-based containers such as buttons.
 */
package com.cylarix.cylarix.view4.logging

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal object ComposableSingletonsLoggingActivityKt {
  @JvmField
  val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-2113377719, false,
      ComposableSingletonsLoggingActivityKt1) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-595402561, false,
      ComposableSingletonsLoggingActivityKt2) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1498099905, false,
      ComposableSingletonsLoggingActivityKt3) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_4: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-235974733, false, ComposableSingletonsLoggingActivityKt4)
          as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(1535095108, false,
      ComposableSingletonsLoggingActivityKt5) as Function2<Composer, Int, Unit>

  @JvmField
  val lambda_6: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1430526066, false, ComposableSingletonsLoggingActivityKt6)
          as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  val lambda_7: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-403446665, false, ComposableSingletonsLoggingActivityKt7)
          as Function3<RowScope, Composer, Int, Unit>
}
