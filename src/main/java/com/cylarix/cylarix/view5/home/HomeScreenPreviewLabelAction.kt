/*
 * A private singleton String callback that discards its argument and returns Unit.
 */
package com.cylarix.cylarix.view5.home

private object HomeScreenPreviewLabelAction : (String) -> Unit {
    override fun invoke(it: String) {}
}
