/*
 * Gives Koin the construction function for JoinActivityDetailViewModel: the Android application
 * plus the network service and token helper taken from the scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityDetailViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinActivityDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, JoinActivityDetailViewModel> {
    /**
     * params is unused and each invocation returns a fresh view model. An unregistered
     * CylaRixNetwork3Service or TokenRefreshHelper makes it throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): JoinActivityDetailViewModel {
        return JoinActivityDetailViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
