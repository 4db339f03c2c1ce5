/*
 * Builds a TestViewModel from the Koin scope, with the application from Koin's Android context and
 * the service and reward repository resolved by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view4.test.TestViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TestViewModelFactory : Function2<Scope, ParametersHolder, TestViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): TestViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        // Arguments are positional and must stay in the constructor's parameter order.
        return TestViewModel(application, service, rewardSystemRepository)
    }
}
