package com.cylarix.cylarix.view4.challengeDetail

/**
 * Negate function: [Int] to negative [Int]
 */
internal object NegateIntFunction2: (Int) -> Int {

    /**
     * Negate [Int]
     */
    override fun invoke(p1: Int): Int {
        // For example, 2 gives -2. Int.MIN_VALUE overflows and stays Int.MIN_VALUE.
        return -p1
    }
}
