/*
 * Implements a one-String-argument function type; invoke ignores the given text and returns Unit.
 */
package com.cylarix.cylarix.view4.you

class YouEditModalPreview2 : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
