/*
 * Lists named event kinds as bare enum constants with no properties or behavior. Blank lines and a
 * few section comments group the constants, and the names mix camel case, snake case and upper
 * case. Every constant is distinct only by its name and its position.
 */
package com.cylarix.cylarix.view3

/**
 * Each constant's ordinal and its place in values() follow declaration order, so inserting or
 * reordering constants shifts them. Renaming a constant changes the string that name and valueOf
 * use.
 */
enum class EventType {
  ShowOnetimePopupOnHomepage,
  GFitButton,
  EnableChallengeJoinButton,

  DismissQuickTrack,

  FitnessFieldUpdated,
  FitnessFieldDurationFocusChange,
  FitnessFieldDistanceFocusChange,

  DismissMultiFitnessQuickTrackDialog,
  DismissFitnessQuickTrackDialog,
  OpenMultiFitnessQuickTrackDialog,

  OnHraCheckSuccess,
  OnHraCheckFailure,

  EnableBiometricsConfirmation,
  OpenBiometricConfirmation,

  EVENT_CASHOUT_REFRESH,
  EVENT_V3_REFRESH_PROGRAM_DETAIL,
  EVENT_FOREGROUND_APP,
  EVENT_BACKGROUND_APP,

  EVENT_REGISTRATION_VALUE_CHANGED,
  EVENT_REGISTRATION_EMAIL_CHANGED,

  EVENT_USER_PROFILE_RESET_PASSWORD,
  EVENT_USER_PROFILE_RESEND_VERIFICATION,
  EVENT_USER_PROFILE_RESEND_TEXTTOOL_VERIFICATION,

  EVENT_HRA_VALUE_CHANGED,
  EVENT_HRA_RESULTS_REFRESH,

  EVENT_UPDATE_TRACKERS,
  EVENT_TOGGLE_SESSIONS,

  EVENT_GROUP_REFRESH,
  EVENT_GROUP_CHOSEN,

  // PROGRAM DETAIL
  EVENT_V3_FINISH_PROGRAM_DETAIL,
  EVENT_V3_REFRESH_TRACKERS,

  // PROGRAM QUIT
  EVENT_V3_PROGRAM_QUIT_CONFIRMED,
  EVENT_V3_CHALLENGE_QUIT,
  EVENT_V3_EVENT_QUIT,

  // V3 BURGER MENU
  BurgerActionAccount,
  BurgerActionUniversity,
  BurgerActionDevices,
  BurgerActionMissionStatement,
  BurgerActionGoShopping,
  BurgerActionLogout,
  BurgerActionHealthProfile,

  EVENT_CALENDAR_FILTER_CHANGED,
  EVENT_CHALLENGE_REFRESH_AVAILABLE_PERSONAL,

  EVENT_USER_PROFILE_MOBILE_NUMBER_SUBMITTED,

  EVENT_UNIVERSITY_VALUE_CHANGED,

  EVENT_USER_PROFILE_VALUE_CHANGED,
  EVENT_USER_PROFILE_UPDATE_FAILED,

  EVENT_PHOTO_NEW,
  EVENT_PHOTO_EXISTING,

  AlternativeChallengeIncomplete,
  AlternativeChallengeCompleted,
  SelfReportCompleted_NoApproval,
  SelfReportCompleted_RequiresApproval,
  SelfReportCompleted_DownloadFile,
  SelfReport_Camera_Permissions_Denied,

  Coaching_Session_booked,
  Bookmark_Added,
  Bookmark_Removed,
  SelfReportShowLoadingIndicator,
  SelfReportHideLoadingIndicator,
  SelfReportSubmissionSuccessful,

  CloseAddFitnessEntry,
  DeleteFitnessEntry,

  Team_Change,

  Force_In_App_Update,

  QUICK_TRACK_TEST,

  CreatedPersonalChallenge,

  /**
   * As the last constant, this one needs no trailing comma, and nothing follows the constant list.
   */
  AnnouncementGoToRewardsScreen
}
