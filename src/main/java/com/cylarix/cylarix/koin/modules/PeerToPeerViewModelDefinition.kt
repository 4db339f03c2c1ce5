/*
 * Builds a PeerToPeerViewModel from the scope's application, network service and token helper,
 * ignoring any injection parameters.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.personalChallenges.detail.PeerToPeerViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PeerToPeerViewModelDefinition :
    Function2<Scope, ParametersHolder, PeerToPeerViewModel> {
    /**
     * scope.get returns a non-null value here, so an unregistered CylaRixNetwork3Service or
     * TokenRefreshHelper surfaces as an exception when the view model is requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PeerToPeerViewModel {
        return PeerToPeerViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
