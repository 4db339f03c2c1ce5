/*
 * Builds a TrackerBottomSheetViewModel from the Android application, CylaRixNetwork3Service and
 * TokenRefreshHelper resolved from the Koin scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackerBottomSheetViewModelDefinition :
    Function2<Scope, ParametersHolder, TrackerBottomSheetViewModel> {
    /**
     * Parameters passed at injection are dropped. Because androidApplication() is evaluated first,
     * a scope with no Android context fails before the services are looked up.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TrackerBottomSheetViewModel {
        return TrackerBottomSheetViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
