/*
 * Builds the log viewer screen. LoggingActivity hosts LoggingView, which gets LoggingViewModel
 * from Koin, calls initialize until its uiState reports initialized, and hands the user ids, event
 * list and four view-model callbacks to LoggingComponent. LoggingComponent stacks a header, Info
 * with both ids, a collapsible actions section, a collapsible filter panel and the event list. It
 * owns one piece of state, the detail dialog text, which event cards set through setDialog and the
 * dialog resets on dismiss. LogListItem picks a card per LoggingEventType, and
 * checkFilePermissions asks for storage write access before writing logs.
 */
package com.cylarix.cylarix.view4.logging

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ElderlyWoman
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Forest
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material.icons.outlined.Wifi
import androidx.compose.material.icons.outlined.Wysiwyg
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view4.GenericHeader
import java.time.LocalDateTime
import java.util.ArrayList
import org.koin.androidx.compose.koinViewModel
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback
import timber.log.Timber

/**
 * Activity whose only content is LoggingView; all screen data comes from the view model that
 * LoggingView obtains.
 */
class LoggingActivity : ComponentActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// No MaterialTheme is set up on this path, so MaterialTheme.colors in LoggingComponent
		// reads the library defaults.
		setContent {
			LoggingView()
		}
	}
}

/**
 * Card background colors, one per event family; the Error and Keyword cards use their own inline
 * light red instead.
 */
val momentoColor = Color(0xFF99159A)
val belnovelColor = Color(0xFFFFA55A)
val belnovelSessionColor = Color(0xFFAFA55A)
val belnovelAggregateColor = Color(0xFFFF752A)
val belnovelLoggerColor = Color(0xFFFFA500)
val infoColor = Color(0xFFCCCCCC)
val networkColor = Color(0xFFAAFFAA)
val healthConnectEventColor = Color(0xFF3FA55A)
val uiColor = Color(0xFFAAAAFF)

/**
 * Preview with fixed ids, sample events from getEvents and no-op callbacks, so the layout renders
 * without Koin or a view model.
 */
@Composable
@Preview(name="LoggingView", showBackground = true)
fun LoggingComponentPreview() {
    val add: (LoggingEventType) -> Unit = {}
    val remove: (LoggingEventType) -> Unit = {}
    LoggingComponent(
        "User-211",
        "Something",
        getEvents(),
        add,
        remove,
        {},
        {}
    )
}

/**
 * Builds nine sample events, one for each type except Momento_Helper and HealthConnect, all
 * stamped with the current time. Because Event appends a random number to its key, events created
 * in the same instant still usually get different keys.
 */
fun getEvents(): ArrayList<Event> {
    var toReturn = arrayListOf<Event>()
    var event = Event(LoggingEventType.UI, java.time.LocalDateTime.now(), "HomeScreen", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Error, java.time.LocalDateTime.now(), "HomeScreen", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Info, java.time.LocalDateTime.now(), "HomeScreen", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Network, java.time.LocalDateTime.now(), "HomeScreen", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Belnovel_Helper, java.time.LocalDateTime.now(), "Belnovel", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Belnovel_AggregatorListener, java.time.LocalDateTime.now(), "Belnovel", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Belnovel_SessionListener, java.time.LocalDateTime.now(), "Belnovel", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Belnovel_Logger, java.time.LocalDateTime.now(), "Belnovel", "Went here")
    toReturn.add(event)
    event = Event(LoggingEventType.Keyword, java.time.LocalDateTime.now(), "Key", "Went here")
    toReturn.add(event)
    return toReturn
}

/**
 * Connects the screen to LoggingViewModel and maps its methods onto the callbacks that
 * LoggingComponent expects.
 */
