package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.view3.account.AccountViewModel
import com.cylarix.cylarix.view3.calendar.CalendarViewModel
import com.cylarix.cylarix.view3.home.available.AvailableChallengeViewModel
import com.cylarix.cylarix.view3.home.past.PastProgramsViewModel
import com.cylarix.cylarix.view3.quickLinks.QuickLinksViewModel
import com.cylarix.cylarix.view3.redeemRewards.PlaceOrderViewModel
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallViewModel
import com.cylarix.cylarix.view3.tracking.QuickTrackViewModel
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowViewModel
import com.cylarix.cylarix.view4.activities.ActivitiesViewModel
import com.cylarix.cylarix.view4.bookmarks.BookmarksViewModel
import com.cylarix.cylarix.view4.bottomNav.BottomNavViewModel
import com.cylarix.cylarix.view4.challengeDescription.ChallengeDescriptionViewModel
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailViewModel
import com.cylarix.cylarix.view4.challengeDetail.MessageBoardViewModel
import com.cylarix.cylarix.view4.coachScheduling.CoachViewModel
import com.cylarix.cylarix.view4.coachScheduling.SessionsViewModel
import com.cylarix.cylarix.view4.deleteAccount.DeleteAccountViewModel
import com.cylarix.cylarix.view4.leaderboard.LeaderboardViewModel
import com.cylarix.cylarix.view4.logging.LoggingViewModel
import com.cylarix.cylarix.view4.rewards.RewardsViewModel
import com.cylarix.cylarix.view4.selfReport.SelfReportViewModel
import com.cylarix.cylarix.view4.test.TestViewModel
import com.cylarix.cylarix.view4.university.UniversityViewModel
import com.cylarix.cylarix.view4.you.YouScreenViewModel
import com.cylarix.cylarix.view5.account.AccountActivityViewModel
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesViewModel
import com.cylarix.cylarix.view5.account.profile.ProfileActivityViewModel
import com.cylarix.cylarix.view5.account.settings.SettingsActivityViewModel
import com.cylarix.cylarix.view5.account.settings.passwordSettings.PasswordSettingsViewModel
import com.cylarix.cylarix.view5.activities.RedesignActivitiesViewModel
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailViewModel
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel
import com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard.LeaderBoardViewModel
import com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer.PeerToPeerActivityViewModel
import com.cylarix.cylarix.view5.activityDetail.subScreens.reminders.RemindersViewModel
import com.cylarix.cylarix.view5.announcements.AnnouncementsViewModel
import com.cylarix.cylarix.view5.courses.old.list.CoursesViewModel
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesAuthorizationViewModel
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesViewModel
import com.cylarix.cylarix.view5.fullscreenWebview.WebScreenViewModel
import com.cylarix.cylarix.view5.home.HomeViewModel
import com.cylarix.cylarix.view5.login.LoginViewModel
import com.cylarix.cylarix.view5.login.verificationFlows.VerificationFlowViewModel
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityBottomSheetViewModel
import com.cylarix.cylarix.view5.personalChallenges.detail.JoinActivityDetailViewModel
import com.cylarix.cylarix.view5.personalChallenges.detail.PeerToPeerViewModel
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesViewModel
import com.cylarix.cylarix.view5.resources.ResourcesViewModel
import com.cylarix.cylarix.view5.rewards.RewardsViewModel2

import unnamed.ManageParticipantsViewModel

import org.koin.core.module.Module

