/*
 * Puts the messages of two exceptions into the view model's error message.
 */
package com.cylarix.cylarix.view5.login

class OldLoginErrorAuth2(private val viewModel: LoginViewModel, private val ex1: Exception,
                         private val ex2: Exception) {
    operator fun invoke() {
        // A null message shows as null.
        viewModel.errorMessage = "Error Authenticating 2: ${ex1.message}, ${ex2.message}"
    }
}
