/*
 * Puts the messages of two exceptions into the view model's error message.
 */
package com.cylarix.cylarix.view5.login

class OldLoginErrorAuth1(private val viewModel: LoginViewModel, private val ex1: Exception,
                                private val ex3: Exception) {
    operator fun invoke() {
                    // A null exception message shows as the text null.
                    viewModel.errorMessage = "Error Authenticating 1: ${ex1.message}, ${ex3.message}"
                }
}
