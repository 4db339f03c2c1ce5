/*
 * Callback that does nothing when invoked.
 */
package com.cylarix.cylarix.view5.courses.old.list

private object UniversityDialogOnDismiss : () -> Unit {
    override fun invoke() {
    }
}
