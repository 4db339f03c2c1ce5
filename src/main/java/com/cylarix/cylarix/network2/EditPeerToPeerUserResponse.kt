package com.cylarix.cylarix.network2

/**
 * Wraps the invited-user payload in a single Data property.
 */
data class EditPeerToPeerUserResponse(val Data: EditPeerToPeerUserData)
