package com.belnovel.mobile.auth

import java.security.InvalidKeyException
import java.security.PublicKey

/**
 * The key that verifies belnovel.license is the vendor's and is not part of this build, so no
 * licence can be verified and every licence is refused.
 */
@Throws(InvalidKeyException::class)
internal fun createPublicKey(): PublicKey = throw InvalidKeyException("The Belnovel licence key is not available in this build")
