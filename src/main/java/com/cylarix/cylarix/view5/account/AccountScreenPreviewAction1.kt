/*
 * A named callback that does nothing when it is invoked.
 */
package com.cylarix.cylarix.view5.account

private object AccountScreenPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
