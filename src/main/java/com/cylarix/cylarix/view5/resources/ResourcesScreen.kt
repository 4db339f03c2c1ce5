/*
 * Renders the resources area in Compose, covering the section list, a selected section's document
 * list, a single resource card, a download dialog and a circular resource icon. ResourcesScreen
 * collects view-model flows while the lifecycle is STARTED. It reorders the view model's UI
 * elements and shows them in a LazyColumn once the state is initialized. Tapping a section filters
 * those elements by sectionId and starts ResourceSectionActivity with them in a Bundle.
 * ResourceComponent keeps a showDownloadDialog flag that it passes to DownloadResourceAction, and
 * while the flag is true the card composes ResourceDownloadsDialog with the resource's documents.
 */
package com.cylarix.cylarix.view5.resources

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.Resource
import com.cylarix.cylarix.network3.ResourceDocument
import com.cylarix.cylarix.network3.ResourceSection
import com.cylarix.cylarix.view3.quickLinks.QuickLinkHelper
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.WROutlinedButton

@Preview
@Composable
fun ResourcesComponentPreview() {
    // A null view model makes ResourcesScreen return before composing anything, so this preview
    // renders an empty frame.
    val viewModel: ResourcesViewModel? = null
    ResourcesScreen(viewModel)
}

@Composable
fun ResourcesScreen(
    resourcesViewModel: ResourcesViewModel?
) {

    // With no view model there is nothing to read or collect, so neither the effect nor the UI is
    // composed.
    if(resourcesViewModel == null){
        return
    }
    val context = LocalContext.current

    // ===== Event collector =====

    val lifecycleOwner = LocalLifecycleOwner.current

    // The Unit key starts this effect once per entry into composition. repeatOnLifecycle cancels
    // the collection when the owner drops below STARTED and restarts it on return, so events are
    // not handled while the screen is stopped.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectUiFlows(resourcesViewModel, context)
        }
    }

    // ===== Click callbacks =====

    val onResourceSectionClick: (ResourceSection) -> Unit = { resourceSection: ResourceSection ->
        val elements = resourcesViewModel.uiState.uiElements?.filter { ui ->
            ui.resource?.sectionId == resourceSection.sectionId
        }

        elements?.let { filtered ->
            val intent = Intent(
                context,
                ResourceSectionActivity::class.java
            )
            // putParcelableArrayList needs an ArrayList, so the List returned by filter is copied
            // into one. If uiElements is null, nothing is launched. An empty match still opens the
            // activity with an empty list.
            val ab = Bundle()
            ab.putParcelableArrayList(
                ResourceSectionActivity.EXTRA_FILTERED_RESOURCE,
                ArrayList(filtered)
            )
            ab.putParcelable(
                ResourceSectionActivity.EXTRA_SELECTED_SECTION,
                resourceSection
            )
            intent.putExtras(ab)
            context.startActivity(intent)
        }
    }

    // ===== UI =====

    Column(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(start = 10.dp, top = 20.dp, bottom = 30.dp),
            text = stringResource(R.string.general_resources),
            style = WRTheme.WRTypography.headlineMedium
        )

        // Featured elements are those whose showOnHomepage is exactly true. A null or missing
        // resource counts as other. For example, with featured A, C, F, G, H and others B, D, E,
        // the result is A, C, F, G, B, D, E. H is dropped rather than moved to the others.
        val filteredResources = resourcesViewModel.uiState.uiElements
            ?.let { list ->

                val featured = mutableListOf<ResourceUIElement>()
                val others = mutableListOf<ResourceUIElement>()

                list.forEach {
                    if (it.resource?.showOnHomepage == true) {
                        featured.add(it)
                    } else {
                        others.add(it)
                    }
                }

                featured.take(4) + others
            }

        // filteredResources is non-null whenever this branch runs, because both come from the same
        // uiElements. Until initialized is set, only the spinner shows.
        if (resourcesViewModel.uiState.initialized && resourcesViewModel.uiState.uiElements != null) {

            LazyColumn {

                // All resource content sits in one lazy item. ResourcesItemsContent returns
                // something invoked with the item scope, so its contents are not themselves lazily
                // recycled.
                item {
                    ResourcesItemsContent(
                        filteredResources,
                        onResourceSectionClick,
                        resourcesViewModel
                    ).invoke(this)
                }

                // The trailing spacer is a separate item so it always follows the content, however
                // long that is.
                item {
                    ResourcesListBottomSpacer()
                }
            }

        } else {
            SpinningProgressBar2()
        }
    }
}

@Composable
fun ResourcesSectionComponent(
    resourceSection: ResourceSection?,
    onResourceSectionClick: (ResourceSection) -> Unit
) {

    // A null section produces no row and no divider.
    if (resourceSection == null) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Keying remember on the section and the callback keeps the same click lambda across
        // recompositions until either changes.
        ActionRow(
            rowText = resourceSection.sectionTitle,
            onClick = remember(resourceSection, onResourceSectionClick) {
                {
                    onResourceSectionClick(
                        resourceSection
                    )
                }
            }
        )

        // The full-width divider is drawn under each section row, so consecutive sections appear
        // separated.
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            1.dp,
            WRColor.outline2.displayColor
        )
    }
}

