/*
 * File-private no-argument function object whose invoke does nothing.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

private object FitnessDisplayDataPreviewCallback1 : () -> Unit {
    override fun invoke() {
        
    }
}
