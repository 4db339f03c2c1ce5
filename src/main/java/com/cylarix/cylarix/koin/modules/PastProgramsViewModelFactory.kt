/*
 * Builds a PastProgramsViewModel from the Koin scope, taking the application from Koin's Android
 * context and resolving the service, reward repository and programs repository by type.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view3.home.past.PastProgramsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PastProgramsViewModelFactory : Function2<Scope, ParametersHolder, PastProgramsViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): PastProgramsViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        val programsRepository: ProgramsRepository = viewModelScope.get()
        // Arguments are positional, so this order must track the constructor's; each lookup above
        // fails if its type has no definition in reach.
        return PastProgramsViewModel(application, service, rewardSystemRepository, programsRepository)
    }
}
