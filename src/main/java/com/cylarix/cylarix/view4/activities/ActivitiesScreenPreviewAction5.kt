/*
 * A singleton zero-argument callback whose invoke returns without doing anything.
 */
package com.cylarix.cylarix.view4.activities

internal object ActivitiesScreenPreviewAction5 : Function0<Unit> {
    override fun invoke() {
    }
}
