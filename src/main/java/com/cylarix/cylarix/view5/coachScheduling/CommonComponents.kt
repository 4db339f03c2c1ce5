/*
 * Provides the building blocks of the coach booking flow: sample data for previews, a black top
 * bar with a close icon, a header that stacks a progress bar, a back arrow and a title, a
 * full-width bottom action button, an exit-confirmation dialog, and a NavHost that wires five
 * booking routes. Header, NavBar and ProgressBar take a CoachSchedulingScreen, which picks the
 * highlighted progress segment and which analytics event a back or close tap records before the
 * caller's callback runs. Dialog visibility and button enablement come in as parameters, so those
 * pieces keep no state of their own. The NavHost parses ids from each route and passes them to its
 * screen, together with one shared CoachViewModel.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import java.time.LocalDateTime
import org.koin.androidx.compose.koinViewModel

/**
 * Three SessionType samples with ids "1" to "3"; the fourth argument of each matches the minute
 * count written in its header text (60, 30, 30).
 */
val composePreviewsSessionTypes = listOf(
    SessionType("1", "Intake Session (60 minutes)", "This is the description for the intake sessions. This is a maximum of 100 characters which is nifty.", 60),
    SessionType("2", "Follow up Session (30 minutes)", "This is the description for the follow up session. Maybe you should follow up with your coach today.", 30),
    SessionType("3", "Quick Check-Up (30 minutes)", "This is a check up session. Very Simple.", 30)
)

/**
 * Twelve CoachData samples with ids "1" to "12". The first two pass an empty second argument and
 * the other ten pass a URL, so previews can show both kinds of entry.
 */
var composePreviewsCoaches = arrayListOf(
    CoachData(
        "1",
        "",
        "Any available coach"
    ),
    CoachData(
        "2",
        "",
        "Empty Coach Image"
    ),
    CoachData(
        "3",
        "https://avatars.example/coach-3.png",
        "Avery Placeholder"
    ),
    CoachData(
        "4",
        "https://avatars.example/coach-4.png",
        "Blair Placeholder"
    ),
    CoachData(
        "5",
        "https://avatars.example/coach-5.png",
        "Casey Placeholder"
    ),
    CoachData(
        "6",
        "https://avatars.example/coach-6.png",
        "Dana Placeholder"
    ),
    CoachData(
        "7",
        "https://avatars.example/coach-7.png",
        "Ellis Placeholder"
    ),
    CoachData(
        "8",
        "https://avatars.example/coach-8.png",
        "Finley Placeholder"
    ),
    CoachData(
        "9",
        "https://avatars.example/coach-9.png",
        "Harper Placeholder"
    ),
    CoachData(
        "10",
        "https://avatars.example/coach-10.png",
        "Indigo Placeholder"
    ),
    CoachData(
        "11",
        "https://avatars.example/coach-11.png",
        "Jordan Placeholder"
    ),
    CoachData(
        "12",
        "https://avatars.example/coach-12.png",
        "Morgan Placeholder"
    )
)

/**
 * Six CoachingSession samples. Each one pairs a fixed ISO-8601 UTC string with
 * LocalDateTime.now(), which is evaluated once, when this top-level list is initialized. The
 * second value therefore holds that load moment and does not match the string's time.
 */
val composePreviewsCoachDates2 = listOf(
    CoachingSession("2022-11-08T16:16:51.653Z" , LocalDateTime.now()),
    CoachingSession("2022-11-08T16:26:51.653Z" , LocalDateTime.now()),
    CoachingSession("2022-11-08T16:36:51.653Z" , LocalDateTime.now()),
    CoachingSession("2022-11-08T16:46:51.653Z" , LocalDateTime.now()),
    CoachingSession("2022-11-08T16:56:51.653Z" , LocalDateTime.now()),
    CoachingSession("2022-11-08T17:16:51.653Z" , LocalDateTime.now())
)

/**
 * Three upcoming-session samples built with named arguments. In each entry, the Outlook and Google
 * calendar links encode the same start and end as startDate and endDate. Google's link uses the
 * compact form without dashes or colons, joined by a slash.
 */
