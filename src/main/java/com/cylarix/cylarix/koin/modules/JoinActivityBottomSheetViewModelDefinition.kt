/*
 * Builds a JoinActivityBottomSheetViewModel from the scope's Android application,
 * CylaRixNetwork3Service and TokenRefreshHelper, ignoring the passed parameters.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityBottomSheetViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JoinActivityBottomSheetViewModelDefinition :
    Function2<Scope, ParametersHolder, JoinActivityBottomSheetViewModel> {
    /**
     * Arguments resolve left to right, so if the scope has no Android application the call throws
     * before either service is looked up.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): JoinActivityBottomSheetViewModel {
        return JoinActivityBottomSheetViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
