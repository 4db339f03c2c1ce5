package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * SuccessPlan.showRedeemMessage reads HasMallLock from the current level only.
 */
data class SuccessPlanLevel(
	val IsComplete: Boolean,
	val Name: String,
	val Order: Int,
	val Percent: Float? = null,
	val Reward: String?,
	val HasMallLock: Boolean = false,
	val Steps: ArrayList<SuccessPlanStep>,
)
