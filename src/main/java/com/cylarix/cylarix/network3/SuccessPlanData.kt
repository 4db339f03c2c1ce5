package com.cylarix.cylarix.network3

import java.util.ArrayList

data class SuccessPlanData(
	val Published: Boolean,
	val IsComplete: Boolean,
	val CompletedActivityCount: Int?,
	val Levels: ArrayList<SuccessPlanLevel> = ArrayList(),
	val Flags: ArrayList<String>?,
) {
	/**
	 * Exact, case-sensitive match; null Flags counts as not hidden.
	 */
	fun isHideSuccessPlan(): Boolean {
		return Flags?.contains("HideSuccessPlan") ?: false
	}
}