val composePreviewUpcomingSessions = arrayListOf(
    UpcomingCoachingSessionsResponseData(
        id = "CoachEntry-Id-2b6ef439-ac5f-4c05-9850-ce3443ad6945",
        sessionTypeHeader = "Intro Session (30 minutes)",
        startDate = "2022-11-17T15:00:00Z",
        endDate = "2022-11-17T15:30:00Z",
        coachProfileImageUrl = "",
        coachName = "factory 1",
        coachUserId = "User-Id-69956544-429c-4f82-bf68-10f973974844",
        outlookUrl = "https://outlook.live.com/owa/?path=/calendar/action/compose&rru=addevent&startdt=2022-11-17T15:00:00Z&enddt=2022-11-17T15:30:00Z&subject=Upcoming+Session+with+factory+1&location=&body=",
        googleCalendarUrl = "https://calendar.google.com/calendar/r/eventedit?text=Upcoming+Session+with+factory+1&dates=20221117T150000Z/20221117T153000Z&location=&details=",
        signedS3ICSUrl = "https://coaching-ics.example/CoachEntry-Id-2b6ef439-ac5f-4c05-9850-ce3443ad6945.ics"
        ),
    UpcomingCoachingSessionsResponseData(
        id = "CoachEntry-Id-44794788-8d26-4334-aa95-5b1627a42026",
        sessionTypeHeader = "50 Character Test Really long name session type it (30 minutes)",
        startDate = "2022-11-08T15:30:00Z",
        endDate = "2022-11-08T16:00:00Z",
        coachProfileImageUrl = "",
        coachName = "Kai Example",
        coachUserId = "User-Id-3059858f-dfa9-49d4-afd6-b908375c2d6e",
        outlookUrl = "https://outlook.live.com/owa/?path=/calendar/action/compose&rru=addevent&startdt=2022-11-08T15:30:00Z&enddt=2022-11-08T16:00:00Z&subject=Upcoming+Session+with+Kai+Example&location=&body=",
        googleCalendarUrl = "https://calendar.google.com/calendar/r/eventedit?text=Upcoming+Session+with+Kai+Example&dates=20221108T153000Z/20221108T160000Z&location=&details=",
        signedS3ICSUrl = "https://coaching-ics.example/CoachEntry-Id-44794788-8d26-4334-aa95-5b1627a42026.ics?"
    ),
    UpcomingCoachingSessionsResponseData(
        id = "CoachEntry-Id-4280de47-ce6f-4ddd-8455-6a76e3b51c3c",
        sessionTypeHeader = "50 Character Test Really long name session type it (30 minutes)",
        startDate = "2022-11-09T16:15:00Z",
        endDate = "2022-11-09T16:45:00Z",
        coachProfileImageUrl = "",
        coachName = "Lane Example",
        coachUserId = "User-Id-3a58ff5d-aec5-4f8c-ae8d-ebaee4a10180",
        outlookUrl = "https://outlook.live.com/owa/?path=/calendar/action/compose&rru=addevent&startdt=2022-11-09T16:15:00Z&enddt=2022-11-09T16:45:00Z&subject=Upcoming+Session+with+Lane+Example&location=&body=",
        googleCalendarUrl = "https://calendar.google.com/calendar/r/eventedit?text=Upcoming+Session+with+Lane+Example&dates=20221109T161500Z/20221109T164500Z&location=&details=",
        signedS3ICSUrl = "https://coaching-ics.example/CoachEntry-Id-4280de47-ce6f-4ddd-8455-6a76e3b51c3c.ics?"
    )
)


/**
 * Shows the exit-confirmation dialog whenever showCancelDialog is true. The flag is owned by the
 * caller, who opens and closes the dialog through setShowCancelDialog.
 */
@Composable
fun setupCancel(
    showCancelDialog: Boolean,
    setShowCancelDialog: (Boolean) -> Unit
) {
    // Read during composition, because CompositionLocals are only reachable inside a composable.
    val context = LocalContext.current

    // Back handler that would open the cancel dialog; it is registered disabled
    BackHandler(
        enabled = false,
        onBack = {
            setShowCancelDialog(true)
        })

    // A safe cast, so activity is null when the context is not an Activity. In that case Confirm
    // does nothing, and because the flag is not reset, the dialog stays open.
    val activity = context as? Activity

    // Confirm Exit Modal dialog
    val cancelButton = CommonDialogButton(
        "Cancel",
        CommonColors.secondaryGray,
        { setShowCancelDialog(false) },
    )
    // Confirm finishes the hosting Activity, which closes the whole booking flow instead of
    // navigating back one screen.
    val exitButton = CommonDialogButton(
        "Confirm",
        Color(0xFFB10C0C),
        {
            kotlin.run {
                activity?.finish()
            }
        }
    )
    // Both buttons are rebuilt on every recomposition, but the dialog is emitted only while the
    // flag is true; setting it to false removes the dialog from the tree.
    if (showCancelDialog) {
        CommonDialog(
            "Are you sure?",
            "This will cancel your session",
            cancelButton,
            exitButton
        )
    }
}