/*--------------------------
Selected List of Resources
---------------------------*/
@Composable
fun SelectedResourceSectionScreen(

    resourcesViewModel: ResourcesViewModel,
    filteredResources: ArrayList<ResourceUIElement>?,
    resourceSection: ResourceSection?,
    onDownloadDocument: (ResourceDocument, String) -> Unit,

    ) {

    // These mirror the lifecycle-scoped collection in ResourcesScreen, but they use the
    // selected-section flows for this screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectSelectedResourceFlows(
                resourcesViewModel,
                context
            )
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A null section leaves the header title and description blank instead of skipping them.
        GenericHeader(
            title = resourceSection?.sectionTitle ?: ""
        )

        Text(
            modifier = Modifier
                .padding(20.dp),
            text = resourceSection?.sectionDescription ?: "",
            style = WRTheme.WRTypography.bodyLarge
        )

        LazyColumn(
            modifier = Modifier
                .padding(start = 10.dp)
        ) {

            // As on the main screen, the documents content is one item invoked with the item
            // scope.
            item {
                SelectedResourceDocumentsContent(
                    filteredResources,
                    onDownloadDocument
                ).invoke(this)
            }
        }

        // The fixed 50dp gap after the list matches ResourcesListBottomSpacer on the main screen.
        Spacer(Modifier.height(50.dp))
    }
}

/*-----------------------
Resource Component
------------------------*/

@Preview
@Composable
fun ResourceComponentPreview() {

    // The sample has a non-custom image, an empty link and null documents. It therefore shows the
    // bundled icon and neither the Visit nor the Download button.
    val resource= Resource(
        resourceId = "xxx",
        name = "Eye Stuff",
        description = "Get your eye exam!!",
        image = "eye-exam2",
        isCustomImage = false,
        status = "",
        documents = null,
        link = "",
        showOnHomepage = true,
        isDeleted = false,
        sectionId = "1234"
    )

    // The preview ignores download requests.
    val downloadDocument = { _: ResourceDocument, _: String -> }

    ResourceComponent(
        resource = resource,
        onDownloadDocument = downloadDocument
    )
}


@Composable
fun ResourceComponent(

    resource: Resource?,
    onDownloadDocument: (ResourceDocument, String) -> Unit
) {

    val context = LocalContext.current
    // The flag is remembered before the null check, so it keeps its value through compositions
    // where resource is null.
    val showDownloadDialog = remember { mutableStateOf(false) }

    if (resource == null) return

    val shape = RoundedCornerShape(16.dp)
    val modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
    val stroke = BorderStroke(
        width = 1.dp,
        WRColor.outline2.displayColor
    )

    Surface(
        modifier = modifier,
        shape = shape,
        color = Color.White,
        border = stroke,
    ) {

        Column(
            Modifier
                .fillMaxWidth()
                .padding(20.dp)
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                ResourceIconInsideCircle(resource)
            }

            Text(
                resource.name,
                modifier = Modifier.padding(top = 20.dp),
                style = WRTheme.WRTypography.titleLarge
            )

            Text(
                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
                text = resource.description,
                style = WRTheme.WRTypography.bodyLarge
            )

            // SpaceBetween applies only when both buttons appear. If either is missing, the lone
            // button aligns to the end. For example, an empty link with two documents gives End.
            val arrangement = if (
                !resource.link.isNullOrEmpty() &&
                resource.documents.isNullOrEmpty().not()
            ) {
                Arrangement.SpaceBetween
            } else {
                Arrangement.End
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                horizontalArrangement = arrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A null or empty link hides the Visit button.
                if (!resource.link.isNullOrEmpty()) {

                    WROutlinedButton(
                        label = "Visit",
                        state = WRButtonState.Normal,
                        color = WRColor.primary,
                        regularIcon = FA_ICON_REGULAR.ExternalLink,
                        width = WRButtonWidth.Normal,
                        action = OpenResourceLinkAction(resource, context)
                    )
                }

                val docs = resource.documents

                // Null or empty documents hide the download button. One document uses the
                // general_download label and passes isSingleDocument = true. Two or more use
                // program_detail_downloads.
                if (!docs.isNullOrEmpty()) {

                    WROutlinedButton(
                        label = stringResource(
                            if (docs.size == 1)
                                R.string.general_download
                            else
                                R.string.program_detail_downloads
                        ),
                        state = WRButtonState.Normal,
                        color = WRColor.primary,
                        regularIcon = FA_ICON_REGULAR.ArrowDownToBracket,
                        width = WRButtonWidth.Normal,
                        action = DownloadResourceAction(
                            isSingleDocument = docs.size == 1,
                            onDownloadDocument = onDownloadDocument,
                            resource = resource,
                            showDownloadDialog = showDownloadDialog
                        )
                    )
                }
            }

            /*-------------------------
            Download dialog
            -------------------------*/

            if (showDownloadDialog.value) {

                val resourceId = resource.resourceId
                // The dismiss action is remembered once per dialog appearance and wraps the same
                // showDownloadDialog state the download action receives.
                val dismissDialog = remember { HideDownloadDialogAction(showDownloadDialog) }

                // resource.documents is passed as is, so it may be null here.
                ResourceDownloadsDialog(
                    listOfDocuments = resource.documents,
                    resourceId = resourceId,
                    onDownloadDocument = onDownloadDocument,
                    onDialogDismiss = dismissDialog
                )
            }
        }
    }
}

