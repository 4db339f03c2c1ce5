/*
 * Builds a RemindersViewModel for Koin from the Android application, CylaRixServiceKotlinImpl,
 * CylaRixNetwork3Service and TokenRefreshHelper. Unlike the other view5 definitions, it draws on
 * both service types.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.activityDetail.subScreens.reminders.RemindersViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemindersViewModelDefinition :
    Function2<Scope, ParametersHolder, RemindersViewModel> {
    /**
     * params is ignored, and a new RemindersViewModel is constructed on every invocation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RemindersViewModel {
        // Needs both CylaRixServiceKotlinImpl and CylaRixNetwork3Service registered; either
        // missing makes creation throw.
        return RemindersViewModel(
            scope.androidApplication(),
            scope.get<CylaRixServiceKotlinImpl>(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
