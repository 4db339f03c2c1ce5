/*
 * Holds a group-creation status together with an optional group name.
 */
package com.cylarix.cylarix.view4.challengeDetail

data class CreateGroupUIState (
    val status: CreateGroupStatus,
    val groupName: String?)
