/*
 * Runs the forgot-password flow through its view model against the test server. A code is
 * generated for a demo member and read back from the server. A wrong code must raise the error
 * flag; the real one must verify and return a user hash. That hash, with the code, then resets the
 * password.
 */
package com.cylarix.cylarix

import com.cylarix.cylarix.koin.modules.VerificationFlowViewModelFactory
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Forgot password: a code is sent, a wrong code is refused, the right one lets the member set a new password. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = TestHost.start()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun resetsThePasswordWithTheMailedCode() {
        val email = "evan@demo.example"
        val vm = VerificationFlowViewModelFactory(GlobalContext.get().scopeRegistry.rootScope, emptyParametersHolder())
        vm.generateCode(email, "ForgotPassword")
        TestHost.await { StubServer.lastCode(email) != null }
        val code = StubServer.lastCode(email)!!

        // Adding a prefix to the real code gives a code that is sure to be wrong.
        vm.verifyCode(email, "not-$code", null, "ForgotPassword")
        TestHost.await { vm.uiState.verifyCodeResponse != null }
        assertTrue(vm.uiState.showError)

        // Clears the failed response and its error so the next verification starts clean.
        vm.clearVerifyCodeResponseOnError()
        vm.verifyCode(email, code, null, "ForgotPassword")
        TestHost.await { vm.uiState.verifyCodeResponse?.data?.isCodeVerified == true }
        assertFalse(vm.uiState.showError)

        // The reset call needs the user hash from the verified response together with the same
        // code.
        val userIdHash = vm.uiState.verifyCodeResponse!!.data.userIdHash
        vm.passwordResetRequest("NewPassw0rd!", "NewPassw0rd!", userIdHash, code)
        TestHost.await { vm.uiState.resetPasswordResponse != null }
        assertTrue(vm.uiState.resetPasswordResponse!!.data.successful)
    }
}