@Composable
fun LoggingView(){

    // koinViewModel returns the view model held by the hosting owner, so the same instance is used
    // across recompositions and configuration changes.
    val loggingViewModel: LoggingViewModel = koinViewModel()
    val uiState : UIState = loggingViewModel.uiState

    // Initialize the loggingViewModel
    if(!uiState.initialized)
        // This call happens during composition, so it repeats on every recomposition until
        // uiState.initialized turns true.
        loggingViewModel.initialize()

    val userId = uiState.userId
    val gFitUserId = uiState.gFitUserId
    val events = uiState.events

    // The argument LoggingComponent names copyToClipboard is bound to writeLogs here, and clear is
    // bound to clearLogs. The filter lambdas forward the chosen type unchanged.
    LoggingComponent(
        userId,
        gFitUserId,
        events,
        { eventSource -> loggingViewModel.addFilter(eventSource)},
        { eventSource -> loggingViewModel.removeFilter(eventSource) },
        {loggingViewModel.writeLogs()},
        {loggingViewModel.clearLogs()}
    )
}

// Logging screen: header, user ids, actions, filters and the event list; selecting an
// event shows its content in an alert dialog.
@Composable
fun LoggingComponent(
    userId: String,
    gFitUserId: String,
    events: ArrayList<Event>,
    addFilter: (LoggingEventType) -> Unit,
    removeFilter: (LoggingEventType) -> Unit,
    copyToClipboard: () -> Unit,
    clear: () -> Unit
) {
    // Writes a debug log line each time this function composes.
    Timber.d("Render")
    // Text of the open dialog, kept across recompositions. An empty value hides the dialog and any
    // non-empty text shows it, so an event whose detail is an empty string never opens one.
    val dialog = remember {
        mutableStateOf("")
    }

    // Fills the whole screen with the theme background color behind every section.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sections are drawn top to bottom in this order, and only the event list scrolls,
            // through its LazyColumn.
            GenericHeader("Logs")
            Info(userId, gFitUserId)
            Actions(copyToClipboard, clear)
            Filters(addFilter, removeFilter)
            // Event cards call this lambda with an event's detail, and the new text makes the
            // dialog below appear on the next recomposition.
            Logs(events) { event -> dialog.value = event }

            if (dialog.value.isNotEmpty()) {
                // Dismissing by tapping outside and pressing Dismiss both reset the text to empty,
                // which removes the dialog. confirmButton is empty, so there is no confirm action.
                AlertDialog(
                    onDismissRequest = {
                        dialog.value = ""
                    },
                    title = {
                        Text("Event")
                    },
                    text = {
                        Text(text = dialog.value)
                    },
                    dismissButton = {
                        TextButton(
                            onClick = {
                                dialog.value = ""
                            }
                        ) {
                            Text("Dismiss")
                        }
                    },
                    confirmButton = {}
                )
            }
        }
    }
}

