/*
 * Seven named stages, Authenticated through Error, held as plain enum constants.
 */
package com.cylarix.cylarix.network3

enum class LoginStage2 {
    Authenticated,
    ForceReset,
    FirstLogin,
    Pending,
    UntrustedDevice,
    Verification,
    Error
}
