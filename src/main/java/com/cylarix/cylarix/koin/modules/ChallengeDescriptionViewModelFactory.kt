/*
 * Builds a ChallengeDescriptionViewModel from the Koin scope, resolving the application, the
 * service and two repositories by type and taking two String values from the caller's parameters.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view4.challengeDescription.ChallengeDescriptionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengeDescriptionViewModelFactory : Function2<Scope, ParametersHolder, ChallengeDescriptionViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): ChallengeDescriptionViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        val appDataRepository: AppDataRepository = viewModelScope.get()
        // Parameters are read by position, so the caller must pass at least two and both must be
        // Strings or the lookup fails; index 0 becomes the fifth constructor argument and index 1
        // the sixth.
        val firstArgument: String = parameters.get(0)
        val secondArgument: String = parameters.get(1)
        return ChallengeDescriptionViewModel(
            application,
            service,
            rewardSystemRepository,
            appDataRepository,
            firstArgument,
            secondArgument
        )
    }
}
