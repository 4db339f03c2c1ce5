package com.cylarix.cylarix.network3

/**
 * Data is non-null, so it must always be present.
 */
data class Entity(
	val Data: EntityData
)
