/*
 * Creates a CommunicationPreferencesViewModel each time Koin runs this definition. It pulls the
 * application, an authentication repository, a token refresh helper and two network service types
 * from the scope it is given. The order of lookups follows the order of the named arguments.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CommunicationPreferencesViewModel receives CylaRixServiceKotlinImpl and
 * CylaRixNetwork3Service, resolved as two independent lookups.
 */
object CommunicationPreferencesViewModelDefinition : Function2<Scope, ParametersHolder, CommunicationPreferencesViewModel> {
    /**
     * The scope parameter determines where lookups start. The parameters are accepted only to
     * match the Koin definition signature and go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunicationPreferencesViewModel {
        // Resolution runs top to bottom as written. A missing definition for a later type fails
        // only after the earlier lookups have already run.
        return CommunicationPreferencesViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                authenticateV3Repository = scope.get<AuthenticateV3Repository>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
                cylaRixNetwork3Service = scope.get<CylaRixNetwork3Service>(),
        )
    }
}
