/*
 * A callback for a button list that does nothing when invoked.
 */
package com.cylarix.cylarix.view5.account

private object AccountScreenPreviewListOfButtonsAction1 : () -> Unit {
    override fun invoke() {}
}
