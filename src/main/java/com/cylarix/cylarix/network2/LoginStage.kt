package com.cylarix.cylarix.network2

/**
 * Represents the stages of the login flow
 */
enum class LoginStage {
    /**
     * Renaming a constant changes what name() and valueOf() use.
     */
    Authenticated,
    ForceReset,
    Pending,
    UntrustedDevice,
    Verification,
    Error,
    ForceAppUpdate,
    WellnessProgramNotification,
    AuthenticatedWithLanguageMismatch
}
