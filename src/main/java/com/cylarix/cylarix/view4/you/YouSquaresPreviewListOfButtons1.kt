/*
 * Implements a no-argument function type; invoke performs no action and returns Unit.
 */
package com.cylarix.cylarix.view4.you

class YouSquaresPreviewListOfButtons1() : () -> Unit {
    override operator fun invoke() {
    }
}
