/*
 * Acts as a LazyColumn content lambda that adds exactly one item, delegating everything inside it
 * to ChallengeDescriptionItemContent.
 */
package com.cylarix.cylarix.view4.challengeDescription

import androidx.compose.foundation.lazy.LazyListScope
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse

internal class ChallengeDescriptionListContent(
   private val program: V3DetailResponse,
   private val currencyName: String,
   private val isFromAvailable: Boolean,
   private val buttonText: String,
   private val onClickGetStarted: () -> Unit
) : (LazyListScope) -> Unit {
   override fun invoke(lazyColumn: LazyListScope) {
      lazyColumn.item {
         // A new wrapper is built each time the item composes. It holds only the constructor
         // values.
         val content = ChallengeDescriptionItemContent(
            program = program,
            currencyName = currencyName,
            isFromAvailable = isFromAvailable,
            buttonText = buttonText,
            onClickGetStarted = onClickGetStarted
         )
         // Passes this item's LazyItemScope.
         content.invoke(this)
      }
   }
}
