package com.belnovel.mobile

import java.io.Serializable

/**
 * Credentials of a Belnovel user: the organization, the user within it and the user's access
 * token. Two users are equal when all their values are equal.
 *
 * @property applicationUserID the app's own id for the user, when it hands one over
 */
class User @JvmOverloads constructor(
    organizationId: String,
    userId: String,
    userAccessToken: String,
    val applicationUserID: String? = null,
) : Serializable {
    val organizationID: String = organizationId
    val belnovelUserID: String = userId
    val accessToken: String = userAccessToken

    override fun equals(other: Any?): Boolean =
        other is User &&
            other.organizationID == organizationID &&
            other.belnovelUserID == belnovelUserID &&
            other.accessToken == accessToken &&
            other.applicationUserID == applicationUserID

    override fun hashCode(): Int = listOf(organizationID, belnovelUserID, accessToken, applicationUserID).hashCode()

    override fun toString(): String = "User(organizationID=$organizationID, belnovelUserID=$belnovelUserID)"

    companion object {
        private const val serialVersionUID = 1L
    }
}
