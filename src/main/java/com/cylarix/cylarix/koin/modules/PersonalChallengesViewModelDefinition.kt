/*
 * Gives Koin the construction recipe for PersonalChallengesViewModel: the Android application plus
 * CylaRixNetwork3Service and TokenRefreshHelper from the scope.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PersonalChallengesViewModelDefinition :
    Function2<Scope, ParametersHolder, PersonalChallengesViewModel> {
    /**
     * Constructs a new view model on each call and leaves params unread. If either service cannot
     * be resolved, it throws before the constructor is reached.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PersonalChallengesViewModel {
        return PersonalChallengesViewModel(
            scope.androidApplication(),
            scope.get<CylaRixNetwork3Service>(),
            scope.get<TokenRefreshHelper>()
        )
    }
}
