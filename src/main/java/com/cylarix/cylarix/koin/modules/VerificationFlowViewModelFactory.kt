package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.view5.login.verificationFlows.VerificationFlowViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes CylaRixNetwork3AuthService, not CylaRixNetwork3Service, plus the token refresh helper.
 * No user or entity repository is resolved here.
 */
internal object VerificationFlowViewModelFactory : Function2<Scope, ParametersHolder,
    VerificationFlowViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): VerificationFlowViewModel =
      VerificationFlowViewModel(scope.androidApplication(),
    scope.get<CylaRixNetwork3AuthService>(), scope.get<TokenRefreshHelper>())
}
