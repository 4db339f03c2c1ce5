/*
 * Select callback that ignores the given filter string and does nothing.
 */
package com.cylarix.cylarix.view4.university

internal object UniversityDialogOnSelect : (String) -> Unit {
    override fun invoke(filter: String) {}
}
