package com.belnovel.mobile.auth

/**
 * The app may not use the SDK: its licence is missing or not valid.
 */
class PackageAccessException @JvmOverloads constructor(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
