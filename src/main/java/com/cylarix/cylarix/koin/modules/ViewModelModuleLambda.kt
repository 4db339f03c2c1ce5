/*
 * Fills a Koin module with factory definitions for the app's view models, one per type. The object
 * is itself a function that takes the Module, so it can be passed wherever a Module.() -> Unit
 * declaration is expected, such as Koin's module builder. It does its work only when that builder
 * invokes it. Each call keys a definition on its explicit type argument, with no qualifier, and
 * binds it to a definition object declared elsewhere. No view model is built here, because Koin
 * runs a factory definition each time its type is requested. Lookups happen at request time, so
 * the order of the calls has no effect.
 */
package com.cylarix.cylarix.koin.modules

import com.cylarix.cylarix.view3.account.AccountViewModel
import com.cylarix.cylarix.view3.calendar.CalendarViewModel
import com.cylarix.cylarix.view3.home.past.PastProgramsViewModel
import com.cylarix.cylarix.view3.quickLinks.QuickLinksViewModel
import com.cylarix.cylarix.view3.redeemRewards.PlaceOrderViewModel
import com.cylarix.cylarix.view3.redeemRewards.RewardsMallViewModel
import com.cylarix.cylarix.view3.tracking.QuickTrackViewModel
import com.cylarix.cylarix.view3.trustedDevice.TrustedDeviceFlowViewModel
import com.cylarix.cylarix.view4.bookmarks.BookmarksViewModel
import com.cylarix.cylarix.view4.challengeDescription.ChallengeDescriptionViewModel
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailViewModel
import com.cylarix.cylarix.view4.challengeDetail.MessageBoardViewModel
import com.cylarix.cylarix.view4.coachScheduling.SessionsViewModel
import com.cylarix.cylarix.view4.deleteAccount.DeleteAccountViewModel
import com.cylarix.cylarix.view4.leaderboard.LeaderboardViewModel
import com.cylarix.cylarix.view4.test.TestViewModel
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

import com.cylarix.cylarix.view4.challengeDetail.ManageParticipantsViewModel

import org.koin.core.module.Module

