/*
 * Supplies RewardsMallViewModel to Koin through the Function2 shape of a definition. Each
 * invocation resolves the application and three dependencies from the received scope. It then
 * passes them by name, in an order that differs from the constructor-parameter order used by the
 * other definitions.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.programs.ProgramsRepository
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds RewardsMallViewModel. authenticateV3Repository is resolved before
 * cylaRixServiceKotlin because named arguments are evaluated in the order written.
 */
object RewardsMallViewModelDefinition : Function2<Scope, ParametersHolder, RewardsMallViewModel> {
    /**
     * The received scope is the source of every lookup. The ParametersHolder is present only to
     * satisfy the Function2 signature.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsMallViewModel {
        return RewardsMallViewModel(
                application = scope.androidApplication(),
                authenticateV3Repository = scope.get<AuthenticateV3Repository>(),
                cylaRixServiceKotlin = scope.get<CylaRixServiceKotlinImpl>(),
                programsRepository = scope.get<ProgramsRepository>(),
        )
    }
}
