/*
 * Builds the account-deletion entry in settings and the deletion screen with Jetpack Compose. A
 * settings row logs an analytics event and starts DeleteAccountScreenActivity. The screen shows a
 * header, explanatory bullets and a confirmation sentence whose link opens a three-step dialog.
 * DeleteAccountScreen holds the dialog's visibility and step as remembered state and passes
 * dismiss and advance callbacks down, so the child composables never change that state themselves.
 * The deletion request goes to the view model only when the password step is confirmed.
 */
package com.cylarix.cylarix.view4.deleteAccount

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.LiveHelp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.CommonDialogButtonForPassword
import com.cylarix.cylarix.view4.CommonDialogWithPasswordField
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.GenericRowWithChevronForSettingsScreen

@Composable
fun DeleteAccountRequestRow() {
    // The context is read during composition because LocalContext cannot be read inside the
    // non-composable click lambda that later starts the activity.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericRowWithChevronForSettingsScreen(
            Icons.Outlined.DeleteForever,
            stringResource(R.string.delete_account_title),
            {
                // The event is tracked before startActivity, so it is logged even if the
                // navigation that follows fails.
                PendoHelper.trackEvent(PendoEvent.Delete_Account_Request_Row)
                context.startActivity(Intent(context, DeleteAccountScreenActivity::class.java))
            }
        )
    }

}

@Composable
fun DeleteAccountScreen(viewModel: DeleteAccountViewModel) {
    // Visibility and step are separate states that every callback sets together; a visible flag
    // paired with Closed would render no dialog.
    var isDeleteDialogVisible by remember { mutableStateOf(false) }
    var deleteDialogState by remember {
        mutableStateOf(
            DeleteDialogStateEnum.Closed
        )
    }
    // remember without keys keeps the same lambda instance across recompositions, and because it
    // writes through the delegated state it still changes the current values.
    val showDeleteDialog = remember {
        {
            isDeleteDialogVisible = true
            deleteDialogState = DeleteDialogStateEnum.First
        }
    }
    // Both Cancel buttons use this, so cancelling from the confirm or password step resets the
    // step to Closed and the next link tap starts again at First.
    val dismissDeleteDialog = remember {
        {
            isDeleteDialogVisible = false
            deleteDialogState = DeleteDialogStateEnum.Closed
        }
    }
    // Advances the dialog flow: confirm -> password (sends the request) -> done
    val onNextDialog: () -> Unit = {
        when (deleteDialogState) {
            DeleteDialogStateEnum.First -> {
                deleteDialogState = DeleteDialogStateEnum.Second
            }
            DeleteDialogStateEnum.Second -> {
                // The step moves to Third right after this call, and no result from the request is
                // checked here.
                viewModel.sendAccountDeleteRequest()
                deleteDialogState = DeleteDialogStateEnum.Third
            }
            DeleteDialogStateEnum.Third -> {
                isDeleteDialogVisible = false
                deleteDialogState = DeleteDialogStateEnum.Closed
            }
            // A click that arrives while the flow is Closed does nothing, so it cannot restart the
            // dialogs.
            DeleteDialogStateEnum.Closed -> {}
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericHeader(stringResource(R.string.delete_account_title))
        DeleteAccountPageHeader()
        DeleteAccountPageContent(showDeleteDialog)
        // Only the dialog that matches the current step is composed; moving to the next step
        // removes the previous dialog from composition.
        if (isDeleteDialogVisible) {
            when (deleteDialogState) {
                DeleteDialogStateEnum.First -> DeleteAccountDialog1(
                    dismissDeleteDialog,
                    onNextDialog
                )
                DeleteDialogStateEnum.Second -> DeleteAccountDialog2(
                    dismissDeleteDialog,
                    onNextDialog
                )
                // The third dialog gets no dismiss callback; its only button calls onNextDialog,
                // which from Third hides the dialog and returns to Closed.
                DeleteDialogStateEnum.Third -> DeleteAccountDialog3(onNextDialog)
                DeleteDialogStateEnum.Closed -> {}
            }
        }
    }
}

@Composable
fun DeleteAccountPageHeader() {
    // The branding color is read on each composition of the header and tints the icon only.
    val composeBrandingColor = ComposeBrandHelper.composeBrandingColor
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 30.dp,
                top = 30.dp,
                end = 30.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start)
    ) {
        Icon(
            imageVector = Icons.Outlined.LiveHelp,
            contentDescription = "FAQ Icon",
            modifier = Modifier.size(34.dp),
            tint = composeBrandingColor
        )
        Text(
            text = stringResource(id = R.string.delete_account_page_header),
            style = CommonTextStyles.header1
        )
    }
}

