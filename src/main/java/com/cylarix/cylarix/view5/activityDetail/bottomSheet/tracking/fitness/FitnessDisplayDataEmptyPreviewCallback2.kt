/*
 * No-argument function object; calling it returns Unit with no effect.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

private object FitnessDisplayDataEmptyPreviewCallback2 : () -> Unit {
    override fun invoke() {
        
    }
}
