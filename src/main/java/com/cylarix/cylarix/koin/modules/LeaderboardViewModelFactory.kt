/*
 * Builds a LeaderboardViewModel from the Koin scope, taking the application from Koin's Android
 * context and resolving the service and both repositories by type, each of which must have a
 * definition reachable from that scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view4.leaderboard.LeaderboardViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeaderboardViewModelFactory : Function2<Scope, ParametersHolder, LeaderboardViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): LeaderboardViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        val authenticateRepository: AuthenticateV3Repository = viewModelScope.get()
        // The four values go in positionally, matching the constructor's parameter order.
        return LeaderboardViewModel(application, service, rewardSystemRepository, authenticateRepository)
    }
}
