/*
 * Wraps Koin's ViewModel resolution in a no-argument function, tying LoginViewModel2 to the
 * activity's ViewModelStore and Koin scope.
 */
package com.cylarix.cylarix.view3.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves LoginViewModel2 for LoginActivity, falling back to the activity's default creation extras.
internal class LoginActivityViewModelProvider(private val activity:ComponentActivity,
                                              private val qualifier:Qualifier?,
                                              private val extrasProducer:(() -> CreationExtras?)?,
                                              private val parameters:(() -> ParametersHolder)?) :
    Function0<LoginViewModel2> {
    /**
     * The instance is kept in the activity's ViewModelStore, so repeated calls return the same
     * LoginViewModel2 while that store lives; extras come from extrasProducer unless it is absent
     * or yields null, in which case the activity's default creation extras are used.
     */
    override fun invoke() = resolveViewModel(LoginViewModel2::class,
        activity.viewModelStore,
        extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = activity.getKoinScope(),
        parameters = parameters)
    
}
