/*
 * A private singleton String-consuming callback whose invoke body is empty, so calls have no
 * effect.
 */
package com.cylarix.cylarix.view5.home

private object HomeScreenPreviewTextAction : (String) -> Unit {
    override fun invoke(it: String) {}
}
