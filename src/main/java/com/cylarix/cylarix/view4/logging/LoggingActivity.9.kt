package com.cylarix.cylarix.view4.logging

import android.app.Activity
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Fingerprint
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Wifi
import androidx.compose.material.icons.outlined.Wysiwyg
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.time.LocalDateTime
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

/**
 * Colours are ARGB with alpha FF, so every event card is fully opaque; each event renderer below
 * picks one.
 */
val momentoColor = Color(0xFF99159A)
val infoColor = Color(0xFFCCCCCC)
val networkColor = Color(0xFFAAFFAA)
val healthConnectEventColor = Color(0xFF3FA55A)
val uiColor = Color(0xFFAAAAFF)

@Composable
fun MomentoEvent(event: Event, setDialog: (String) -> Unit) {
    // Tapping opens the dialog with the event's detail. A null detail makes the tap do nothing,
    // but an empty detail still opens an empty dialog.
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
 * Takes no setDialog, so tapping a UI card never shows its detail.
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

@Composable
fun HealthConnectEvent(event: Event, setDialog: (String) -> Unit) {
    // Uses the same Wifi icon as NetworkEvent, so only the colour tells the two apart.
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
 * Takes no setDialog, so tapping a network card never shows its detail.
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
 * writeLogs runs only when the permission is granted. Either outcome is recorded as an Info event
 * with an empty detail.
 */
fun checkFilePermissions(activity: Activity, writeLogs: () -> Unit) {
    Nammu.askForPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, object: PermissionCallback {
        override fun permissionGranted() {
            LoggingHelper.addEvent(Event(
                LoggingEventType.Info,
                LocalDateTime.now(),
                "File permissions granted, writing to logs",
                ""
            ))
            Toast.makeText(activity, "Logs have been saved", Toast.LENGTH_LONG).show()
            writeLogs()
        }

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
