/*
 * Builds an AnnouncementsViewModel from a Koin scope, passing the Android application, the network
 * service, the user repository and the token refresh helper, each looked up by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.announcements.AnnouncementsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnnouncementsViewModelFactory : Function2<Scope, ParametersHolder, AnnouncementsViewModel> {
  /**
   * The parameters holder is never read, so values given at injection time have no effect, and a
   * type the scope cannot resolve makes scope.get throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AnnouncementsViewModel =
      AnnouncementsViewModel(scope.androidApplication(), scope.get<CylaRixNetwork3Service>(),
    scope.get<UserRepository>(), scope.get<TokenRefreshHelper>())
}
