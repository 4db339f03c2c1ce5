/*
 * Builds a TrustedDeviceFlowViewModel from a Koin scope, passing only the Android application and
 * the authentication repository.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrustedDeviceFlowViewModelFactory : Function2<Scope, ParametersHolder,
    TrustedDeviceFlowViewModel> {
  /**
   * No network service or token helper is resolved here, and any injection-time parameters are
   * ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): TrustedDeviceFlowViewModel =
      TrustedDeviceFlowViewModel(scope.androidApplication(),
    scope.get<AuthenticateV3Repository>())
}
