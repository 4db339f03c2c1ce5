package com.cylarix.cylarix.view4.challengeDetail

/**
 * Identity function which returns the parameter passed to it (number -> number)
 */
internal object IdentityIntFunction2: (Int) -> Int {

    /**
     * Returns the parameter itself
     */
    override fun invoke(p1: Int): Int {
        // For example, -4 gives -4. Any (Int) -> Int slot accepts it.
        return p1
    }
}
