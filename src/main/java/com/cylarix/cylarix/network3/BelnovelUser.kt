package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is nullable, so callers must handle a response without user data.
 */
data class BelnovelUser(@SerializedName("Data") val data: BelnovelUserData?)
