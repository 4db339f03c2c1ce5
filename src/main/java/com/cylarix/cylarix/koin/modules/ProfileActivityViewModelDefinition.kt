/*
 * Builds ProfileActivityViewModel for Koin. Its collaborators are the same as those of the
 * password settings definition: the application, the service implementation, the authentication
 * repository and the token refresh helper, all resolved from the given scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view5.account.profile.ProfileActivityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileActivityViewModelDefinition : Function2<Scope, ParametersHolder, ProfileActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileActivityViewModel {
        // Every dependency is looked up by its type only. Adding a qualified binding for one of
        // them would not change what this picks up.
        return ProfileActivityViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                authenticateV3Repository = scope.get<AuthenticateV3Repository>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
        )
    }
}
