/*
 * Shows the user's upcoming coaching sessions as a list in which each entry has a date, a time, a
 * coach, calendar links and a cancel action. ManageUpcomingSessions reads the list from
 * SessionsViewModel and hands it to ManageUpcomingSessionsContent, which draws a banner and then
 * either one UpcomingSessionsRow per session or an empty-state placeholder. Each row keeps its own
 * confirmation-dialog flag and shows the dialog through setupCancelSession. Confirming calls
 * viewModel.cancelSession with the screen-level setShowSnackBar callback. When that callback sets
 * the flag to true, the content composable launches a coroutine that clears the flag and shows the
 * "canceled" snackbar.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.outlined.Event
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.BookSessionResponseData
import com.cylarix.cylarix.network2.BookSessionResponseSession
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponseData
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ManageUpcomingSessions() {
    // Get session data from model
    val model = koinViewModel<SessionsViewModel>()
    // Each composition overwrites this state with the model's current list, so it never keeps a
    // value the model no longer holds.
    var sessions by remember { mutableStateOf(ArrayList<UpcomingCoachingSessionsResponseData>()) }
    // While upcomingSessions is null, nothing is composed, not even the nav bar, so the screen
    // stays blank until the model supplies data.
    val upcomingSessions = model.data.value.upcomingSessions
    
    if (upcomingSessions != null) {
        // A null data field becomes an empty list, which sends the content to the
        // NoUpcomingSessions branch rather than skipping it.
        sessions = upcomingSessions.data ?: ArrayList()
        ManageUpcomingSessionsContent(sessions, model)
    }
}

@Composable
fun ManageUpcomingSessionsContent(listOfSessions: List<UpcomingCoachingSessionsResponseData>, viewModel: SessionsViewModel) {
    // The safe cast yields null when the context is not an Activity; the back button's
    // activity?.finish() then does nothing.
    val activity = LocalContext.current as? Activity
    var snackBarHostState = remember { SnackbarHostState() }
    // This flag is the bridge from the view model's cancel callback to the snackbar: rows receive
    // setShowSnackBar, cancelSession is given it, and setting it true makes the block at the
    // bottom of the content run.
    var showSnackBar by remember { mutableStateOf(false) }
    val setShowSnackBar = { show: Boolean -> showSnackBar = show }
    // The scope belongs to this composition, so a snackbar coroutine still running is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            NavBar(
                true,
                { activity?.finish() },
                Icons.Filled.ArrowBack,
                stringResource(R.string.coaching_upcoming_sessions),
                CoachSchedulingScreen.ManageUpcomingSessions
            )
        },

        snackbarHost = { CancelSnackBar(snackBarHostState) }

    ) {
            // add upcoming session items
        if (listOfSessions.isNotEmpty()) {
            // The banner appears in both branches, so only the part below it changes between the
            // list and the empty state.
            Column {
                // banner
                ManageUpcomingSessionsBanner()

                LazyColumn {
                    // No key is given, so each row's remembered dialog flag belongs to its
                    // position in the list rather than to a session id.
                    items(listOfSessions) { data ->
                        UpcomingSessionsRow(data, viewModel, setShowSnackBar)
                    }
                }
            }

        } else {
            Column {
                // banner
                ManageUpcomingSessionsBanner()

                NoUpcomingSessions()
            }
        }

        // The coroutine first sets the flag back to false, which triggers a recomposition in which
        // this branch is skipped. showSnackbar then suspends until the snackbar is dismissed or
        // times out. The message is resolved outside the coroutine because stringResource is
        // composable and cannot be called inside launch.
        if (showSnackBar) {
            val message = stringResource(R.string.coaching_session_canceled)
            scope.launch {
                setShowSnackBar(false)
                snackBarHostState.showSnackbar(message)
            }
        }
    }
}


@Composable
fun CancelSnackBar(
    snackBarHostState: SnackbarHostState
) {
    // The host displays whatever showSnackbar queues on the shared state and renders it with the
    // default Snackbar.
    SnackbarHost(hostState = snackBarHostState) { snackbarData ->
        Snackbar(snackbarData = snackbarData)
    }
}

// Banner for upcoming sessions
@Composable
fun ManageUpcomingSessionsBanner() {
    Row(
        modifier = Modifier.padding(start = 30.dp, top = 30.dp, end = 30.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The drawable is tinted with the brand color, so the icon follows ComposeBrandHelper
        // rather than the colors stored in the SVG.
        Image(
            painter = painterResource(id = R.drawable.svg_coach_manage_sessions),
            contentDescription = "Manage Sessions Icon",
            colorFilter = ColorFilter.tint(ComposeBrandHelper.composeBrandingColor)
        )

        Text(
            text = stringResource(id = R.string.coaching_manage_upcoming_sessions),
            modifier = Modifier.padding(start = 30.dp),
            color = colorResource(id = R.color.primary_text_color),
            style = TextStyle(fontFamily = FontFamily.SansSerif, fontSize = 18.sp)
        )
    }
}


/**
 * Both buttons are rebuilt on every composition, but CommonDialog is emitted only while
 * showCancelDialog is true. Each button closes the dialog through setShowCancelDialog.
 */
