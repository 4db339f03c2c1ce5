/*
 * Renders caller-supplied HTML in an embedded WebView, optionally under a header. For wellness
 * program notifications, it also adds a consent checkbox and an agree button below the page.
 * WebViewActivityScreen reads the UI state and asks WebScreenHelper, keyed by source, whether back
 * is allowed, whether to show a title, and what the title is. It then hands the notification id
 * and accept callback to WellnessProgramNotificationsBottom, which owns the checkbox state and
 * gates the button on it.
 */
package com.cylarix.cylarix.view5.fullscreenWebview

import android.view.View
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.fullscreenWebview.WebScreenHelper.WebViewSource
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

@Preview
@Composable
fun WebViewActivityScreenPreview(
) {

}

@Composable
fun WebViewActivityScreen(
    uiState: AccountActivityUIState,
    source: WebViewSource,
    content: String,
    onHardwareBackClick: () -> Unit,
    parameter1: String,
    acceptProgramNotification: (String) -> Unit
) {
    val userName: String = uiState.userName
    val finishActivity:Boolean = uiState.finishActivity
    // Getting the reference of LocalContext
    val isPreview = LocalInspectionMode.current
    val context = LocalContext.current
    // The callback is invoked directly during composition rather than from an effect, so it runs
    // on every recomposition while the flag stays true, and nothing else is drawn.
    if (finishActivity) {
        onHardwareBackClick()
        return
    }

    // BackHandler is enabled by default, so when the helper disallows back for this source the
    // press is consumed and simply ignored.
    BackHandler {
        if (WebScreenHelper.allowBackButton(source)) {
            onHardwareBackClick()
        }
    }

    Column {
        // The header's back arrow calls onHardwareBackClick without the allowBackButton check used
        // for the system back gesture.
        if (WebScreenHelper.showTitle(source)) {
            ScreenHeader(
                title = WebScreenHelper.getTitle(source),
                backAction =  onHardwareBackClick
            )
        }
        var webView: WebView? = null
        // weight(1f) lets the page take all height left over by the header and the bottom section,
        // keeping the consent controls pinned below it.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            factory = { context ->
                WebView(context).apply {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    // In inspection mode the JavaScript setting is left at its default; at runtime
                    // it is explicitly turned off.
                    if (!isPreview){
                        settings.javaScriptEnabled = false
                    }
                    // Specify the content to be loaded into the WebView
                    loadDataWithBaseURL("", content, "text/html", "UTF-8", "")
                    webView = this
                }
            }, update = { component ->
                webView = component
            }
        )
        // Taken together, these checks reduce to source being WellnessProgramNotifications.
        if (
            source != WebViewSource.Unknown &&
            source != WebViewSource.ProgramInformation && // show button only on wellness program notifications
            source == WebViewSource.WellnessProgramNotifications
        ) {
            WellnessProgramNotificationsBottom(
                userName = userName,
                notificationId = parameter1,
                acceptProgramNotification = acceptProgramNotification,
                finishActivity = onHardwareBackClick
            )
        }
    }
}

@Composable
fun WellnessProgramNotificationsBottom(
    userName: String,
    notificationId: String,
    acceptProgramNotification: (String) -> Unit,
    finishActivity: () -> Unit
) {
    // remember keeps the checkbox value across recompositions; it starts unchecked each time this
    // section enters composition.
    val acceptAgreement: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // An empty userName yields "I, , have read and agree…".
    val agreementText = "I, " + userName + ", " +
            "have read and agree with the terms and conditions of the Wellness Program Notification"
    Column(
        Modifier
            .padding(horizontal = 20.dp)
            .padding(
                top = 10.dp,
                bottom = 30.dp
            )

    ) {
        Row {
            Checkbox(
                checked = acceptAgreement.value,
                onCheckedChange = {
                    acceptAgreement.value = it
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = WRTheme.colors.primary
                )
            )
            Text(text = agreementText)
        }
        Spacer(Modifier.height(10.dp))
        // The button stays Disabled until the checkbox is ticked; tapping it only forwards
        // notificationId to the callback.
        WRButton(
            label = stringResource(id = R.string.wellness_notification_screen_agree_to_notice),
            color = WRColor.primary,
            style = WRButtonStyle.Filled,
            state = if (acceptAgreement.value) WRButtonState.Normal else WRButtonState.Disabled,
            width = WRButtonWidth.FullWidth,
            action = { acceptProgramNotification(notificationId) }
        )
    }
}
