package com.cylarix.cylarix.view1.program

/**
 * the state that the status of the v3program's person is
 */
public enum class GroupLogic
{
    // nothing is created and nothing to do
    None,

    // dialog waiting for groups (when we can't create a group)
    DialogGroupsPending,

    // user has to pick a group
    DialogMustPickGroup,

    // the current group has fewer joined members than its minimum
    DialogMinimumNotMet
}
