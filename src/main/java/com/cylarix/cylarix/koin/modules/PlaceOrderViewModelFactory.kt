/*
 * Builds a PlaceOrderViewModel from the Koin scope, combining the application from Koin's Android
 * context with the service and authentication repository, both resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.view3.redeemRewards.PlaceOrderViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaceOrderViewModelFactory : Function2<Scope, ParametersHolder, PlaceOrderViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): PlaceOrderViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val authenticateRepository: AuthenticateV3Repository = viewModelScope.get()
        // The three values go in positionally, in the constructor's parameter order, and a missing
        // definition stops construction before this point.
        return PlaceOrderViewModel(application, service, authenticateRepository)
    }
}
