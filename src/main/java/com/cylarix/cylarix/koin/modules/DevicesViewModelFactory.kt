/*
 * Creates a DevicesViewModel by resolving its dependencies from a Koin scope: the Android
 * application, both network service types, the token refresh helper and the authentication
 * repository. The ParametersHolder argument is never read, so callers cannot override any of these
 * values.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DevicesViewModel needs both CylaRixServiceKotlinImpl and CylaRixNetwork3Service, plus
 * AuthenticateV3Repository. scope.get throws for any type the scope cannot resolve.
 */
internal object DevicesViewModelFactory : Function2<Scope, ParametersHolder, DevicesViewModel> {
  /**
   * The gets follow the constructor's parameter order. Kotlin rejects a swap of two unrelated
   * types at compile time, so a change to the constructor signature must be mirrored here.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): DevicesViewModel =
      DevicesViewModel(scope.androidApplication(), scope.get<CylaRixServiceKotlinImpl>(),
    scope.get<CylaRixNetwork3Service>(), scope.get<TokenRefreshHelper>(),
    scope.get<AuthenticateV3Repository>())
}