@Composable
fun DeleteAccountPageContent(showDeleteDialog: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Layout order is content header, five bullets, a 30dp gap, the clickable confirmation
        // sentence and then the support text.
        Text(
            text = stringResource(R.string.delete_account_content_header),
            modifier = Modifier.padding(
                horizontal = 30.dp,
                vertical = 15.dp
            ),
            style = CommonTextStyles.large
        )
        DeleteAccountBullet(stringResource(R.string.delete_account_content_bullet1))
        DeleteAccountBullet(stringResource(R.string.delete_account_content_bullet2))
        DeleteAccountBullet(stringResource(R.string.delete_account_content_bullet3))
        DeleteAccountBullet(stringResource(R.string.delete_account_content_bullet4))
        DeleteAccountBullet(stringResource(R.string.delete_account_content_bullet5))
        Spacer(modifier = Modifier.height(30.dp))
        DeleteAccountConfirmation(showDeleteDialog)
        Text(
            text = stringResource(R.string.delete_account_contact_support),
            modifier = Modifier.padding(
                horizontal = 30.dp,
                vertical = 20.dp
            ),
            style = CommonTextStyles.medium
        )
    }
}

@Composable
fun DeleteAccountBullet(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 30.dp),
        style = CommonTextStyles.medium
    )
}

@Composable
fun DeleteAccountConfirmation(showDeleteDialog: () -> Unit) {
    val deleteFull = stringResource(R.string.delete_account_confirmation)
    // The resource string must contain ", ", or index 1 throws. For example, "To continue, tap
    // here" gives the plain "To continue, " and the link "tap here". Only the first two pieces are
    // used, so any text after a second ", " is dropped.
    val delete = deleteFull.split(", ")[1]
    // The part after ", " is the underlined, clickable link
    val annotatedText = buildAnnotatedString {
        append("${deleteFull.split(", ")[0]}, ")
        withStyle(
            SpanStyle(
                color = CommonColors.primaryBlue,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            // The link text serves as both tag and value; the click handler only checks that some
            // annotation covers the offset and never reads the tag.
            pushStringAnnotation(tag = delete, annotation = delete)
            append(delete)
        }
    }
    ClickableText(
        text = annotatedText,
        modifier = Modifier.padding(horizontal = 30.dp),
        style = CommonTextStyles.medium,
    ) { offset ->
        val removeAnnotation = annotatedText.getStringAnnotations(
            start = offset,
            end = offset
        ).firstOrNull()
        if (removeAnnotation != null) {
            PendoHelper.trackEvent(PendoEvent.Delete_Account_Request_Tap_Here)
            showDeleteDialog()
        }
    }
}

@Composable
fun DeleteAccountDialog1(dismissDeleteDialog: () -> Unit, onNextDialog: () -> Unit) {
    // The red Delete button moves from First to the password step, and Cancel closes the flow.
    CommonDialog(
        title = stringResource(R.string.delete_account_dialog1_header),
        text = stringResource(R.string.delete_account_dialog1_body),
        leftButton = CommonDialogButton(
            text = stringResource(R.string.general_cancel),
            color = CommonColors.secondaryGray,
            onClick = dismissDeleteDialog
        ), rightButton = CommonDialogButton(
            text = stringResource(R.string.general_delete),
            color = CommonColors.cancelRed,
            onClick = onNextDialog
        )
    )
}

@Composable
fun DeleteAccountDialog2(dismissDeleteDialog: () -> Unit, onNextDialog: () -> Unit) {
    // Confirming here is the step on which onNextDialog calls sendAccountDeleteRequest; Cancel
    // resets the flow to Closed without sending anything.
    CommonDialogWithPasswordField(
        title = stringResource(R.string.hra_enter_password_title),
        text = stringResource(R.string.delete_account_dialog2_body),
        leftButton = CommonDialogButton(
            text = stringResource(R.string.general_cancel),
            color = CommonColors.primaryBlue,
            onClick = dismissDeleteDialog
        ),
        rightButton = CommonDialogButtonForPassword(
            text = stringResource(R.string.general_ok),
            color = CommonColors.primaryBlue,
            onClick = { onNextDialog() }
        )
    )
}

@Composable
fun DeleteAccountDialog3(onNextDialog: () -> Unit) {
    // With a null title and no left button, OK is the only way to close this final confirmation,
    // and it ends the flow.
    CommonDialog(
        title = null,
        text = stringResource(R.string.delete_account_dialog3_body),
        leftButton = null,
        rightButton = CommonDialogButton(
            text = stringResource(R.string.general_ok),
            color = CommonColors.primaryBlue,
            onClick = onNextDialog
        )
    )
}