/**
 * Renders the header as it looks on the first step, with the back arrow shown; the canClose
 * parameter is not read.
 */
@CoachingPreview
@Composable
fun HeaderPreview(
    canClose: Boolean
){
    Header(
        "Select A Coach",
        true,
        CoachSchedulingScreen.SelectSessionType,
    )
}

/**
 * Stacks the step progress bar, a row holding an optional back arrow and a centred title, and a
 * 3dp divider. onBackButtonClick defaults to a no-op.
 */
@Composable
fun Header(
    text: String,
    backButtonEnabled: Boolean,
    screen: CoachSchedulingScreen,
    onBackButtonClick: () -> Unit = { },
){
    Column (horizontalAlignment = Alignment.CenterHorizontally){
        ProgressBar(screen = screen)
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 25.dp, end = 30.dp)) {
            // The arrow sits at the Box's default top-start position, while the title is centred
            // across the full padded width. The title therefore stays in the same place whether or
            // not the arrow is shown.
            if (backButtonEnabled) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Arrow Back", modifier = Modifier.clickable(
                    onClick = {
                    when (screen){
                        CoachSchedulingScreen.SelectACoach -> {
                            PendoHelper.trackEvent(PendoEvent.Coaching_Select_Coach_Back_Arrow_Button)
                        }
                        CoachSchedulingScreen.SelectATime -> {
                            PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Back_Arrow_Button)
                        }
                        else -> {}
                    }

                    onBackButtonClick()
                }))
            }
            Text(text = text, modifier = Modifier.align(Alignment.Center), style = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.SemiBold
            ))
        }
        Divider(modifier = Modifier.padding(top = 15.dp),
            thickness = 3.dp)
    }
}

/**
 * Draws a 50dp black bar with a centred white title. The leading icon appears only when canClose
 * is true and defaults to a close icon.
 */
@Composable
fun NavBar(
    canClose: Boolean,
    onClickCloseButton: () -> Unit = { },
    navBarIcon: ImageVector = Icons.Default.Close,
    navBarTitle: String = "Book a Session",
    screen: CoachSchedulingScreen
) {
    Box(modifier = Modifier
        .background(Color.Black)
        .height(50.dp)
        .fillMaxWidth()) {
        if (canClose) {
            Icon(imageVector = navBarIcon, contentDescription = "Close", modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterStart)
                .clickable(onClick = {
                    when (screen) {
                        CoachSchedulingScreen.SelectSessionType -> {
                            PendoHelper.trackEvent(PendoEvent.Coaching_Session_X_to_close)
                        }
                        CoachSchedulingScreen.SelectACoach -> {
                            PendoHelper.trackEvent(PendoEvent.Coaching_Select_Coach_X_to_close)
                        }
                        CoachSchedulingScreen.SelectATime -> {
                            PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_X_to_close)
                        }
                        CoachSchedulingScreen.ConfirmationScreen -> {
                            PendoHelper.trackEvent(PendoEvent.Coaching_Confirmed_X_to_close)
                        }
                        else -> {
                        }
                    }
                    onClickCloseButton()
                }), tint = Color.White
            )
        }
        Text(text = navBarTitle, modifier = Modifier.align(Alignment.Center), color = Color.White, style = TextStyle(
            fontFamily = FontFamily.SansSerif, fontSize = 18.sp, fontWeight = FontWeight.Medium
        ))
    }
}

/**
 * Draws three 70dp segments spaced 4dp apart, 218dp in all, and highlights the one for the current
 * step. For example, SelectACoach highlights the middle segment.
 */
