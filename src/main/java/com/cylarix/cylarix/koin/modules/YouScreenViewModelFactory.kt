/*
 * Builds a YouScreenViewModel from the Koin scope, with the application from Koin's Android
 * context and the service and authentication repository resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view4.you.YouScreenViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object YouScreenViewModelFactory : Function2<Scope, ParametersHolder, YouScreenViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): YouScreenViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        // Like the service lookup, this fails if no AuthenticateV3Repository definition is
        // reachable from the scope.
        val authenticateRepository: AuthenticateV3Repository = viewModelScope.get()
        return YouScreenViewModel(application, service, authenticateRepository)
    }
}
