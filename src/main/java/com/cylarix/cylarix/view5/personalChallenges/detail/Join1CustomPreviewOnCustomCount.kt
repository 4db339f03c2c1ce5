/*
 * A do-nothing object implementing a callback type that takes four strings, an Int and a Boolean.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

private object Join1CustomPreviewOnCustomCount : (
    String,
    String,
    String,
    String,
    Int,
    Boolean
) -> Unit {
    override fun invoke(
        name: String,
        shortDescription: String,
        unitSingular: String,
        unitPlural: String,
        count: Int,
        enabled: Boolean
    ) {}
}
