/*
 * A private singleton no-argument function object that returns Unit without any side effects.
 */
package com.cylarix.cylarix.view5.home

private object PlanPreviewEmptyAction : () -> Unit {
    override fun invoke() {}
}
