/*
 * Sends a prepared Firebase token body to the server through the view model's service.
 */
package com.cylarix.cylarix.view5.login

import com.cylarix.cylarix.network2.firebase.FireBaseTokenBody

class OldUpdateFirebaseTokenJob(private val viewModel: LoginViewModel, private val body: FireBaseTokenBody) {
    /**
     * This is a suspend function, so callers must run it inside a coroutine.
     */
    suspend operator fun invoke() {
                viewModel.cylaRixServiceKotlin.setFirebaseToken(body)
            }
}
