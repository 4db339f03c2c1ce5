/*
 * Builds a WebScreenViewModel from a Koin scope, passing the Android application, the network
 * service, the user repository and the token refresh helper.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.fullscreenWebview.WebScreenViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebScreenViewModelFactory : Function2<Scope, ParametersHolder, WebScreenViewModel>
    {
  /**
   * The parameters holder is unused. scope.get throws if any of the three types has no definition
   * in the scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): WebScreenViewModel =
      WebScreenViewModel(scope.androidApplication(), scope.get<CylaRixNetwork3Service>(),
    scope.get<UserRepository>(), scope.get<TokenRefreshHelper>())
}
