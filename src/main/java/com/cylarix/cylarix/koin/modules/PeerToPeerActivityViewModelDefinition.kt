/*
 * Koin definition that builds a PeerToPeerActivityViewModel from the Android application,
 * CylaRixNetwork3Service and TokenRefreshHelper resolved in the given scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer.PeerToPeerActivityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PeerToPeerActivityViewModelDefinition :
    Function2<Scope, ParametersHolder, PeerToPeerActivityViewModel> {
    /**
     * The ParametersHolder is not consulted, so per-injection parameters cannot reach this view
     * model. A missing dependency throws rather than yielding null.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PeerToPeerActivityViewModel {
        return PeerToPeerActivityViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
