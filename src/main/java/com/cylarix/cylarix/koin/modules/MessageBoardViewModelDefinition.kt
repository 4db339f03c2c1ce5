/*
 * Creates a MessageBoardViewModel for Koin from the Android application, the network service,
 * UserRepository and TokenRefreshHelper. All of them come from the scope, and it is the only
 * definition here that needs UserRepository.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard.MessageBoardViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageBoardViewModelDefinition :
    Function2<Scope, ParametersHolder, MessageBoardViewModel> {
    /**
     * Ignores params. Lookups run in argument order, and any missing registration throws at
     * creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MessageBoardViewModel {
        return MessageBoardViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<UserRepository>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
