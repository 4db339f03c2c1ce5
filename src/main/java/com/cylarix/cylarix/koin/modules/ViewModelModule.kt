/*
 * Registers Koin ViewModel definitions so screens can get their view models with dependencies
 * filled in from the container. Each definition passes the Android Application and resolves every
 * other constructor argument with get(). The services and repositories it asks for must therefore
 * be declared in Koin modules loaded alongside this one, or resolution fails when the view model
 * is first requested.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.view3.home.available.AvailableChallengeViewModel
import com.cylarix.cylarix.view3.login.LoginViewModel2
import com.cylarix.cylarix.view4.activities.ActivitiesViewModel
import com.cylarix.cylarix.view4.bottomNav.BottomNavViewModel
import com.cylarix.cylarix.view4.coachScheduling.CoachViewModel
import com.cylarix.cylarix.view4.logging.LoggingViewModel
import com.cylarix.cylarix.view4.rewards.RewardsViewModel
import com.cylarix.cylarix.view4.selfReport.SelfReportViewModel
import com.cylarix.cylarix.view4.university.UniversityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Building the module only records definitions; no view model or dependency is created until a
 * screen asks for one.
 */
val viewModelModule = module {
    // A viewModel definition hands instances to the AndroidX ViewModel machinery, so one instance
    // lives per owner and survives configuration changes; androidApplication() needs the Android
    // context supplied when Koin was started.
    viewModel { ActivitiesViewModel(
        androidApplication(),
        cylaRixServiceKotlin = get(),
        authenticateV3Repository = get(),
        rewardSystemRepository = get(),
        programsRepository = get(),
        appDataRepository = get()
    ) }
    viewModel { AvailableChallengeViewModel(
        androidApplication(),
        cylaRixServiceKotlin = get(),
        authenticateV3Repository = get(),
        rewardSystemRepository = get(),
        programsRepository = get()
    ) }
    viewModel { BottomNavViewModel(
        androidApplication(),
        cylaRixServiceKotlin = get(),
        authenticateV3Repository = get(),
        rewardSystemRepository = get(),
        cylaRixNetwork3ServiceAuth = get()
    ) }
    viewModel { CoachViewModel(
        androidApplication(),
        cylaRixServiceKotlin = get()
    ) }
    // Fully qualified because this view5 class shares its simple name with the imported view4
    // CoachViewModel.
    viewModel { com.cylarix.cylarix.view5.coachScheduling.CoachViewModel(
        androidApplication(),
        cylaRixServiceKotlin = get()
    ) }
    viewModel { LoggingViewModel(
        androidApplication(),
        cylaRixServiceKotlinImpl = get(),
        authenticateV3Repository = get(),
        appDataRepository = get()
    ) }
    // Named arguments must match constructor parameter names, while get() picks each dependency by
    // the parameter's type.
    viewModel { LoginViewModel2(
        androidApplication(),
        cylaRixServiceKotlin = get(),
        authenticateV3Repository = get(),
        appDataRepository = get(),
        trackerStubRepository = get(),
        cylaRixNetwork3AuthService = get(),
        cylaRixNetwork3Service = get()
    ) }
    viewModel { RewardsViewModel(
        androidApplication(),
        authenticateV3Repository = get(),
        cylaRixServiceKotlin = get(),
        rewardSystemRepository = get(),
        programsRepository = get()
    ) }
    viewModel { com.cylarix.cylarix.view4.rewards.RewardsViewModel(
        androidApplication(),
        authenticateV3Repository = get(),
        cylaRixServiceKotlin = get(),
        rewardSystemRepository = get(),
        programsRepository = get()
    ) }

    // Fully qualified to use the view5 package; it also needs a token refresh helper from the
    // container.
    viewModel { com.cylarix.cylarix.view5.rewards.RewardsViewModel2(
        androidApplication(),
        authenticateV3Repository = get(),
        cylaRixServiceKotlin = get(),
        rewardSystemRepository = get(),
        programsRepository = get(),
        tokenRefreshHelper = get()
    ) }

    viewModel { SelfReportViewModel(
        androidApplication(),
        cylaRixServiceKotlin = get()
    ) }

    viewModel { UniversityViewModel(
        androidApplication(),
        cylaRixServiceKotlinImpl = get()
    ) }

}
