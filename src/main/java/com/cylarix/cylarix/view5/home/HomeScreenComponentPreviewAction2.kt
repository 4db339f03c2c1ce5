/*
 * A parameterless no-op callback; calling invoke does nothing and returns Unit.
 */
package com.cylarix.cylarix.view5.home

internal object HomeScreenComponentPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
