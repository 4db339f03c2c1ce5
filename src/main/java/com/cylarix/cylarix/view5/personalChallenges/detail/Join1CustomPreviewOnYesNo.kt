/*
 * A do-nothing object implementing a callback that takes two strings, a Boolean, an Int and a
 * Boolean.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

private object Join1CustomPreviewOnYesNo : (
    String,
    String,
    Boolean,
    Int,
    Boolean
) -> Unit {
    override fun invoke(
        name: String,
        shortDescription: String,
        isToggled: Boolean,
        count: Int,
        enabled: Boolean
    ) {}
}
