package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is non-null, so it must always be present.
 */
data class Entity(
	@SerializedName("Data") val data: EntityData
)
