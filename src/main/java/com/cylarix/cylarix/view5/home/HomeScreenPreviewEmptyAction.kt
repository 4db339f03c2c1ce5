/*
 * Defines a private singleton no-argument function object with an empty body.
 */
package com.cylarix.cylarix.view5.home

/** preview-only placeholder */
private object HomeScreenPreviewEmptyAction : () -> Unit {
    override fun invoke() {}
}
