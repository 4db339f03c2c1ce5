/*
 * Shows the coach-selection step of a coaching scheduling flow for one chosen session type.
 * SelectACoachScreen reads session types and per-type coach lists from the view model and keeps
 * the chosen coach in remembered state. It puts a synthetic "any available coach" entry with id
 * "-1" at the top of the list and hands everything to the stateless SelectACoachContent. Tapping a
 * CoachRow updates the selection, and Next navigates to the time screen and requests availability
 * for the chosen coaches. CoachProfileIcon uses getCoachImageType to pick one of three avatar
 * renderings.
 */
package com.cylarix.cylarix.view4.coachScheduling

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.meritain.CylaRix.R
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.LocalDate
import java.time.ZoneId

/**
 * The screen draws nothing past the cancel setup when the session type id is null, session types
 * are not loaded, or the type has no coach list. setupCancel is called before that early return,
 * so it runs on every composition.
 */
@Composable
fun SelectACoachScreen(navController: NavController, sessionTypeId: String?, coachId: String?, viewModel: CoachViewModel) {
    // The close button in the nav bar sets this to true, and setupCancel receives both the value
    // and a setter to change it.
    val showCancelDialog = remember { mutableStateOf(false) }
    setupCancel(showCancelDialog.value, setShowCancelDialog = { show -> showCancelDialog.value = show })

    // Make sure we selected a session type before showing
    if (sessionTypeId == null || viewModel.data.value.sessionTypes == null || viewModel.data.value.coaches[sessionTypeId] == null) return

    // This is null when no loaded session type has this id, and then updateScreen does nothing
    // when Next is tapped.
    val sessionType = viewModel.data.value.sessionTypes!!.firstOrNull{ it.id == sessionTypeId }
    // The localized name is used for the sentinel so that getCoachImageType, which compares
    // against the same string resource, can recognize it.
    val anyCoachName = stringResource(id = R.string.coaching_any_available_coach)
    // If no coach is selected, fallback to the "any coach"
    val currentSelectedCoach = remember {
        // Id "-1" is the sentinel for "any available coach" throughout this screen, and remember
        // keeps the user's choice across recompositions.
        mutableStateOf(CoachData("-1", "", anyCoachName))
    }
    // Without this flag the route's coachId would be reapplied on each recomposition and would
    // overwrite any coach the user tapped.
    val routeCoachApplied = remember { mutableStateOf(false) }

    // The route's coach is applied once. A coachId that matches no coach of this session type
    // leaves the current selection unchanged.
    if (!routeCoachApplied.value && coachId != null && viewModel.data.value.coaches.containsKey(sessionTypeId)) {
        // The flag is set before the lookup, so a coachId that matches nothing still uses up the
        // one-time application.
        routeCoachApplied.value = true
        // Select the correct coach if one is already selected
        if (coachId != "-1") {
            viewModel.data.value.coaches[sessionTypeId]!!.firstOrNull { it.id == coachId }?.let { coach ->
                currentSelectedCoach.value = coach
            }
        }
        else { currentSelectedCoach.value = CoachData("-1", "", anyCoachName) }
    }

    // These are only the real coaches' ids, without the sentinel. For coaches A and B it gives
    // ["A", "B"], and it is used when "any coach" is chosen.
    val coaches = viewModel.data.value.coaches[sessionTypeId]?.map { it.id } ?: emptyList()

    // Navigates back to the session type selection
    val backButtonClick = {
        navController.navigate("SelectSessionType?sessionTypeId=${sessionTypeId}")
    }
    // Navigation happens first, and the availability request is started right after.
    val updateScreen = {
        if (currentSelectedCoach.value != null && sessionType != null) {
            // With the sentinel selected, coachIds is every id of this session type, e.g. ["A",
            // "B"]. With coach B selected it is just ["B"].
            val coachIds = if (currentSelectedCoach.value!!.id == "-1") coaches else listOf(currentSelectedCoach.value!!.id)
            // The route carries the selected id as is, including "-1" for any coach.
            navController.navigate("SelectATime/${sessionTypeId}/${currentSelectedCoach.value!!.id}")
            val startDate = LocalDate.now()
            // plusDays(29) makes a 30-day window that includes today. Starting on the 1st, it ends
            // on the 30th.
            val endDate = LocalDate.now().plusDays(29)
            // This is the region ID string of the device's default time zone.
            val timezone = ZoneId.systemDefault().toString()
            // The session type's length in minutes is passed along with the coach ids and date
            // range.
            viewModel.getAvailableTimes(
                timezone,
                coachIds,
                startDate,
                endDate,
                sessionType.minutes
            )
        }
    }

    Scaffold(
        topBar = {
            NavBar(canClose = true,
                onClickCloseButton = { showCancelDialog.value = true },
                screen = CoachSchedulingScreen.SelectACoach)
        }
    ) {
        // The non-null assertion relies on the guard above, which returned when this list was
        // missing. Copying into a new ArrayList lets the sentinel be inserted without changing the
        // view model's list.
        var allCoaches = ArrayList(viewModel.data.value.coaches[sessionTypeId]!!)
        // The sentinel is placed at index 0, so "any available coach" is always the first row.
        allCoaches.add(0, CoachData("-1", "", stringResource(R.string.coaching_any_available_coach)))

        SelectACoachContent(
            allCoaches,
            currentSelectedCoach.value,
            updateScreen,
            { coach -> currentSelectedCoach.value = coach },
            backButtonClick
        )
    }
}

/**
 * This composable is stateless. Selection and navigation come in as a value and callbacks, which
 * lets the preview render it with fixed data.
 */