@Composable
fun setupCancelSession(
    showCancelDialog: Boolean,
    data: UpcomingCoachingSessionsResponseData,
    viewModel: SessionsViewModel,
    setShowCancelDialog: (Boolean) -> Unit,
    setShowSnackBar: (Boolean) -> Unit
) {
    val activity = LocalContext.current as? Activity

    val negativeButtonData = CommonDialogButton(
        text = stringResource(id = R.string.general_cancel),
        color = CommonColors.secondaryGray,
        onClick = { setShowCancelDialog(false) },
    )

    // Confirm passes the session id and setShowSnackBar to the view model, so the model decides
    // when the snackbar appears. The dialog is closed as soon as cancelSession returns, without
    // waiting for any result.
    val positiveButtonData = CommonDialogButton(
        text = stringResource(id = R.string.general_confirm),
        color = Color(0xFFB10C0C),
        onClick = {
            // cancel the upcoming session
            viewModel.cancelSession(data.id, setShowSnackBar)

            setShowCancelDialog(false)

        }
    )

    if (showCancelDialog) {
        CommonDialog(
            stringResource(id = R.string.coaching_dialog_title),
            stringResource(id = R.string.coaching_dialog_text),
            negativeButtonData,
            positiveButtonData
        )
    }
}


// Displays the user's upcoming coaching session data
@Composable
fun UpcomingSessionsRow(
    data: UpcomingCoachingSessionsResponseData,
    viewModel: SessionsViewModel,
    setShowSnackBar: (Boolean) -> Unit
) {
    // Each row keeps its own flag: tapping the cancel text sets it, and either dialog button
    // clears it.
    var showCancelDialog by remember { mutableStateOf(false) }
    val setShowCancelDialog = { show: Boolean -> showCancelDialog = show }

    // This is called on every composition before the row layout; it emits nothing while the flag
    // is false.
    setupCancelSession(showCancelDialog, data, viewModel, setShowCancelDialog, setShowSnackBar)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 50.dp, top = 40.dp, end = 50.dp, bottom = 40.dp)
    ) {
        // Session text
        Text(
            text = data.sessionTypeHeader,
            style = TextStyle(
                color = colorResource(id = R.color.primary_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        )

        // Time row
        SessionTime(data)

        // Coach name row
        Row(
            modifier = Modifier.padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's coach fields are packed into CoachData for the profile icon, which is
            // drawn at 25.dp.
            val coachData = CoachData(
                data.coachUserId,
                data.coachProfileImageUrl,
                data.coachName
            )

            CoachProfileIcon(coachData, 25.dp, true)

            Text(
                text = data.coachName,
                modifier = Modifier.padding(start = 12.dp),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp
                )
            )
        }

        // Add to calendar
        val bookSessionResponse = BookSessionResponseSession(
            data.sessionTypeHeader,
            true,
            0,
            data.id,
            data.sessionTypeHeader,
            data.startDate,
            data.endDate,
            data.coachProfileImageUrl,
            data.coachName,
            data.coachUserId,
            data.outlookUrl,
            data.googleCalendarUrl,
            data.signedS3ICSUrl
        )

        // AddToCalendar takes a booking response, so the upcoming session is repackaged into
        // BookSessionResponseSession. sessionTypeHeader fills two positions, fixed true and 0
        // values fill others, and the Outlook, Google Calendar and ICS URLs are carried over. The
        // result is wrapped in BookSessionResponseData with true.
        AddToCalendar(
            CoachSchedulingScreen.ManageUpcomingSessions,
            bookingResponse = BookSessionResponseData(bookSessionResponse, true),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
        )

        // cancel upcoming session
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp),
            contentAlignment = Alignment.Center)
        {
            // A tap logs the Pendo cancel event before setting the flag; the recomposition that
            // follows makes setupCancelSession show the dialog.
            Text(text = stringResource(id = R.string.coaching_cancel_session),
                modifier = Modifier.clickable {
                    // The event is tracked whenever the dialog is opened, whether or not the user
                    // later confirms.
                    PendoHelper.trackEvent(PendoEvent.Upcoming_Sessions_Cancel_Session)
                    // show the cancel confirmation dialog
                    showCancelDialog = true
                },
                style = TextStyle(
                    color = colorResource(id = R.color.error_red),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}

// Handles session time icons and text
@Composable
fun SessionTime(data: UpcomingCoachingSessionsResponseData) {
    // startDate is converted once from the server format to local date-time, and both the date
    // text and the time text format this same value.
    val time = DateTimeUtil.serverDateToLocalDateTime(data.startDate)
    // Two rows aligned CenterStart and CenterEnd inside one full-width Box put the date at the
    // left and the time at the right on the same line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Outlined.Event,
                contentDescription = "Calendar Event Icon",
                tint = CommonColors.secondaryGray
            )

            // The pattern gives the full month name, a two-digit day and a four-digit year;
            // ofPattern without a locale uses the device's default locale for the month name.
            Text(
                text = time.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy")),
                modifier = Modifier.padding(start = 10.dp),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.Schedule,
                contentDescription = "Session Time Icon",
                tint = CommonColors.primaryGray
            )

            // "h:mm a" gives the hour without a leading zero and the AM/PM marker; for example,
            // 21:05 local time shows as "9:05 PM".
            Text(
                text = time.format(DateTimeFormatter.ofPattern("h:mm a")),
                modifier = Modifier.padding(start = 10.dp),
                style = TextStyle(
                    fontFamily = FontFamily.SansSerif,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Composable
fun NoUpcomingSessions() {
    // The placeholder text sits between two 1.dp dividers in a 120.dp box, so the empty state has
    // the same fixed height whatever the text length.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Divider(thickness = 1.dp)

        Box(
            modifier = Modifier.height(120.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(id = R.string.coaching_no_upcoming_sessions),
                style = TextStyle(
                    color = colorResource(id = R.color.primary_text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
        Divider(thickness = 1.dp)
    }
}

@Preview
@Composable
fun ManageUpcomingSessionsPreview() {
}
