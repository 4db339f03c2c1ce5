/*
 * Assembles a QuickTrackViewModel, the widest definition shown, from the Android application,
 * CylaRixServiceKotlinImpl and five repositories. The repositories cover authentication, rewards,
 * programs, tracker stubs and app data. Every dependency comes from the scope, and params is never
 * read.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.view3.tracking.QuickTrackViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickTrackViewModelDefinition : Function2<Scope, ParametersHolder, QuickTrackViewModel> {

    /**
     * Arguments resolve left to right. For example, with ProgramsRepository unregistered, the
     * first three gets succeed and the call throws at the fourth, so all six registrations must
     * exist for creation to succeed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): QuickTrackViewModel {
        return QuickTrackViewModel(
            scope.androidApplication(),
            scope.get<CylaRixServiceKotlinImpl>(),
            scope.get<AuthenticateV3Repository>(),
            scope.get<RewardSystemRepository>(),
            scope.get<ProgramsRepository>(),
            scope.get<TrackerStubRepository>(),
            scope.get<AppDataRepository>()
        )
    }
}
