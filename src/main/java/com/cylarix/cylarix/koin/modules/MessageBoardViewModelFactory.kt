/*
 * Builds a MessageBoardViewModel from the Koin scope, pairing the application from Koin's Android
 * context with the service and reward repository resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view4.challengeDetail.MessageBoardViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageBoardViewModelFactory : Function2<Scope, ParametersHolder, MessageBoardViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): MessageBoardViewModel {
        // Fails if Koin was started without an Android context.
        val application = viewModelScope.androidApplication()
        // Both lookups fail when no matching definition is reachable from this scope.
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        return MessageBoardViewModel(application, service, rewardSystemRepository)
    }
}
