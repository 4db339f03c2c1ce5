package com.cylarix.cylarix.network3

/**
 * Data is non-nullable, so every response of this type carries a payload.
 */
data class UpdateProgressResponse(val Data: UpdateProgressResponseData)
