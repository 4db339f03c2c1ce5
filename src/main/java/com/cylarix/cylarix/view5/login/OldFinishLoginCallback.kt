package com.cylarix.cylarix.view5.login

import com.cylarix.cylarix.network2.AuthenticateV3Result
import kotlinx.coroutines.launch

// Sends the new Firebase token to the server when it differs from the one stored for the user.
class OldFinishLoginCallback(
    private val authenticateResult: AuthenticateV3Result,
    private val viewModel: LoginViewModel,
) : (String?) ->  Unit {
    override operator fun invoke(firebaseToken: String?) {
        // A null token skips the server update entirely.
        if (firebaseToken != null) {
            val oldFirebaseDeviceTokenId =
                authenticateResult.data.user?.userDetails?.firebaseDeviceTokenId
            // A missing user or user details gives null here, which never equals a token, so the
            // update is sent.
            if (oldFirebaseDeviceTokenId != firebaseToken) {
                // Runs on the IO scope, so invoke returns without waiting for the request.
                viewModel.ioScope.launch {
                    viewModel.oldUpdateFirebaseToken()
                }
            }
        }
    }
}
