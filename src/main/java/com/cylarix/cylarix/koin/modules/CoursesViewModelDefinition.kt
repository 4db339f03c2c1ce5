/*
 * Koin definition function for CoursesViewModel. It resolves the application, the service
 * implementation and the token refresh helper from the scope. It then passes them under the
 * constructor's own parameter names.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view5.courses.old.list.CoursesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoursesViewModelDefinition : Function2<Scope, ParametersHolder, CoursesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoursesViewModel {
        // The parameter names here differ from the sibling definitions, for example
        // androidApplication and cylaRixServiceKotlinImpl. They must match this constructor's
        // names.
        return CoursesViewModel(
                androidApplication = scope.androidApplication(),
                cylaRixServiceKotlinImpl = scope.get<CylaRixServiceKotlinImpl>(),
                tokenRefreshHelper = scope.get<TokenRefreshHelper>(),
        )
    }
}