/*--------------------------
Resource download dialog
---------------------------*/
@Composable
fun ResourceDownloadsDialog(
    listOfDocuments: ArrayList<ResourceDocument>?,
    resourceId: String,
    onDownloadDocument: (ResourceDocument, String) -> Unit,
    onDialogDismiss: () -> Unit
) {

    // Remembering the interaction source keeps one instance across dialog recompositions. It is
    // passed to the content alongside the dismiss callback.
    val dismissInteractionSource = remember { MutableInteractionSource() }

    // Back presses and outside taps call onDialogDismiss. Turning off the platform default width
    // lets the card fill the window width minus its 32dp padding.
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {

        // IntrinsicSize.Min sizes the card's height to its content's minimum intrinsic height.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = Color.White
            )
        ) {

            // Content is called with the ResourceDownloadsDialogContent instance as receiver,
            // using the five values passed in.
            with(ResourceDownloadsDialogContent(
                listOfDocuments,
                resourceId,
                onDownloadDocument,
                dismissInteractionSource,
                onDialogDismiss
            )) { Content() }
        }
    }
}

/*---------------------------
Resource download row
---------------------------*/
@Composable
fun ResourceDownloadRow(
    document: ResourceDocument,
    resourceId: String,
    onDownloadDocument: (ResourceDocument, String) -> Unit
) {

    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The click lambda is rebuilt only when the callback, document or resourceId changes, and each
    // tap passes this document with the resource's id.
    val onClick = remember(onDownloadDocument, document, resourceId) {
        { onDownloadDocument(document, resourceId) }
    }

    // indication = null makes the whole row clickable without a ripple.
    Row(
        modifier = Modifier
            .padding(horizontal = 30.dp, vertical = 16.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        FAIconRegular(
            icon = FA_ICON_REGULAR.ArrowDownToBracket,
            color = WRColor.primary.displayColor,
            fontSize = 20.sp
        )

        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = document.fileName,
            color = WRColor.primary.displayColor,
            style = WRTheme.WRTypography.labelLarge,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/*------------------------------------------------------
 Resource Icon Inside Circle
-------------------------------------------------------*/
@Composable
fun ResourceIconInsideCircle(resource: Resource) {
    // For custom images the image string is the AsyncImage model. Otherwise it is a key that
    // QuickLinkHelper turns into a drawable id.
    if (resource.isCustomImage) {
        // The white disc with a thin grey ring is 70dp across, and the image is centered at 42dp.
        Box(
            modifier = Modifier
                .size(70.dp)
                .background(Color.White, shape = CircleShape)
                .border(
                    1.dp,
                    WRColor.grey200.displayColor,
                    shape = CircleShape
                )
        ) {
            AsyncImage(
                model = resource.image,
                contentDescription = "Custom Resource Image",
                modifier = Modifier
                    .size(42.dp)
                    .align(Alignment.Center)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(70.dp)
                .padding(6.dp)
        ) {
            // Circle background with gradient + border
            Canvas(
                modifier = Modifier
                    .size(70.dp)
                    .align(Alignment.Center)
            ) {
                // The Box is 70dp with 6dp padding, so the canvas is constrained to 58dp and the
                // radius comes to 29dp. Using minDimension keeps the circle inside a non-square
                // canvas.
                val diameterPx = size.minDimension
                val radius = diameterPx / 2

                // Brand gradient
                val gradient = Brush.linearGradient(
                    colors = ComposeBrandHelper.composeBrandingGradient,
                    start = Offset(10f, 10f),
                    end = Offset(size.width - 10f, size.height - 10f),
                    tileMode = TileMode.Clamp
                )

                // Fill circular surface with gradient
                drawCircle(
                    brush = gradient,
                    radius = radius,
                    style = Fill
                )

                // Draw fixed-width stroke ring
                drawCircle(
                    color = Color.White,
                    radius = radius - 2.dp.toPx(), // inset stroke ring
                    style = Stroke(width = 2.5.dp.toPx())
                )
            }

            // Icon on top
            val iconResId = QuickLinkHelper.getQuickLinkResourceId(resource.image)
            // The 42dp icon is centered over the drawn circle and tinted with the brand color.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = "Resource Icon",
                tint = ComposeBrandHelper.composeBrandingColor,
                modifier = Modifier
                    .size(42.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

// Last item of the resources list: leaves 50dp below it, as the section screen does.
@Composable
private fun ResourcesListBottomSpacer() {
    Spacer(Modifier.height(50.dp))
}
