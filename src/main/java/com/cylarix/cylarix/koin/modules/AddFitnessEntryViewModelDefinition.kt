/*
 * Supplies AddFitnessEntryViewModel to Koin as a definition function. It has the shape Function2
 * of Scope and ParametersHolder. Each invocation creates a fresh view model. That view model gets
 * the Android application plus four dependencies resolved by type from the calling scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddFitnessEntryViewModelDefinition : Function2<Scope, ParametersHolder, AddFitnessEntryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddFitnessEntryViewModel {
        // androidApplication() throws if no Android context was registered with Koin. Each
        // scope.get likewise throws when its type has no definition, so construction happens only
        // when all five resolve.
        return AddFitnessEntryViewModel(
                application = scope.androidApplication(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                authenticateV3Repository = scope.get<AuthenticateV3Repository>(),
                appDataRepository = scope.get<AppDataRepository>(),
                programsRepository = scope.get<ProgramsRepository>(),
        )
    }
}
