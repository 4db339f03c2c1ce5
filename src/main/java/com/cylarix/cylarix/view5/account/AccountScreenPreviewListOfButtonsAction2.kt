/*
 * Another button-list callback that does nothing when invoked.
 */
package com.cylarix.cylarix.view5.account

private object AccountScreenPreviewListOfButtonsAction2 : () -> Unit {
    override fun invoke() {}
}
