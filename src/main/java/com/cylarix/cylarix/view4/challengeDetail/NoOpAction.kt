package com.cylarix.cylarix.view4.challengeDetail

/**
 * NoOp Action
 */
internal object NoOpAction : () -> Unit {

    /**
     * To do nothing
     */
    override fun invoke() {
        // NoOp
    }
}
