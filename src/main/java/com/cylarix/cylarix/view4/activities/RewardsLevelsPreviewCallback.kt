/*
 * Accepts a reward level index and does nothing.
 */
package com.cylarix.cylarix.view4.activities

internal object RewardsLevelsPreviewCallback : Function1<Int, Unit> {
    public override fun invoke(index: Int) {
    }
}
