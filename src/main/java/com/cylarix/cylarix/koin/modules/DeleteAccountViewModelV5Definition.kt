/*
 * Builds the view5 settings DeleteAccountViewModel for Koin. It looks up the application, the
 * service implementation and the token refresh helper in the scope it receives, then constructs a
 * new instance per call.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view5.account.settings.deleteAccount.DeleteAccountViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteAccountViewModelV5Definition : Function2<Scope, ParametersHolder, DeleteAccountViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAccountViewModel {
        // Both get calls resolve by type alone with no qualifier. Whichever definition is bound to
        // each type is used here.
        return DeleteAccountViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
        )
    }
}