// Registers every view model as a factory in the root scope.
internal object ViewModelModuleLambda : (Module) -> Unit {
  /**
   * Running this twice on the same Module would declare every type a second time under the same
   * key.
   */
  override fun invoke(module: Module) {
    // Each request runs PastProgramsViewModelFactory again, so two get<PastProgramsViewModel>()
    // calls give two separate instances that share no state.
    module.factory<PastProgramsViewModel>(definition = PastProgramsViewModelFactory)
    module.factory<PlaceOrderViewModel>(definition = PlaceOrderViewModelFactory)
    module.factory<RewardsMallViewModel>(definition = RewardsMallViewModelDefinition)
    module.factory<TrustedDeviceFlowViewModel>(definition = TrustedDeviceFlowViewModelFactory)
    module.factory<QuickTrackViewModel>(definition = QuickTrackViewModelDefinition)
    module.factory<QuickLinksViewModel>(definition = QuickLinksViewModelDefinition)
    module.factory<AccountViewModel>(definition = AccountViewModelDefinition)
    // This key is the view3 CalendarViewModel. The view5 class with the same simple name is
    // registered further down under its full name, with a different definition object.
    module.factory<CalendarViewModel>(definition = CalendarViewModelDefinition)
    // AvailableChallenge, SelfReport, both Coach, the Rewards, University, Activities, Logging and
    // BottomNav view models have no definition object: viewModelModule builds them.
    module.factory<SessionsViewModel>(definition = SessionsViewModelFactory)
    // Fully qualified because SessionsViewModel already refers to the view4 class.
    // The two are distinct keys.
    module.factory<com.cylarix.cylarix.view5.coachScheduling.SessionsViewModel>(definition = SessionsViewModelV5Factory)
    module.factory<ChallengeDescriptionViewModel>(definition = ChallengeDescriptionViewModelFactory)
    module.factory<YouScreenViewModel>(definition = YouScreenViewModelFactory)
    module.factory<BookmarksViewModel>(definition = BookmarksViewModelFactory)
    // Kotlin names are case-sensitive, so this view4 LeaderboardViewModel and the view5
    // LeaderBoardViewModel registered later are different classes with different keys.
    module.factory<LeaderboardViewModel>(definition = LeaderboardViewModelFactory)
    module.factory<TestViewModel>(definition = TestViewModelFactory)
    module.factory<ChallengeDetailViewModel>(definition = ChallengeDetailViewModelFactory)
    // This is the view4 MessageBoardViewModel. The view5 class of the same simple name is
    // registered below under its full name, with MessageBoardViewModelDefinition rather than this
    // factory.
    module.factory<MessageBoardViewModel>(definition = MessageBoardViewModelFactory)
    module.factory<ManageParticipantsViewModel>(definition = ManageParticipantsViewModelFactory)
    // The imported DeleteAccountViewModel is the view4 class. The next line reaches the view5
    // class of the same simple name only through its full name.
    module.factory<DeleteAccountViewModel>(definition = DeleteAccountViewModelDefinition)
    module.factory<com.cylarix.cylarix.view5.account.settings.deleteAccount.DeleteAccountViewModel>(definition = DeleteAccountViewModelV5Definition)
    module.factory<PasswordSettingsViewModel>(definition = PasswordSettingsViewModelDefinition)
    module.factory<AddFitnessEntryViewModel>(definition = AddFitnessEntryViewModelDefinition)
    module.factory<HomeViewModel>(definition = HomeViewModelDefinition)
    module.factory<AccountActivityViewModel>(definition = AccountActivityViewModelDefinition)
    module.factory<SettingsActivityViewModel>(definition = SettingsActivityViewModelDefinition)
    module.factory<CommunicationPreferencesViewModel>(definition = CommunicationPreferencesViewModelDefinition)
    module.factory<ProfileActivityViewModel>(definition = ProfileActivityViewModelDefinition)
    module.factory<CoursesViewModel>(definition = CoursesViewModelDefinition)
    module.factory<LoginViewModel>(definition = LoginViewModelFactory)
    module.factory<AnnouncementsViewModel>(definition = AnnouncementsViewModelFactory)
    // The view5 activity detail screen also has its own LeaderBoard, message board, tracker,
    // reminders and peer-to-peer view models, each registered further down as a separate key.
    module.factory<ActivityDetailViewModel>(definition = ActivityDetailViewModelFactory)
    module.factory<RedesignActivitiesViewModel>(definition = RedesignActivitiesViewModelFactory)
    module.factory<ResourcesViewModel>(definition = ResourcesViewModelFactory)
    module.factory<WebScreenViewModel>(definition = WebScreenViewModelFactory)
    module.factory<VerificationFlowViewModel>(definition = VerificationFlowViewModelFactory)
    module.factory<LeaderBoardViewModel>(definition = LeaderBoardViewModelFactory)
    module.factory<DevicesViewModel>(definition = DevicesViewModelFactory)
    // The full name is needed here because the imports bind the simple name CalendarViewModel to
    // the view3 class. Without it, this line would register a second definition for the view3
    // type.
    module.factory<com.cylarix.cylarix.view5.devicesCalendar.calendar.CalendarViewModel>(definition = CalendarViewModelFactory)
    module.factory<DevicesAuthorizationViewModel>(definition = DevicesAuthorizationViewModelDefinition)
    // The full name is needed for the same reason: the simple name MessageBoardViewModel already
    // refers to the view4 class.
    module.factory<com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard.MessageBoardViewModel>(definition = MessageBoardViewModelDefinition)
    module.factory<TrackerBottomSheetViewModel>(definition = TrackerBottomSheetViewModelDefinition)
    module.factory<RemindersViewModel>(definition = RemindersViewModelDefinition)
    module.factory<PersonalChallengesViewModel>(definition = PersonalChallengesViewModelDefinition)
    module.factory<JoinActivityDetailViewModel>(definition = JoinActivityDetailViewModelDefinition)
    module.factory<JoinActivityBottomSheetViewModel>(definition = JoinActivityBottomSheetViewModelDefinition)
    // PeerToPeerViewModel, from the personal challenges detail package, and
    // PeerToPeerActivityViewModel, from the activity detail sub-screens, are different types with
    // their own definitions.
    module.factory<PeerToPeerViewModel>(definition = PeerToPeerViewModelDefinition)
    // A new view model needs its own line here with its type and definition. Without one, Koin
    // cannot resolve that type, and the failure shows only when the type is first requested.
    module.factory<PeerToPeerActivityViewModel>(definition = PeerToPeerActivityViewModelDefinition)
  }
}
