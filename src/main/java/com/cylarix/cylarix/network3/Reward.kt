package com.cylarix.cylarix.network3

/**
 * Goal is a plain Int; no range is checked here.
 */
data class Reward(
        val Rewarded: Boolean,
        val Goal: Int,
        val Description: String
)
