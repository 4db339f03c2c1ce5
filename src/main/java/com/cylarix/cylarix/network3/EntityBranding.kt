/*
 * Maps optional JSON branding: a color string and a logo URL.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class EntityBranding(
	@SerializedName("Color") val color: String?,
	@SerializedName("LogoUrl") val logoUrl: String?
)
