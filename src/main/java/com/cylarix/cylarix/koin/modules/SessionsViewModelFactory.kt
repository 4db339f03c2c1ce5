/*
 * Builds the view4 SessionsViewModel from the Koin scope, giving it the application from Koin's
 * Android context and the service resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view4.coachScheduling.SessionsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The import selects the view4 class; a same-named SessionsViewModel in view5 is built by
 * SessionsViewModelV5Factory instead.
 */
internal object SessionsViewModelFactory : Function2<Scope, ParametersHolder, SessionsViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): SessionsViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        return SessionsViewModel(application, service)
    }
}
