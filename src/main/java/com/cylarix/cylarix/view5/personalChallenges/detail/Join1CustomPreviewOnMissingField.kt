/*
 * A do-nothing object implementing a callback that takes one MissingField.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

private object Join1CustomPreviewOnMissingField : (MissingField) -> Unit {
    override fun invoke(missingField: MissingField) {}
}
