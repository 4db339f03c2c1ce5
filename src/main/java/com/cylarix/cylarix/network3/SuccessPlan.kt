/*
 * Wraps Gson-parsed plan data and picks the current level from how many levels are complete; the
 * redeem check and debug logging both build on that lookup.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import timber.log.Timber

data class SuccessPlan(
	@SerializedName("Data") val data: SuccessPlanData
) {
	// Number of completed levels, capped at the index of the last level
	fun getCurrentLevelIndex(): Int {

		val levels = data.levels
		if(levels.isEmpty())
			return 0

		val complete = levels.count {it.isComplete }
		if(complete == 0)
			return 0

		// With 2 of 4 levels complete this gives 2, and with 4 of 4 it gives 3, the last index.
		return Math.min(complete, data.levels.size-1)
	}

	fun getCurrentLevel(): SuccessPlanLevel? {
		return try{
			data.levels[getCurrentLevelIndex()]
		} catch(e: Exception) {
			val levels = data.levels
			if(levels.isNotEmpty())
				levels[0]
			else
				null
		}
	}

	/**
	 * A missing current level yields false.
	 */
	fun showRedeemMessage(): Boolean {
		try {
			return getCurrentLevel()?.hasMallLock ?: false
		} catch(e: Exception) {
		}
		return false
	}

	fun print() {
		Timber.d("q1-")
		Timber.d("q1- ----- SuccessPlan -------")
		for(level in data.levels)
			Timber.d("q1- (" + level.order + ") " + level.name + " - Complete = " + level.isComplete)

		Timber.d("q1- getCurrentLevelIndex() = " + getCurrentLevelIndex())
		Timber.d("q1- current level = "+ getCurrentLevel()?.name)
	}
}
