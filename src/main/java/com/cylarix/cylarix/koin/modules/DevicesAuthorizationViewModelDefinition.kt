/*
 * Builds a DevicesAuthorizationViewModel for Koin from the Android application and three
 * dependencies resolved from the scope. They are passed in constructor order. The ParametersHolder
 * is never read, so any parameters supplied at injection are dropped.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesAuthorizationViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DevicesAuthorizationViewModelDefinition : Function2<Scope, ParametersHolder, DevicesAuthorizationViewModel> {

    /**
     * Every call constructs a new instance. A missing registration for any of the three types
     * makes scope.get throw before the constructor runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DevicesAuthorizationViewModel {
        return DevicesAuthorizationViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<AuthenticateV3Repository>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
