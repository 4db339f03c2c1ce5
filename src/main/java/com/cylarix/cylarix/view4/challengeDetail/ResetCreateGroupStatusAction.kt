/*
 * Builds a no-argument callback that calls resetCreateGroupStatus on the view model each time.
 */
package com.cylarix.cylarix.view4.challengeDetail

fun ResetCreateGroupStatusAction(viewModel: ChallengeDetailViewModel): () -> Unit = {
    viewModel.resetCreateGroupStatus()
}
