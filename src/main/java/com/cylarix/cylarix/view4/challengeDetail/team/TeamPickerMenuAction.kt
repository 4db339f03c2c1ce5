/*
 * A menu action that only forwards each call to the supplied showMenu function.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

private class TeamPickerMenuAction(
    private val showMenu: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showMenu()
    }
}
