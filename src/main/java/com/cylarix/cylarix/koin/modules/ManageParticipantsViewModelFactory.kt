/*
 * Builds a ManageParticipantsViewModel from the Koin scope: the application comes from Koin's
 * Android context, and the service and two repositories are resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import com.cylarix.cylarix.view4.challengeDetail.ManageParticipantsViewModel

internal object ManageParticipantsViewModelFactory : Function2<Scope, ParametersHolder, ManageParticipantsViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): ManageParticipantsViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val authenticateRepository: AuthenticateV3Repository = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        // Here the authentication repository comes before the reward repository, the reverse of
        // the leaderboard and bookmarks factories, because arguments are positional and must
        // follow this constructor's own order.
        return ManageParticipantsViewModel(
            application,
            service,
            authenticateRepository,
            rewardSystemRepository
        )
    }
}
