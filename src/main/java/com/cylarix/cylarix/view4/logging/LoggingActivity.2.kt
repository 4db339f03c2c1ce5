package com.cylarix.cylarix.view4.logging

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import org.koin.androidx.compose.koinViewModel

/**
 * ARGB hex; the leading FF makes each color fully opaque.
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

@Composable
@Preview(name="LoggingView", showBackground = true)
fun LoggingComponentPreview() {
    // No-op callbacks keep the preview away from the view model and Koin.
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
 * Preview data: nine events, one per listed type, all stamped with the current time, so their
 * relative order comes only from list position.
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

@Composable
fun LoggingView(){

    val loggingViewModel: LoggingViewModel = koinViewModel()
    val uiState : UIState = loggingViewModel.uiState

    // Initialize the loggingViewModel
    if(!uiState.initialized)
        // Runs during composition, so it is called again on every recomposition that still sees
        // initialized as false.
        loggingViewModel.initialize()

    val userId = uiState.userId
    val gFitUserId = uiState.gFitUserId
    val events = uiState.events

    // Arguments are positional: the two filter callbacks, then write and clear, must stay in the
    // order LoggingComponent declares.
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
