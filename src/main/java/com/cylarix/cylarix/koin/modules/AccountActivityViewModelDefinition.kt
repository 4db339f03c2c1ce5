/*
 * Builds an AccountActivityViewModel from a Koin scope. The object is a Function2 taking a Scope
 * and a ParametersHolder, which is the shape of a Koin definition, so a module declaration can
 * take it in place of a lambda. Each call looks up the application and four collaborators from
 * that scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.account.AccountActivityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountActivityViewModelDefinition : Function2<Scope, ParametersHolder, AccountActivityViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountActivityViewModel {
        // The ParametersHolder is never read, so arguments passed at injection time have no
        // effect. A lookup with no matching definition throws.
        return AccountActivityViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                cylaRixNetwork3Service = scope.get<CylaRixNetwork3Service>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
                userRepository = scope.get<UserRepository>(),
        )
    }
}
