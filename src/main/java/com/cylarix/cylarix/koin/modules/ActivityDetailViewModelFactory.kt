package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories2.entity.EntityRepository
import com.cylarix.cylarix.repositories2.user.UserRepository
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ActivityDetailViewModel takes both CylaRixNetwork3Service and CylaRixServiceKotlinImpl, so
 * the scope needs definitions for both. If either is missing, scope.get throws rather than
 * returning null.
 */
internal object ActivityDetailViewModelFactory : Function2<Scope, ParametersHolder,
    ActivityDetailViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityDetailViewModel =
      ActivityDetailViewModel(scope.androidApplication(), scope.get<CylaRixNetwork3Service>(),
    scope.get<TokenRefreshHelper>(), scope.get<CylaRixServiceKotlinImpl>(),
    scope.get<EntityRepository>(), scope.get<UserRepository>())
}
