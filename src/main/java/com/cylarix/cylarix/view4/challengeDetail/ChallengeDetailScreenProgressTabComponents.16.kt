package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network1.v3Challenges.V3Program

@Composable
fun ChallengeEndCompletedWithinGracePeriodPreview() {
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        true,
        true
    )
}

@Composable
fun ChallengeEndCompletedGracePeriodOverPreview() {
    // Identical to the grace-period preview above except the last argument, false instead of true.
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        true,
        false
    )
}
