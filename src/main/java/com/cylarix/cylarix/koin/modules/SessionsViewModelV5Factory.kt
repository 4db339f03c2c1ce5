/*
 * Builds the view5 SessionsViewModel from the Koin scope, passing the application from Koin's
 * Android context and the service resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view5.coachScheduling.SessionsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The import picks the view5 class, so this factory and SessionsViewModelFactory yield different
 * types despite the shared name.
 */
internal object SessionsViewModelV5Factory : Function2<Scope, ParametersHolder, SessionsViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): SessionsViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        return SessionsViewModel(application, service)
    }
}