// Tappable header row with a title and an expand or collapse icon.
@Composable
fun LogHeader(title: String, expanded: Boolean, toggleExpanded: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // background comes before padding in the chain, so the gray fill also covers the 10 dp
        // vertical padding added on the row.
        val headerModifier = Modifier
            .background(Color.LightGray)
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
        // The clickable spans the full-width row, so tapping anywhere on the header toggles the
        // section.
        Row(
            modifier = headerModifier.clickable { toggleExpanded() }
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(title, modifier = Modifier.align(Alignment.CenterVertically))
            Icon(
                imageVector = if(expanded) Icons.Outlined.ExpandMore else Icons.Outlined.ExpandLess,
                contentDescription = "Icon",
                modifier = Modifier
                    .size(28.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

// Expandable "Actions" section with buttons to copy the log to the clipboard and to clear it.
@Composable
fun Actions(copyToClipboard: () -> Unit, clear: () -> Unit) {
    // Starts collapsed. remember keeps the flag across recompositions but drops it when this
    // composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // Throws ClassCastException if the hosting context is not an Activity.
    val activity: Activity = LocalContext.current as Activity


    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        LogHeader("Actions", expanded, {
            expanded = !expanded
        })
        // When expanded turns false, AnimatedVisibility animates the buttons out and then removes
        // them from composition.
        AnimatedVisibility(
            visible = expanded
        ) {
            Row {
                // runOnUiThread runs copyToClipboard at once when already on the main thread and
                // posts it otherwise. The Clear Log button passes clear straight through.
                Button(
                    modifier = Modifier
                        .padding(6.dp),
                    onClick = {
                        activity.runOnUiThread { copyToClipboard() }
                    }
                ) {
                    Text("Copy Log to Clipboard")
                }
                Button(
                    modifier = Modifier
                        .padding(6.dp),
                    onClick = clear
                ) {
                    Text("Clear Log")
                }
            }
        }
    }

}

// Collapsible header that, when expanded, shows the list of matching events.
@Composable
fun Logs(events: ArrayList<Event>, setDialog: (String) -> Unit) {
    // Unlike Actions and Filters, this section starts expanded.
    var expanded by remember { mutableStateOf(true) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LogHeader("Logs", expanded) { expanded = !expanded }
        AnimatedVisibility(expanded) {
            Column(){
                // The count is the size of the list as passed in, which LoggingView takes from
                // uiState.events.
                Text("Found ${events.size} matching events.")
                LazyColumn(
                    modifier = Modifier.padding(bottom = 58.dp),
                ) {
                    // Rows are generated by index with no item key, so the lazy list matches rows
                    // to events by position.
                    items(events.size) { index ->
                        LogListItem(events[index], index, setDialog)
                    }
                }
            }
        }
    }
}

// One row of the log: the card that matches the event's type.
@Composable
fun LogListItem(event: Event, index: Int, setDialog: (String) -> Unit) {
    // Each of the eleven types maps to exactly one card. UI and Network cards receive no
    // setDialog, so tapping them never opens the dialog.
    when (event.type) {
        LoggingEventType.UI -> UIEvent(event)
        LoggingEventType.Network -> NetworkEvent(event)
        LoggingEventType.Error -> ErrorEvent(event, setDialog)
        LoggingEventType.Info -> InfoEvent(event, setDialog)
        LoggingEventType.Belnovel_Helper -> BelnovelEventHelper(event, setDialog)
        LoggingEventType.Belnovel_SessionListener -> BelnovelEventSession(event, setDialog)
        LoggingEventType.Belnovel_AggregatorListener -> BelnovelEventAggregate(event, setDialog)
        LoggingEventType.Belnovel_Logger -> BelnovelEventLogger(event, setDialog)
        LoggingEventType.Keyword -> KeyEvent(event, setDialog)
        LoggingEventType.Momento_Helper -> MomentoEvent(event, setDialog)
        LoggingEventType.HealthConnect -> HealthConnectEvent(event, setDialog)
    }
}

// Collapsible panel of checkboxes that add or remove event-type filters.
@Composable
fun Filters(addFilter: (LoggingEventType) -> Unit, removeFilter: (LoggingEventType) -> Unit) {
    // Starts collapsed, like Actions.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        LogHeader("Filters", expanded) {
            expanded = !expanded
        }
        AnimatedVisibility(visible = expanded) {
            Column {
                // Eight checkboxes in rows of four, two and two, with cells sharing each row's
                // width equally. Keyword, Momento_Helper and HealthConnect have no checkbox.
                Row {
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("UI", LoggingEventType.UI, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Network", LoggingEventType.Network, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Info", LoggingEventType.Info, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Error", LoggingEventType.Error, addFilter, removeFilter)
                    }
                }
                Row {
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("Belnovel", LoggingEventType.Belnovel_Helper, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("V. Session", LoggingEventType.Belnovel_SessionListener, addFilter, removeFilter)
                    }
                }
                Row {
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("V. Aggregate", LoggingEventType.Belnovel_AggregatorListener, addFilter, removeFilter)
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        FilterCheckbox("V. Logger", LoggingEventType.Belnovel_Logger, addFilter, removeFilter)
                    }
                }
            }
        }
    }
}

/**
 * Error card in light red with a timer icon. Tapping sends the detail to setDialog, and a null
 * detail makes the tap do nothing.
 */