// Registers every view model as a factory in the root scope.
internal object ViewModelModuleLambda : (Module) -> Unit {
  /**
   * Implementing (Module) -> Unit lets this object be passed wherever Koin expects a Module.() ->
   * Unit declaration block, since Kotlin treats the two function types as interchangeable. Koin
   * keys each factory by its type argument plus qualifier, and none of these registrations has a
   * qualifier, so the type argument alone is the lookup key. Because every entry is a factory,
   * each resolution builds a fresh instance and nothing is cached between requests.
   */
  override fun invoke(module: Module) {
    // Definitions are only stored here, not run, so the order of these lines does not decide
    // construction order. Dependencies are looked up when a view model is first requested.
    module.factory<AvailableChallengeViewModel>(definition = availableChallengeViewModelDefinition)
    module.factory<PastProgramsViewModel>(definition = pastProgramsViewModelDefinition)
    module.factory<PlaceOrderViewModel>(definition = placeOrderViewModelDefinition)
    module.factory<RewardsMallViewModel>(definition = rewardsMallViewModelDefinition)
    module.factory<TrustedDeviceFlowViewModel>(definition = trustedDeviceFlowViewModelDefinition)
    module.factory<QuickTrackViewModel>(definition = quickTrackViewModelDefinition)
    module.factory<QuickLinksViewModel>(definition = quickLinksViewModelDefinition)
    module.factory<AccountViewModel>(definition = accountViewModelDefinition)
    module.factory<CalendarViewModel>(definition = calendarViewModelDefinition)
    module.factory<SelfReportViewModel>(definition = selfReportViewModelDefinition)
    module.factory<CoachViewModel>(definition = coachViewModelDefinition)
    // Fully qualified because the simple name CoachViewModel is already taken by the view4 import.
    // This is a separate class, so it gets its own key and does not replace the registration
    // above.
    module.factory<com.cylarix.cylarix.view5.coachScheduling.CoachViewModel>(definition = view5CoachViewModelDefinition)
    module.factory<RewardsViewModel>(definition = rewardsViewModelDefinition)
    module.factory<RewardsViewModel>(definition = rewardsViewModelDefinition2)
    module.factory<RewardsViewModel2>(definition = rewardsViewModel2Definition)
    module.factory<UniversityViewModel>(definition = universityViewModelDefinition)
    module.factory<ActivitiesViewModel>(definition = activitiesViewModelDefinition)
    module.factory<LoggingViewModel>(definition = loggingViewModelDefinition)
    module.factory<BottomNavViewModel>(definition = bottomNavViewModelDefinition)
    module.factory<SessionsViewModel>(definition = sessionsViewModelDefinition)
    // Fully qualified for the same reason: SessionsViewModel already refers to the view4 class.
    // The two are distinct keys.
    module.factory<com.cylarix.cylarix.view5.coachScheduling.SessionsViewModel>(definition = view5SessionsViewModelDefinition)
    module.factory<ChallengeDescriptionViewModel>(definition = challengeDescriptionViewModelDefinition)
    module.factory<YouScreenViewModel>(definition = youScreenViewModelDefinition)
    module.factory<BookmarksViewModel>(definition = bookmarksViewModelDefinition)
    // This class differs from the LeaderBoardViewModel registered further down only in letter
    // case. The two are separate types and keys, so a request must name the exact one.
    module.factory<LeaderboardViewModel>(definition = leaderboardViewModelDefinition)
    module.factory<TestViewModel>(definition = testViewModelDefinition)
    module.factory<ChallengeDetailViewModel>(definition = challengeDetailViewModelDefinition)
    module.factory<MessageBoardViewModel>(definition = messageBoardViewModelDefinition)
    module.factory<ManageParticipantsViewModel>(definition = manageParticipantsViewModelDefinition)
    module.factory<DeleteAccountViewModel>(definition = deleteAccountViewModelDefinition)
    // Fully qualified because DeleteAccountViewModel is imported from view4. This view5 class is
    // registered under its own key.
    module.factory<com.cylarix.cylarix.view5.account.settings.deleteAccount.DeleteAccountViewModel>(definition = view5DeleteAccountViewModelDefinition)
    module.factory<PasswordSettingsViewModel>(definition = passwordSettingsViewModelDefinition)
    module.factory<AddFitnessEntryViewModel>(definition = addFitnessEntryViewModelDefinition)
    module.factory<HomeViewModel>(definition = homeViewModelDefinition)
    module.factory<AccountActivityViewModel>(definition = accountActivityViewModelDefinition)
    module.factory<SettingsActivityViewModel>(definition = settingsActivityViewModelDefinition)
    module.factory<CommunicationPreferencesViewModel>(definition = communicationPreferencesViewModelDefinition)
    module.factory<ProfileActivityViewModel>(definition = profileActivityViewModelDefinition)
    module.factory<CoursesViewModel>(definition = coursesViewModelDefinition)
    module.factory<LoginViewModel>(definition = loginViewModelDefinition)
    module.factory<AnnouncementsViewModel>(definition = announcementsViewModelDefinition)
    module.factory<ActivityDetailViewModel>(definition = activityDetailViewModelDefinition)
    module.factory<RedesignActivitiesViewModel>(definition = redesignActivitiesViewModelDefinition)
    module.factory<ResourcesViewModel>(definition = resourcesViewModelDefinition)
    module.factory<WebScreenViewModel>(definition = webScreenViewModelDefinition)
    module.factory<VerificationFlowViewModel>(definition = verificationFlowViewModelDefinition)
    // Capital B: this is the activityDetail sub-screen class, not the view4 LeaderboardViewModel
    // registered earlier.
    module.factory<LeaderBoardViewModel>(definition = leaderBoardViewModelDefinition)
    module.factory<DevicesViewModel>(definition = devicesViewModelDefinition)
    // Fully qualified because CalendarViewModel already refers to view3.calendar. This
    // devicesCalendar class has its own key.
    module.factory<com.cylarix.cylarix.view5.devicesCalendar.calendar.CalendarViewModel>(definition = view5CalendarViewModelDefinition)
    module.factory<DevicesAuthorizationViewModel>(definition = devicesAuthorizationViewModelDefinition)
    // Fully qualified because MessageBoardViewModel already refers to view4.challengeDetail. This
    // sub-screen class is registered separately.
    module.factory<com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard.MessageBoardViewModel>(definition = view5MessageBoardViewModelDefinition)
    module.factory<TrackerBottomSheetViewModel>(definition = trackerBottomSheetViewModelDefinition)
    module.factory<RemindersViewModel>(definition = remindersViewModelDefinition)
    module.factory<PersonalChallengesViewModel>(definition = personalChallengesViewModelDefinition)
    module.factory<JoinActivityDetailViewModel>(definition = joinActivityDetailViewModelDefinition)
    module.factory<JoinActivityBottomSheetViewModel>(definition = joinActivityBottomSheetViewModelDefinition)
    // PeerToPeerViewModel and PeerToPeerActivityViewModel on the next line come from different
    // packages and are separate keys. Requesting one never yields the other.
    module.factory<PeerToPeerViewModel>(definition = peerToPeerViewModelDefinition)
    module.factory<PeerToPeerActivityViewModel>(definition = peerToPeerActivityViewModelDefinition)
  }
}
