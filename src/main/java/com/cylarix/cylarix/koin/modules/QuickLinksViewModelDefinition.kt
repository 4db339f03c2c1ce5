package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.view3.quickLinks.QuickLinksViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs only the application and CylaRixServiceKotlinImpl; parameters are ignored.
 */
internal object QuickLinksViewModelDefinition : Function2<Scope, ParametersHolder, QuickLinksViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): QuickLinksViewModel {
        // Throws at creation if CylaRixServiceKotlinImpl has no definition.
        return QuickLinksViewModel(
            scope.androidApplication(),
            scope.get<CylaRixServiceKotlinImpl>()
        )
    }
}
