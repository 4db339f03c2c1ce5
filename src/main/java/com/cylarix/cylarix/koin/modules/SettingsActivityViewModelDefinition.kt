/*
 * Koin definition that constructs SettingsActivityViewModel. It takes the application plus five
 * collaborators, all fetched by type from the scope handed in, with no use of injection
 * parameters.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.view5.account.settings.SettingsActivityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2 over Scope and ParametersHolder matches the Koin definition type, so this object can
 * go where a definition lambda is expected.
 */
object SettingsActivityViewModelDefinition : Function2<Scope, ParametersHolder, SettingsActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsActivityViewModel {
        // If any of the five types has no definition, this invoke throws rather than passing null.
        return SettingsActivityViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                cylaRixNetwork3Service = scope.get<CylaRixNetwork3Service>(),
                entityRepository = scope.get<EntityRepository>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
                authenticateV3Repository = scope.get<AuthenticateV3Repository>(),
        )
    }
}
