/*
 * Adapts a Koin scope lookup to a plain no-argument function, so a caller holding only a Function0
 * can get the repository on demand.
 */
package com.cylarix.cylarix.view3.login

import android.content.ComponentCallbacks

import com.cylarix.cylarix.repositories.appData.AppDataRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the AppDataRepository for LoginActivity from its Koin scope.
internal class LoginActivityAppDataRepositoryProvider(private val component:ComponentCallbacks,
                                                      private val qualifier:Qualifier?,
                                                      private val parameters:(() -> ParametersHolder)?) :
    Function0<com.cylarix.cylarix.repositories.appData.AppDataRepository> {
    /**
     * Each call does a fresh lookup in the component's scope; a null qualifier selects the
     * unqualified definition, and the parameters are passed on as a deferred producer.
     */
    override fun invoke() = component.getKoinScope().get<com.cylarix.cylarix.repositories.appData.AppDataRepository>(qualifier, parameters)


}
