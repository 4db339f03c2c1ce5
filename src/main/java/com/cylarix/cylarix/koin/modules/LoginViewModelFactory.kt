/*
 * Creates the LoginViewModel, the widest factory in this module: besides the Android application
 * it resolves nine dependencies from one Koin scope. These include both the authenticated and the
 * auth network services, the app data, user, entity, tracker stub and authentication repositories,
 * and the token refresh helper.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because all ten arguments are resolved on each call, the scope must define every one of these
 * types before a login screen asks for its view model.
 */
internal object LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
  /**
   * The arguments are listed one per line in constructor order. ParametersHolder is ignored.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel = LoginViewModel(
    scope.androidApplication(), 
    scope.get<CylaRixServiceKotlinImpl>(), 
    scope.get<CylaRixNetwork3AuthService>(), 
    scope.get<CylaRixNetwork3Service>(), 
    scope.get<AppDataRepository>(), 
    scope.get<UserRepository>(), 
    scope.get<TokenRefreshHelper>(), 
    scope.get<AuthenticateV3Repository>(), 
    scope.get<TrackerStubRepository>(), 
    scope.get<EntityRepository>()
  )
}
