package com.cylarix.cylarix.view4.logging

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ElderlyWoman
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Forest
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ErrorEvent(event: Event, setDialog: (String) -> Unit) {
    EventCard(
        event.time,
        color = Color(0xffffaaaa),
        imageVector = Icons.Outlined.Timer,
        title = event.title,
    ) {
        // A null detail makes tapping the card do nothing; otherwise the detail text goes to
        // setDialog, and the same rule holds for every card below.
        event.detail?.run { setDialog(this) }
    }
}

@Composable
fun KeyEvent(event: Event, setDialog: (String) -> Unit) {
    // Uses the same colour as ErrorEvent, so only the Key icon tells the two kinds of card apart.
    EventCard(
        event.time,
        color = Color(0xffffaaaa),
        imageVector = Icons.Outlined.Key,
        title = event.title,
    ) {
        event.detail?.run { setDialog(this) }
    }
}

val momentoColor = Color(0xff99159a)

/**
 * Reads belnovelColor before its declaration, which works because top-level properties are set up
 * before any composable runs.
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
 * Colours are 0xAARRGGBB values; the leading 0xff makes each one fully opaque.
 */
val belnovelColor = Color(0xffffa55a)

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

val belnovelLoggerColor = Color(0xffffa500)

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

val belnovelAggregateColor = Color(0xffff752a)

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

val belnovelSessionColor = Color(0xffafa55a)

val infoColor = Color(0xffcccccc)

val uiColor = Color(0xffaaaaff)

val healthConnectEventColor = Color(0xff3fa55a)

val networkColor = Color(0xffaaffaa)
