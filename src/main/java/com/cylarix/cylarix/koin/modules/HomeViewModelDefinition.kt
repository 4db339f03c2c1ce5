/*
 * Koin definition for HomeViewModel, the one in this set with the most dependencies. It pulls the
 * application, two network service types, an auth service, two repositories, a token refresh
 * helper and the service implementation out of the scope. It passes each one by name into the
 * constructor.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.home.HomeViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * HomeViewModel takes both CylaRixNetwork3Service and CylaRixServiceKotlinImpl. They are
 * separate keys, and each needs its own definition.
 */
object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    /**
     * Lookups go through the received scope, so a scoped definition resolves against that scope's
     * bindings. The parameters object is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        // The seven gets run in written order. Any one without a matching definition stops
        // construction with an exception, and no partly built view model is returned.
        return HomeViewModel(
                application = scope.androidApplication(),
                cylaRixNetwork3Service = scope.get<CylaRixNetwork3Service>(),
                entityRepository = scope.get<EntityRepository>(),
                userRepository = scope.get<UserRepository>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                cylaRixNetwork3ServiceAuth = scope.get<CylaRixNetwork3AuthService>(),
        )
    }
}
