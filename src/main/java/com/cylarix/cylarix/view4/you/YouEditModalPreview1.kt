/*
 * Implements a no-argument function type; invoking it performs no action and returns Unit.
 */
package com.cylarix.cylarix.view4.you

class YouEditModalPreview1 : () -> Unit {
    override fun invoke() {
    }
}
