/*
 * Renders one lazy-list item of a challenge detail. It emits the description, the bottom row and
 * the get-started button in that order, all taken from a single V3DetailResponse.
 */
package com.cylarix.cylarix.view4.challengeDescription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse

internal class ChallengeDescriptionItemContent(
   private val program: V3DetailResponse,
   private val currencyName: String,
   private val isFromAvailable: Boolean,
   private val buttonText: String,
   private val onClickGetStarted: () -> Unit
) {
   @Composable
   operator fun invoke(scope: LazyItemScope) {
      // The description, type and status are read from the program nested inside the response, not
      // from the response itself.
      ChallengeDescriptionView(
         description = program.program.detail.description,
         type = program.program.typeEnum,
         status = program.program.status
      )
      
      ChallengeDescriptionBottomRow(
         program = program.program,
         currencyName = currencyName,
         isFromAvailable = isFromAvailable
      )
      
      // The button text and click callback are passed through unchanged from the constructor.
      GetStartedButton(
         buttonText = buttonText,
         onClickGetStarted = onClickGetStarted
      )
   }
}
