/*
 * Koin definition that builds the DeleteAccountViewModel from the view4 package. It needs only the
 * application and the service implementation taken from the scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view4.deleteAccount.DeleteAccountViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteAccountViewModelDefinition : Function2<Scope, ParametersHolder, DeleteAccountViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAccountViewModel {
        // Another definition builds a same-named class from a different package. The import
        // decides which one this returns.
        return DeleteAccountViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
        )
    }
}
