/*
 * File-private singleton of type () -> Unit with an empty body.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

private object FitnessDisplayDataPreviewCallback3 : () -> Unit {
    override fun invoke() {
        
    }
}
