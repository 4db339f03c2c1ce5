/*
 * Builds a ChallengeDetailViewModel from the Koin scope it is invoked in. The application comes
 * from Koin's Android context, and the service plus four repositories are each resolved by type,
 * so every one needs a reachable definition or construction fails before the view model exists.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubRepository
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Function2 of Scope and ParametersHolder has the same shape as a Koin definition lambda that
 * takes the scope as receiver.
 */
internal object ChallengeDetailViewModelFactory : Function2<Scope, ParametersHolder, ChallengeDetailViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): ChallengeDetailViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        val authenticateRepository: AuthenticateV3Repository = viewModelScope.get()
        val trackerStubRepository: TrackerStubRepository = viewModelScope.get()
        val programsRepository: ProgramsRepository = viewModelScope.get()
        // Arguments go in positionally, in the constructor's parameter order.
        return ChallengeDetailViewModel(
            application,
            service,
            rewardSystemRepository,
            authenticateRepository,
            trackerStubRepository,
            programsRepository
        )
    }
}
