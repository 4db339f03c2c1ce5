/*
 * Renders the delete-account settings page and drives its three-step confirmation dialog flow.
 * DeleteAccountScreen holds the dialog state and passes it, with callbacks, to
 * DeleteAccountScreenComponent, which draws the header, the page text and whichever dialog matches
 * the state. Tapping the link in the page text opens the first dialog. Each dialog's confirm
 * button calls back into the screen to advance the state, and the password step calls the view
 * model's delete request.
 */
package com.cylarix.cylarix.view5.account.settings.deleteAccount

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.CommonDialogButtonForPassword
import com.cylarix.cylarix.view4.CommonDialogWithPasswordField
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Renders FirstScreen with a no-op callback, so tapping its link does nothing here.
 */
@Composable
fun TestPreview222() {
    FirstScreen {}
}

/**
 * Stateful entry point that owns the dialog state and wires the view model into the otherwise
 * stateless component tree below.
 */
@Composable
fun DeleteAccountScreen(viewModel: DeleteAccountViewModel, onHardwareBackClick: () -> Unit)
{
    // Routes the system back gesture to the same callback the header's back control receives.
    BackHandler { onHardwareBackClick() }

    // Both values are held with remember, so they last across recompositions but not across
    // activity recreation. The two are always set together by the lambdas below, so visible and
    // Closed never occur at the same time.
    var isDeleteDialogVisible by remember { mutableStateOf(false) }
    var deleteDialogState by remember { mutableStateOf(DeleteDialogStateEnum.Closed) }

    // Always starts the flow at First, even if an earlier flow was left partway.
    val showDeleteDialog = {
        isDeleteDialogVisible = true
        deleteDialogState = DeleteDialogStateEnum.First
    }

    // Used by the cancel buttons of the first two dialogs; it resets the state so the next open
    // starts over at First.
    val dismissDeleteDialog = {
        isDeleteDialogVisible = false
        deleteDialogState = DeleteDialogStateEnum.Closed
    }

    // Advances the dialog flow: confirm -> password (sends the delete request) -> result
    val onNextDialog = {
        when(deleteDialogState)
        {
            DeleteDialogStateEnum.First -> deleteDialogState = DeleteDialogStateEnum.Second
            DeleteDialogStateEnum.Second ->
            {
                // The state moves to Third as soon as this call returns, and nothing here reads
                // the request's outcome, so the third dialog appears the same way every time.
                viewModel.sendAccountDeleteRequest()
                deleteDialogState = DeleteDialogStateEnum.Third
            }
            // The OK on the result dialog ends the flow just as dismissDeleteDialog does.
            DeleteDialogStateEnum.Third ->
            {
                isDeleteDialogVisible = false
                deleteDialogState = DeleteDialogStateEnum.Closed
            }
            else -> {}
        }
    }

    // Hoisting keeps the component stateless, so the previews below can render each dialog step by
    // passing fixed values.
    DeleteAccountScreenComponent(deleteDialogState = deleteDialogState,
                                 showDeleteDialog = showDeleteDialog,
                                 isDeleteDialogVisible = isDeleteDialogVisible,
                                 dismissDeleteDialog = dismissDeleteDialog,
                                 onNextDialog = onNextDialog,
                                 onHardwareBackClick = onHardwareBackClick)
}

/**
 * The four previews cover Closed with no dialog, then First, Second and Third with the dialog
 * visible.
 */
@Preview(showBackground = true, device = Devices.DEFAULT)
@Composable
fun DeleteAccountScreenComponentPreview1()
{
    DeleteAccountScreenComponent(deleteDialogState = DeleteDialogStateEnum.Closed,
                                 showDeleteDialog = {},
                                 isDeleteDialogVisible = false,
                                 dismissDeleteDialog = {},
                                 onNextDialog = {},
                                 onHardwareBackClick = {})
}

@Preview(showBackground = true, device = Devices.DEFAULT)
@Composable
fun DeleteAccountScreenComponentPreview2()
{
    DeleteAccountScreenComponent(deleteDialogState = DeleteDialogStateEnum.First,
                                 showDeleteDialog = {},
                                 isDeleteDialogVisible = true,
                                 dismissDeleteDialog = {},
                                 onNextDialog = {},
                                 onHardwareBackClick = {})
}

@Preview(showBackground = true, device = Devices.DEFAULT)
@Composable
fun DeleteAccountScreenComponentPreview3()
{
    DeleteAccountScreenComponent(deleteDialogState = DeleteDialogStateEnum.Second,
                                 showDeleteDialog = {},
                                 isDeleteDialogVisible = true,
                                 dismissDeleteDialog = {},
                                 onNextDialog = {},
                                 onHardwareBackClick = {})
}

