/*
 * Builds a ResourcesViewModel from a Koin scope, passing the Android application, the network
 * service and the token refresh helper.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.resources.ResourcesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResourcesViewModelFactory : Function2<Scope, ParametersHolder, ResourcesViewModel>
    {
  /**
   * The ParametersHolder is ignored. A type missing from the scope makes scope.get throw rather
   * than pass null.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ResourcesViewModel =
      ResourcesViewModel(scope.androidApplication(), scope.get<CylaRixNetwork3Service>(),
    scope.get<TokenRefreshHelper>())
}