@CoachingPreview
@Composable
fun ProgressBar (screen: CoachSchedulingScreen) {
    when (screen) {
        CoachSchedulingScreen.SelectSessionType -> {
            Row(
                modifier = Modifier.padding(top = 20.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
            ) {
                ProgressBarSegment(true)
                ProgressBarSegment(false)
                ProgressBarSegment(false)
            }
        }
        CoachSchedulingScreen.SelectACoach -> {
            Row(
                modifier = Modifier.padding(top = 20.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
            ) {
                ProgressBarSegment(false)
                ProgressBarSegment(true)
                ProgressBarSegment(false)
            }
        }
        CoachSchedulingScreen.SelectATime -> {
            Row(
                modifier = Modifier.padding(top = 20.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
            ) {
                ProgressBarSegment(false)
                ProgressBarSegment(false)
                ProgressBarSegment(true)
            }
        }
        else -> {}
    }
}

@Composable
fun RowScope.ProgressBarSegment(
    highlighted: Boolean
) {

    val baseColor = if (highlighted) CommonColors.primaryBlue else Color(0xFFD9D9D9)
    // compositeOver flattens any transparency in the base colour onto white. The segment then
    // looks the same whatever background sits behind it.
    val color = baseColor.compositeOver(Color.White)

    // The empty Card serves only as a rounded, filled 5dp bar.
    Card(modifier = Modifier
        .height(5.dp)
        .width(70.dp),
        shape = RoundedCornerShape(2.dp),
        backgroundColor = color
    ) { }

}

/**
 * Draws a 60dp full-width action bar with centred white text. When enabled is false it uses a
 * lighter fill and ignores taps.
 */
@Composable
fun BottomButton(
    enabled: Boolean,
    text: String,
    onClick: () -> Unit
) {
    val color = if (enabled) CommonColors.primaryBlue else Color(0xFF90CCF3)
    val modifier = Modifier
        .background(color)
        .height(60.dp)
        .fillMaxWidth()

    // The disabled case leaves out the clickable modifier altogether, so a tap neither calls
    // onClick nor shows a ripple.
    val modifier2 = if (enabled)
        modifier.clickable(
            onClick = onClick
        )
    else
        modifier
    Row(
        modifier = modifier2,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            style = TextStyle(
                color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold
            )
        )
    }
}

/**
 * Preview settings shared by the coaching components.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
annotation class CoachingPreview

/**
 * Hosts the five booking screens of CoachSchedulingActivity. The routes are the ones the screens
 * navigate to; all screens share one CoachViewModel, which carries session types, coaches and
 * times from screen to screen.
 */
@Composable
fun CommonComponentsPreview() {
    // koinViewModel resolves against the current ViewModelStoreOwner. All five destinations below
    // receive this same instance, so the state a screen writes is there for the next one.
    val viewModel: CoachViewModel = koinViewModel()
    val navController = rememberNavController()

    // The start route has an optional query argument. The first screen can open with no session
    // type, or with one already chosen, as in "SelectSessionType?sessionTypeId=2".
    NavHost(
        navController = navController,
        startDestination = "${CoachSchedulingScreen.SelectSessionType.name}?sessionTypeId={sessionTypeId}"
    ) {
        composable(
            "${CoachSchedulingScreen.SelectSessionType.name}?sessionTypeId={sessionTypeId}",
            arguments = listOf(navArgument("sessionTypeId") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            })
        ) {
            SelectSessionTypeScreen(navController, it.arguments?.getString("sessionTypeId"), viewModel)
        }
        // sessionTypeId is a required path segment and so defaults to a string. Only coachId is
        // optional, so "SelectACoach/1" gives sessionTypeId "1" and coachId null.
        composable(
            "${CoachSchedulingScreen.SelectACoach.name}/{sessionTypeId}?coachId={coachId}",
            arguments = listOf(navArgument("coachId") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            })
        ) {
            SelectACoachScreen(navController, it.arguments?.getString("sessionTypeId"), it.arguments?.getString("coachId"), viewModel)
        }
        composable(
            "${CoachSchedulingScreen.SelectATime.name}/{sessionTypeId}/{coachId}?showError={showError}",
            arguments = listOf(navArgument("showError") {
                type = NavType.BoolType
                defaultValue = false
            })
        ) {
            SelectATimeScreen(
                navController,
                it.arguments?.getString("sessionTypeId"),
                it.arguments?.getString("coachId"),
                it.arguments?.getBoolean("showError"),
                viewModel
            )
        }
        // The last two routes have required path arguments only. Navigation to them needs both a
        // session type id and a coach id, or the route will not match.
        composable("${CoachSchedulingScreen.BookingNowScreen.name}/{sessionTypeId}/{coachId}") {
            BookingNowScreen(navController, it.arguments?.getString("sessionTypeId"), it.arguments?.getString("coachId"), viewModel)
        }
        composable("${CoachSchedulingScreen.ConfirmationScreen.name}/{sessionTypeId}/{coachId}") {
            ConfirmationScreen(navController, it.arguments?.getString("sessionTypeId"), it.arguments?.getString("coachId"), viewModel)
        }
    }
}