@Preview(showBackground = true, device = Devices.DEFAULT)
@Composable
fun DeleteAccountScreenComponentPreview4()
{
    DeleteAccountScreenComponent(deleteDialogState = DeleteDialogStateEnum.Third,
                                 showDeleteDialog = {},
                                 isDeleteDialogVisible = true,
                                 dismissDeleteDialog = {},
                                 onNextDialog = {},
                                 onHardwareBackClick = {})
}

/**
 * Takes all state as parameters and keeps none of its own, so what it shows depends only on the
 * two state arguments.
 */
@Composable
fun DeleteAccountScreenComponent(deleteDialogState: DeleteDialogStateEnum,
                                 showDeleteDialog: () -> Unit,
                                 isDeleteDialogVisible: Boolean,
                                 dismissDeleteDialog: () -> Unit,
                                 onNextDialog: () -> Unit,
                                 onHardwareBackClick: () -> Unit)
{
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    {
        ScreenHeader(
            title = stringResource(R.string.delete_account_title),
            onHardwareBackClick
        )

        DeleteAccountPageContent(showDeleteDialog = showDeleteDialog)

        // A dialog is drawn only when the flag is true and the state is First, Second or Third.
        // With Closed, the else branch draws nothing.
        if (isDeleteDialogVisible)
        {
            when (deleteDialogState)
            {
                DeleteDialogStateEnum.First -> DeleteAccountDialog1(
                    dismissDeleteDialog = dismissDeleteDialog,
                    onNextDialog = onNextDialog
                )

                DeleteDialogStateEnum.Second -> DeleteAccountDialog2(
                    dismissDeleteDialog = dismissDeleteDialog,
                    onNextDialog = onNextDialog
                )

                DeleteDialogStateEnum.Third -> DeleteAccountDialog3(onNextDialog = onNextDialog)
                else ->
                {
                    // Do nothing
                }
            }
        }
    }
}

/**
 * Builds an HTML unordered list from the strings and parses it into styled text. For listOf("a",
 * "b") the HTML is "<ul><li>a</li><li>b</li></ul>". An empty list gives "<ul></ul>". Items are
 * inserted as they are, so any markup inside an item is parsed too.
 */
fun List<String>.toBulletList(): AnnotatedString
{
    val htmlString = buildString {
        append("<ul>")
        for (item in this@toBulletList)
        {
            if (item != null)
            {
                append("<li>$item</li>")
            }
        }
        append("</ul>")
    }

    // fromHtml turns the list tags into bullet formatting, so callers can append the result to a
    // builder as styled text.
    return AnnotatedString.fromHtml(htmlString)
}

/**
 * Draws the page body as a single Text: the header, the bullets, a sentence whose second part is a
 * clickable link, and then the contact-support text.
 */
@Composable
fun FirstScreen(showDeleteDialog: () -> Unit)
{
    val primaryColor = WRTheme.colors.primary

    val contentHeader = stringResource(R.string.delete_account_content_header)
    // The five bullet resources appear in this order. Changing the bullet count means editing this
    // list.
    val contentBullets = listOf(
        stringResource(R.string.delete_account_content_bullet1),
        stringResource(R.string.delete_account_content_bullet2),
        stringResource(R.string.delete_account_content_bullet3),
        stringResource(R.string.delete_account_content_bullet4),
        stringResource(R.string.delete_account_content_bullet5)
    )

    val confirmationPart1 = stringResource(R.string.delete_account_confirmation1)
    val contactSupport = stringResource(R.string.delete_account_contact_support)

    // Keyed on showDeleteDialog, so the listener is rebuilt when a different callback is passed.
    // Otherwise it would keep calling a stale one.
    val linkListener = remember(showDeleteDialog)
    {
        LinkInteractionListener {
            // Clicking the link opens the delete dialog
            showDeleteDialog()
        }
    }

    Text(
        text = buildAnnotatedString {
            // Header
            append(contentHeader)
            // Bullet points
            append(contentBullets.toBulletList())
            // Confirmation with a link
            append("\n")
            append(confirmationPart1)
            append(" ")
            // Only the confirmation2 text gets the link. The four TextLinkStyles arguments are, in
            // order, the normal, focused, hovered and pressed styles, and all four use the theme's
            // primary color.
            withLink(
                link = LinkAnnotation.Clickable(
                    tag = "sdaflkdsafjklds",
                    styles = TextLinkStyles(
                        SpanStyle(color = primaryColor),
                        SpanStyle(
                            color = primaryColor,
                            textDecoration = TextDecoration.LineThrough
                        ),
                        SpanStyle(color = primaryColor, textDecoration = TextDecoration.Underline),
                        SpanStyle(
                            color = primaryColor,
                            textDecoration = TextDecoration.LineThrough
                        )
                    ),
                    linkInteractionListener = linkListener
                ),
                block = {
                    append(stringResource(R.string.delete_account_confirmation2))
                }
            )
            // Contact support information
            append("\n\n")
            append(contactSupport)
        },
        style = WRTheme.wRTypography.bodyMedium
    )

}

