package com.cylarix.cylarix.view4.challengeDetail.fitness

/**
 * FitnessHeader preview에서 사용할 no-op 작업입니다.
 */
private object FitnessHeaderPreviewAction : () -> Unit {
    /**
     * One shared instance serves every FitnessHeader preview that needs a callback.
     */
    override fun invoke() {
        // Preview action intentionally does nothing.
    }
}
