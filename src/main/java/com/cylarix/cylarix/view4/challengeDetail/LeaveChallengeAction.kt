/*
 * Builds a no-argument callback that calls the view model's leaveChallenge each time it runs.
 */
package com.cylarix.cylarix.view4.challengeDetail

fun LeaveChallengeAction(viewModel: ChallengeDetailViewModel): () -> Unit = {
    viewModel.leaveChallenge()
}
