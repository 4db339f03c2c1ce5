package com.cylarix.cylarix.view4.challengeDetail

/**
 * Identity function which returns the parameter passed to it (number -> number)
 */
internal object IdentityIntFunction: (Int) -> Int {

    /**
     * Returns the parameter itself
     */
    override fun invoke(p1: Int): Int {
        // For example, 7 gives 7. It can stand in wherever NegateIntFunction fits, since both are
        // (Int) -> Int.
        return p1
    }
}
