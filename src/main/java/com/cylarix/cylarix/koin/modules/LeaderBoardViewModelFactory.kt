/*
 * Builds a LeaderBoardViewModel from a Koin scope, passing the Android application, the network
 * service, the user repository and the token refresh helper.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard.LeaderBoardViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeaderBoardViewModelFactory : Function2<Scope, ParametersHolder,
    LeaderBoardViewModel> {
  /**
   * androidApplication needs Koin to have been started with an Android context and throws without
   * one; the parameters are unused.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LeaderBoardViewModel =
      LeaderBoardViewModel(scope.androidApplication(), scope.get<CylaRixNetwork3Service>(),
    scope.get<UserRepository>(), scope.get<TokenRefreshHelper>())
}
