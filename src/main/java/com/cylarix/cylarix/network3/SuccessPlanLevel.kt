package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * SuccessPlan.showRedeemMessage reads hasMallLock from the current level only.
 */
data class SuccessPlanLevel(
	@SerializedName("IsComplete") val isComplete: Boolean,
	@SerializedName("Name") val name: String,
	@SerializedName("Order") val order: Int,
	@SerializedName("Percent") val percent: Float? = null,
	@SerializedName("Reward") val reward: String?,
	@SerializedName("HasMallLock") val hasMallLock: Boolean = false,
	@SerializedName("Steps") val steps: ArrayList<SuccessPlanStep>,
)
