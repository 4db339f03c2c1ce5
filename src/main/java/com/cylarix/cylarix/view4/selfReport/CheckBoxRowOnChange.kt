package com.cylarix.cylarix.view4.selfReport

// No-op change handler used by the check box row
internal object CheckBoxRowOnChange : ((Boolean) -> Unit) {
    /**
     * Ignores the checked value, so the row's state is not changed here.
     */
    override fun invoke(checked: Boolean) {}
}
