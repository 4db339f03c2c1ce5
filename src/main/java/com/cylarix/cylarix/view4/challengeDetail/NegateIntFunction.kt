package com.cylarix.cylarix.view4.challengeDetail

/**
 * Negate function: [Int] to negative [Int]
 */
internal object NegateIntFunction: (Int) -> Int {

    /**
     * Negate [Int]
     */
    override fun invoke(p1: Int): Int {
       // For example, 5 gives -5 and -3 gives 3. Int.MIN_VALUE overflows and comes back unchanged.
       return -p1
    }
}
