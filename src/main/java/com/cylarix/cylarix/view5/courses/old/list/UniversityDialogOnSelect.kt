/*
 * Callback that accepts a string and ignores it.
 */
package com.cylarix.cylarix.view5.courses.old.list

private object UniversityDialogOnSelect : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