/**
 * Pads the page and puts the page title above FirstScreen, passing the dialog trigger through.
 */
@Composable
fun DeleteAccountPageContent(showDeleteDialog: () -> Unit)
{
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Text(
            text = stringResource(R.string.delete_account_page_header),
            style = WRTheme.wRTypography.titleMedium
        )

        Spacer(modifier = Modifier.height(12.dp))

        FirstScreen(showDeleteDialog = showDeleteDialog)
    }
}

/**
 * Builds a sentence from one resource whose part after the comma is the tappable link. A tap
 * tracks an analytics event and then opens the dialog.
 */
@Composable
fun DeleteAccountConfirmation(showDeleteDialog: () -> Unit)
{
    val confirmationText = stringResource(R.string.delete_account_confirmation)
    // The resource must contain ", ", or parts[1] throws. Only the text before the first ", " and
    // the text between the first and second are used. For "a, b, c" the shown text is "a, b".
    val parts = confirmationText.split(", ")
    // The split removes the ", " separator, so it is added back here to keep the visible text
    // unchanged.
    val unauthorizedLoginPart = parts[0] + ", "
    val confirmDeletePart = parts[1]

    val annotatedString: AnnotatedString = buildAnnotatedString {
        append(unauthorizedLoginPart)
        withStyle(style = SpanStyle(color = CommonColors.primaryBlue, textDecoration = TextDecoration.Underline)) {
            // The annotation uses the link text as both tag and value. It is never popped, but
            // nothing is appended after it, so it covers exactly the link text.
            pushStringAnnotation(confirmDeletePart, confirmDeletePart)
            append(confirmDeletePart)
        }
    }

    // A tap counts only when some string annotation spans the tapped offset. Here that is only the
    // link part, so taps on the first part are ignored.
    ClickableText(
        text = annotatedString,
        style = WRTheme.wRTypography.bodyMedium,
        onClick = {
            offset ->
            annotatedString.getStringAnnotations(start = offset, end = offset)
                .firstOrNull()
                ?.let {
                    PendoHelper.trackEvent(PendoEvent.Delete_Account_Request_Tap_Here)
                    showDeleteDialog()
                }
        }
    )
}

/**
 * First step, a plain confirmation. Cancel ends the flow, and Delete moves on to the password
 * step.
 */
@Composable
fun DeleteAccountDialog1(dismissDeleteDialog: () -> Unit, onNextDialog: () -> Unit)
{
    CommonDialog(
        title = stringResource(R.string.delete_account_dialog1_header),
        text = stringResource(R.string.delete_account_dialog1_body),
        leftButton = CommonDialogButton(
            text = stringResource(R.string.general_cancel),
            color = CommonColors.secondaryGray,
            onClick = { dismissDeleteDialog() }
        ),
        rightButton = CommonDialogButton(
            text = stringResource(R.string.general_delete),
            color = CommonColors.cancelRed,
            onClick = { onNextDialog() }
        )
    )
}

/**
 * Second step, with a password field. The OK button only calls onNextDialog, which in
 * DeleteAccountScreen sends the delete request.
 */
@Composable
fun DeleteAccountDialog2(dismissDeleteDialog: () -> Unit, onNextDialog: () -> Unit)
{
    CommonDialogWithPasswordField(
        title = stringResource(R.string.hra_enter_password_title),
        text = stringResource(R.string.delete_account_dialog2_body),
        leftButton = CommonDialogButton(
            text = stringResource(R.string.general_cancel),
            color = CommonColors.primaryBlue,
            onClick = { dismissDeleteDialog() }
        ),
        rightButton = CommonDialogButtonForPassword(
            text = stringResource(R.string.general_ok),
            color = CommonColors.primaryBlue,
            onClick = {
                onNextDialog()
            }
        )
    )
}

/**
 * Final step with no title and a single OK button. Its onNextDialog closes the flow from the Third
 * state.
 */
@Composable
fun DeleteAccountDialog3(onNextDialog: () -> Unit)
{
    CommonDialog(
        title = null,
        text = stringResource(R.string.delete_account_dialog3_body),
        leftButton = null,
        rightButton = CommonDialogButton(
            text = stringResource(R.string.general_ok),
            color = CommonColors.primaryBlue,
            onClick = { onNextDialog() }
        )
    )
}
