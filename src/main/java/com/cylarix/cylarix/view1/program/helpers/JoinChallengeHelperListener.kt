/*
 * Callbacks that receive a JoinInfo once a start date or custom options are picked.
 */
package com.cylarix.cylarix.view1.program.helpers

interface JoinChallengeHelperListener {
    fun pickedStartDate(joinInfo: JoinInfo)
    fun pickedCustomOptions(joinInfo: JoinInfo)
}
