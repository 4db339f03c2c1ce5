/*
 * Gson-mapped success plan payload with publish and completion state, an optional
 * completed-activity count, the level list that SuccessPlan indexes into, and optional string
 * flags checked for a hide marker.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SuccessPlanData(
	@SerializedName("Published") val published: Boolean,
	@SerializedName("IsComplete") val isComplete: Boolean,
	@SerializedName("CompletedActivityCount") val completedActivityCount: Int?,
	@SerializedName("Levels") val levels: ArrayList<SuccessPlanLevel> = ArrayList(),
	@SerializedName("Flags") val flags: ArrayList<String>?,
) {
	/**
	 * Exact, case-sensitive match; null flags counts as not hidden.
	 */
	fun isHideSuccessPlan(): Boolean {
		return flags?.contains("HideSuccessPlan") ?: false
	}
}
