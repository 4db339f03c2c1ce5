package com.cylarix.cylarix.network3

/**
 * Both fields are nullable and may each be missing.
 */
data class EntityBranding(
	val Color: String?,
	val LogoUrl: String?
)
