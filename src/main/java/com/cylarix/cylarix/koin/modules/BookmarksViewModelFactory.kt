/*
 * Builds a BookmarksViewModel from the Koin scope it runs in: the application comes from the
 * Android context registered with Koin, and the service and both repositories are resolved by
 * type, so a missing definition makes the build fail.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.repositories.rewards.RewardSystemRepository
import com.cylarix.cylarix.view4.bookmarks.BookmarksViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookmarksViewModelFactory : Function2<Scope, ParametersHolder, BookmarksViewModel> {
    override fun invoke(viewModelScope: Scope, parameters: ParametersHolder): BookmarksViewModel {
        val application = viewModelScope.androidApplication()
        val service: CylaRixServiceKotlinImpl = viewModelScope.get()
        val rewardSystemRepository: RewardSystemRepository = viewModelScope.get()
        val authenticateRepository: AuthenticateV3Repository = viewModelScope.get()
        // Arguments are positional, so their order must match the constructor's own parameter
        // order.
        return BookmarksViewModel(application, service, rewardSystemRepository, authenticateRepository)
    }
}
