/*
 * A second callback that likewise does nothing when invoked.
 */
package com.cylarix.cylarix.view5.account

private object AccountScreenPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
