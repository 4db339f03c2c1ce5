/*
 * Flips a description's expanded state. Only when expanding an available yes/no challenge does it
 * first track a see-more Pendo event.
 */
package com.cylarix.cylarix.view4.challengeDescription

import androidx.compose.runtime.MutableState
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program

internal class ChallengeDescriptionViewToggleAction(
   private val type: V3Program.TypeEnum,
   private val status: V3Program.StatusEnum,
   private val isExpanded: MutableState<Boolean>
) : () -> Unit {
   override fun invoke() {
      // The check uses the value from before the flip, so collapsing never tracks an event.
      if (!isExpanded.value) {
         if (type == V3Program.TypeEnum.Challenge_YesNo && status == V3Program.StatusEnum.Available) {
            PendoHelper.trackEvent(PendoEvent.See_More_Description_JoinState_YesNoChallenge)
         }
      }
      // Writing the MutableState lets Compose recompose whatever reads isExpanded.
      isExpanded.value = !isExpanded.value
   }
}
