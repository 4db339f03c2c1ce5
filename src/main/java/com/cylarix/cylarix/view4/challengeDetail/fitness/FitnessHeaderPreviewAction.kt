package com.cylarix.cylarix.view4.challengeDetail.fitness

/**
 * No-op action for the FitnessHeader preview.
 */
private object FitnessHeaderPreviewAction : () -> Unit {
    /**
     * One shared instance serves every FitnessHeader preview that needs a callback.
     */
    override fun invoke() {
        // Preview action intentionally does nothing.
    }
}
