package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view3.account.AccountViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountViewModelDefinition : Function2<Scope, ParametersHolder, AccountViewModel> {

    /**
     * Resolves CylaRixServiceKotlinImpl and AuthenticateV3Repository from the scope; params is
     * ignored, and a missing registration throws on creation.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountViewModel =
        AccountViewModel(
            scope.androidApplication(),
            scope.get<CylaRixServiceKotlinImpl>(),
            scope.get<AuthenticateV3Repository>()
        )
}
