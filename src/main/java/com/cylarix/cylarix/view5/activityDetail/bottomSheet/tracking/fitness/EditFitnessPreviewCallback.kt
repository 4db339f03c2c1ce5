/*
 * Implements (String) -> Unit as a file-private singleton ignoring its argument.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

private object EditFitnessPreviewCallback : (String) -> Unit {
    override fun invoke(p1: String) {}
}