@Composable
fun ErrorEvent(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = Color(0xffffaaaa),
        imageVector = Icons.Outlined.Timer,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

/**
 * Keyword card with the same light red as the error card but a key icon; a null detail makes the
 * tap do nothing.
 */
@Composable
fun KeyEvent(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = Color(0xffffaaaa),
        imageVector = Icons.Outlined.Key,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

/**
 * Card for Belnovel_Helper events, in belnovelColor with the ElderlyWoman icon; tapping shows a
 * non-null detail.
 */
@Composable
fun BelnovelEventHelper(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = belnovelColor,
        imageVector = Icons.Outlined.ElderlyWoman,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

/**
 * Card for Belnovel_Logger events, in belnovelLoggerColor with the Forest icon.
 */
@Composable
fun BelnovelEventLogger(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = belnovelLoggerColor,
        imageVector = Icons.Outlined.Forest,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

/**
 * Card for Belnovel_AggregatorListener events, in belnovelAggregateColor with the SwapHoriz icon.
 */
@Composable
fun BelnovelEventAggregate(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = belnovelAggregateColor,
        imageVector = Icons.Outlined.SwapHoriz,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

/**
 * Card for Belnovel_SessionListener events, in belnovelSessionColor with the Fingerprint icon.
 */
@Composable
fun BelnovelEventSession(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = belnovelSessionColor,
        imageVector = Icons.Outlined.Fingerprint,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

/**
 * Shares the Fingerprint icon with the session card, so only momentoColor tells the two apart.
 * detail is a val checked just before the !!, so the assertion holds here.
 */
@Composable
fun MomentoEvent(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        date = event.time,
        color = momentoColor,
        imageVector = Icons.Outlined.Fingerprint,
        title = event.title,
        function = {
            if(event.detail != null)
            setDialog(event.detail!!)
        }
    )
}

/**
 * UI card with an empty tap action, so its detail is never shown.
 */
@Composable
fun UIEvent(event: Event) {
    EventCard(
        date = event.time,
        color = uiColor,
        imageVector = Icons.Outlined.Wysiwyg,
        title = event.title,
        function = {}
    )
}

/**
 * Uses the same Wifi icon as the network card and differs only in color. Unlike the network card,
 * a tap opens a non-null detail.
 */
@Composable
fun HealthConnectEvent(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        date = event.time,
        color = healthConnectEventColor,
        imageVector = Icons.Outlined.Wifi,
        title = event.title,
        function = {
            if(event.detail != null)
            setDialog(event.detail!!)
        }
    )
}

/**
 * Network card in networkColor; the tap does nothing.
 */
@Composable
fun NetworkEvent(
    event: Event,
    ) {
    EventCard(
        date = event.time,
        color = networkColor,
        imageVector = Icons.Outlined.Wifi,
        title = event.title,
        function = {}
    )
}

/**
 * Info card in light gray. The Info events that checkFilePermissions logs carry an empty detail,
 * so tapping them leaves the dialog hidden.
 */
@Composable
fun InfoEvent(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        date = event.time,
        color = infoColor,
        imageVector = Icons.Outlined.Info,
        title = event.title,
        function = {
            if(event.detail != null)
            setDialog(event.detail!!)
        }
    )
}

/**
 * Requests WRITE_EXTERNAL_STORAGE through Nammu and acts only in the callback, so nothing is
 * written until a result arrives.
 */
fun checkFilePermissions(activity: Activity, writeLogs: () -> Unit) {
    Nammu.askForPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, object: PermissionCallback {
        override fun permissionGranted() {
            // Records the permission outcome in the log itself through LoggingHelper, with an
            // empty detail.
            LoggingHelper.addEvent(Event(
                LoggingEventType.Info,
                LocalDateTime.now(),
                "File permissions granted, writing to logs",
                ""
            ))
            // In the grant branch, the event is logged first, then the toast is shown, then
            // writeLogs is called, so the Info event is recorded before writeLogs runs.
            Toast.makeText(activity, "Logs have been saved", Toast.LENGTH_LONG).show()
            writeLogs()
        }

        // On refusal, writeLogs is not called; only the Info event and a toast report the outcome.
        override fun permissionRefused() {
            LoggingHelper.addEvent(Event(
                LoggingEventType.Info,
                LocalDateTime.now(),
                "File permissions denied, logs not saved",
                ""
            ))
            Toast.makeText(activity, "Permissions denied, logs not saved", Toast.LENGTH_LONG).show()
        }
    })
}
