/*
 * Builds a RedesignActivitiesViewModel from a Koin scope, passing the Android application, the
 * network service, the token refresh helper and the reward system repository.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view5.activities.RedesignActivitiesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RedesignActivitiesViewModelFactory : Function2<Scope, ParametersHolder,
    RedesignActivitiesViewModel> {
  /**
   * No injection-time parameters are used, and a missing definition for any of the three types
   * makes scope.get throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): RedesignActivitiesViewModel =
      RedesignActivitiesViewModel(scope.androidApplication(),
    scope.get<CylaRixNetwork3Service>(), scope.get<TokenRefreshHelper>(),
    scope.get<RewardSystemRepository>())
}