@Composable
fun SelectACoachContent(coaches: List<CoachData>, selectedCoach: CoachData?, updateScreen: () -> Unit, selectCoach: (coach: CoachData) -> Unit, onBackButtonClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(stringResource(R.string.coaching_select_coach), true, CoachSchedulingScreen.SelectACoach, onBackButtonClick)

        // weight(1f) gives the list all leftover height, so with SpaceBetween the Next button
        // stays pinned at the bottom.
        LazyColumn(modifier = Modifier
            .weight(1f)
            .padding(top = 20.dp)) {
            // A row is highlighted when its coach equals selectedCoach. A null selection, as in
            // the preview, highlights no row.
            items(coaches) { coach ->
                CoachRow(
                    selectedCoach = coach,
                    selected = selectedCoach == coach,
                    selectCoach = selectCoach)
            }
        }

        // The analytics event is tracked before updateScreen navigates away.
        BottomButton(true, stringResource(R.string.general_next)) {
            PendoHelper.trackEvent(PendoEvent.Coaching_Select_Coach_Next_Button)
            updateScreen()
        }
    }
}

/**
 * Unselected cards are white with a gray border. Selected cards use primaryBlue composited over
 * white, so any transparency in the blue is flattened onto an opaque background, and the border is
 * blue.
 */
@Composable
fun CoachRow(selectedCoach: CoachData, selected: Boolean, selectCoach: (coach: CoachData) -> Unit) {
    var cardColor = Color.White
    var cardBorderColor: Color = CommonColors.tertiaryGray

    if (selected) {
        cardColor = CommonColors.primaryBlue.compositeOver(Color.White)
        cardBorderColor = CommonColors.primaryBlue
    }

    Card(modifier = Modifier
        .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp)
        .height(60.dp)
        .fillMaxWidth()
        .clickable {
            // The selection event is tracked before the callback changes the screen's state.
            PendoHelper.trackEvent(PendoEvent.Coaching_Select_Coach_Selection)
            selectCoach(selectedCoach)
        },
        backgroundColor = cardColor,
        border = BorderStroke(1.dp, cardBorderColor),
        elevation = 5.dp
    ) {
            Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                CoachProfileIcon(selectedCoach, 40.dp, false)

                Text(
                    modifier = Modifier.padding(start = 20.dp),
                    text = selectedCoach.name,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
    }
}

/**
 * The avatar is drawn one of three ways, depending on getCoachImageType: the any-coach drawable,
 * the coach's remote image, or a branded circle with a default icon.
 */
@Composable
fun CoachProfileIcon(selectedCoach: CoachData, imageDimension: Dp, showDefaultIconForAnyAvailableCoach: Boolean) {
    val coachImageType = getCoachImageType(selectedCoach)
    val brandingColor = ComposeBrandHelper.composeBrandingColor
    when (coachImageType) {
        // The sentinel entry always uses a bundled drawable clipped to a circle, whatever its
        // image field holds.
        CoachImageType.AnyCoach -> {
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(R.drawable.svg_coach_any_available_icon),
                    contentDescription = "Coach profile picture",
                    Modifier
                        .size(imageDimension)
                        .clip(CircleShape))
            }
        }
        CoachImageType.User -> {
            Box(contentAlignment = Alignment.Center) {
                // Add a fallback icon that shows in the middle of the circle if the icon image isn't working
                val painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(selectedCoach.image).allowHardware(false).build())
                // The remote image is loaded asynchronously through Coil, scaled to fill the
                // width, and clipped to a circle of the given size.
                Image(painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(imageDimension).clip(CircleShape),
                    contentScale = ContentScale.FillWidth
                )

                // While the image is loading or has failed, a branding-colored circle and a
                // half-size default icon are drawn over it. For 40.dp that icon is 20.dp. Because
                // painter.state is observable, a successful load recomposes and removes the
                // overlay.
                if (painter.state !is AsyncImagePainter.State.Success) {
                    Canvas(modifier = Modifier
                        .height(imageDimension)
                        .width(imageDimension), onDraw = {
                        drawCircle(color = brandingColor)
                    })

                    Image(
                        painter = painterResource(R.drawable.svg_coach_default_profile_icon),
                        contentDescription = null,
                        Modifier
                            .align(Alignment.Center)
                            .size(imageDimension / 2))
                }
            }
        }
        else -> {
            // Coaches with a null or empty image get the same circle-and-icon fallback as a failed
            // load.
            Box(contentAlignment = Alignment.Center) {
                Canvas(modifier = Modifier
                    .height(imageDimension)
                    .width(imageDimension), onDraw = {
                        drawCircle(color = brandingColor)
                    })

                Image(
                    painter = painterResource(R.drawable.svg_coach_default_profile_icon),
                    contentDescription = null,
                    Modifier
                        .align(Alignment.Center)
                        .size(imageDimension / 2))
            }
        }
    }
}

/**
 * The sentinel is recognized by its display name rather than its "-1" id. When applicationContext
 * is null, the right side is null, so no name matches and the coach falls through to the image
 * checks.
 */
fun getCoachImageType(coach: CoachData): CoachImageType {
    if (coach.name == CylaRixApplication.applicationContext?.getString(R.string.coaching_any_available_coach)) {
        return CoachImageType.AnyCoach
    }

    // A null image and an empty string both fall through to DefaultImage.
    if (!coach.image.isNullOrEmpty()) {
        return CoachImageType.User
    }

    return CoachImageType.DefaultImage
}

/**
 * The preview passes no selection and a list without the sentinel row, so every card renders
 * unselected.
 */
@Preview
@Composable
fun SelectACoachScreenPreview() {
    val updateScreen = {}
    val selectCoach = { _: CoachData -> }
    SelectACoachContent(composePreviewsCoaches, null, updateScreen, selectCoach, {})
}
