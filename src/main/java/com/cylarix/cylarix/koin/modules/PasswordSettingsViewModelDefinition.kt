/*
 * Definition function that makes a PasswordSettingsViewModel each time Koin calls it. The
 * application and three dependencies come from the provided scope, and the ParametersHolder goes
 * unused.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view5.account.settings.passwordSettings.PasswordSettingsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PasswordSettingsViewModelDefinition : Function2<Scope, ParametersHolder, PasswordSettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordSettingsViewModel {
        // A type with no definition in the scope makes this throw. So does calling
        // androidApplication() before an Android context was registered.
        return PasswordSettingsViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                authenticateV3Repository = scope.get<AuthenticateV3Repository>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
        )
    }
}
