/*
 * Draws the coach-choosing step of coach scheduling and passes the choice on to time selection.
 * SelectACoachScreen reads the view model's data and returns early when the session type or its
 * coach list is missing. It keeps the current choice in remembered state and puts an "any
 * available coach" entry with id "-1" at the top of the list. SelectACoachContent lays out the
 * header, a scrolling list of CoachRow cards and a Next button, and CoachProfileIcon uses
 * getCoachImageType to pick one of three pictures. On Next the screen navigates and asks the view
 * model for open times from today to 29 days later.
 */
package com.cylarix.cylarix.view5.coachScheduling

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

@Composable
fun SelectACoachScreen(
    navController: NavController,
    sessionTypeId: String?,
    coachId: String?,
    viewModel: CoachViewModel
) {
    // The flag is held here so the top bar's close action and setupCancel share it; setupCancel
    // gets the current value and a setter, not the state object.
    val showCancelDialog = remember { mutableStateOf(value = false) }

    setupCancel(showCancelDialog = showCancelDialog.value,
        setShowCancelDialog = { showCancelDialog.value = it })

    val data = viewModel.data.value

    // Returning here draws nothing at all. The later `!!` lookups of data.coaches[sessionTypeId]
    // depend on this check.
    if (sessionTypeId == null || data.sessionTypes == null || data.coaches[sessionTypeId] == null)
        return

    // This can still be null when no entry in sessionTypes has this id; onClickNext then does
    // nothing.
    val sessionType = data.sessionTypes?.find { it.id == sessionTypeId }

    val anyAvailableCoachString = stringResource(R.string.coaching_any_available_coach)
    // The empty image and the id "-1" mark this as the any-coach entry, but getCoachImageType
    // recognises it by its name, not its id.
    val anyAvailableCoachData = CoachData(id = "-1", image = "", name = anyAvailableCoachString)

    // The initial value is used only on first composition; later recompositions keep whatever the
    // user or the route chose.
    val selectedCoachData = remember { mutableStateOf(value = anyAvailableCoachData) }
    val routeCoachApplied = remember { mutableStateOf(value = false) }

    // This preselects the coach from the route, once. With "-1" it selects the any-coach entry; an id
    // not among this session type's coaches leaves the selection as it was.
    if (!routeCoachApplied.value && coachId != null && data.coaches.containsKey(key = sessionTypeId)) {
        // The flag is set before the lookup, so an id that isn't found is not retried, and a coach
        // the user picks later is not overwritten by the route value when the screen recomposes.
        routeCoachApplied.value = true
        if (coachId != "-1") {
            // containsKey above ensures an entry exists, and the check at the top already returned
            // when that entry is null.
            data.coaches[sessionTypeId]!!.find { it.id == coachId }
                ?.let { selectedCoachData.value = it }
        } else
            selectedCoachData.value = anyAvailableCoachData
    }

    val onBackButtonClick: () -> Unit = {
        sessionTypeId?.let {
            // The session type id goes back in the route so the previous screen receives it.
            navController.navigate(route = "SelectSessionType?sessionTypeId=${it}")
        }
    }

    // For example, if this session type has coaches "A" and "B", this is ["A", "B"]. It is used
    // only when the any-coach entry is selected.
    val anyAvailableCoachIds = data.coaches[sessionTypeId]?.map { it.id } ?: emptyList()

    val onClickNext: () -> Unit = {
        if (sessionType != null) {

            // Tracing both cases: with the any-coach entry selected, coachIds is ["A", "B"]; with
            // coach "B" selected, it is ["B"].
            val coachIds =
                if (selectedCoachData.value.id == "-1") anyAvailableCoachIds else listOf(
                    selectedCoachData.value.id
                )

            // The route carries "-1" for the any-coach choice, while the request below gets the
            // expanded id list. Navigation is started before the request.
            navController.navigate(route = "SelectATime/${sessionTypeId}/${selectedCoachData.value.id}")
            val startDate = LocalDate.now()
            val endDate = LocalDate.now().plusDays(29L)
            // The device's zone id string and the session type's minutes are passed along with the
            // date range.
            viewModel.getAvailableTimes(
                ZoneId.systemDefault().toString(),
                coachIds, startDate, endDate, sessionType.minutes
            )
        }
    }

    val selectCoach: (CoachData) -> Unit = {
        selectedCoachData.value = it
    }

    Scaffold(
        topBar = {
            NavBar(
                canClose = true,
                { showCancelDialog.value = true },
                screen = CoachSchedulingScreen.SelectACoach
            )
        },

    ) {
        // toMutableList makes a new list, so putting the any-coach entry first does not change the
        // list held by the view model.
        val coaches = viewModel.data.value.coaches[sessionTypeId]!!.toMutableList()
        coaches.add(
            index = 0,
            CoachData(id = "-1", image = "", name = stringResource(R.string.coaching_any_available_coach))
        )

        SelectACoachContent(
            coaches, selectedCoachData.value,
            updateScreen = onClickNext,
            selectCoach = selectCoach,
            onBackButtonClick = onBackButtonClick
        )
    }
}


/**
 * Holds no state of its own; the selection and all actions come from the caller, which lets the
 * preview drive it with empty lambdas.
 */
@Composable
fun SelectACoachContent(
    coaches: List<CoachData>,
    selectedCoach: CoachData?,
    updateScreen: () -> Unit,
    selectCoach: (CoachData) -> Unit,
    onBackButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            stringResource(R.string.coaching_select_coach),
            true,
            CoachSchedulingScreen.SelectACoach,
            onBackButtonClick
        )

        // A weight of 1 gives the list all the space between the header and the button, which
        // keeps the button at the bottom.
        LazyColumn(modifier = Modifier
            .weight(weight = 1f)
            .padding(top = 20.dp)) {
            // A row is highlighted when its coach equals selectedCoach; with null, as in the
            // preview, no row is highlighted.
            items(coaches) { coach ->
                CoachRow(coach, coach == selectedCoach, selectCoach)
            }
        }

        // The Pendo event is tracked before updateScreen navigates away.
        BottomButton(
            true,
            stringResource(R.string.general_next),
            onClick = {
                PendoHelper.trackEvent(pendoEvent = PendoEvent.Coaching_Select_Coach_Next_Button)
                updateScreen()
            })
    }
}


/**
 * Despite its name, selectedCoach is the coach shown in this row, and selected says whether it is
 * the current choice.
 */
@Composable
fun CoachRow(selectedCoach: CoachData, selected: Boolean, selectCoach: (CoachData) -> Unit) {
    // compositeOver blends primaryBlue onto white using primaryBlue's alpha; if that color is
    // fully opaque, the result is plain primaryBlue.
    val backgroundColor =
        if (selected) CommonColors.primaryBlue.compositeOver(background = Color.White) else Color.White
    val border = if (selected)
        BorderStroke(1.dp, CommonColors.primaryBlue)
    else BorderStroke(1.dp, CommonColors.tertiaryGray)

    val cardModifier =
        Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
            .height(height = 60.dp)
            .fillMaxWidth()
            .clickable {
                // A tap records the Pendo event and then hands this row's coach to the caller,
                // which updates the remembered selection.
                PendoHelper.trackEvent(PendoEvent.Coaching_Select_Coach_Selection)
                selectCoach(selectedCoach)
            }

    Card(
        modifier = cardModifier,
        backgroundColor = backgroundColor,
        border = border,
        elevation = 5.dp

    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            CoachProfileIcon(selectedCoach, imageDimension = 40.dp, false)
            Text(
                selectedCoach.name,
                modifier = Modifier.padding(start = 20.dp),
                style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily.SansSerif)
            )
        }
    }
}


@Composable
fun CoachProfileIcon(
    selectedCoach: CoachData,
    imageDimension: Dp,
    showDefaultIconForAnyAvailableCoach: Boolean
) {
    // The branding color fills the circle behind the default icon, both for coaches without an
    // image and while a photo is still loading.
    val companyColor: Color = ComposeBrandHelper.getComposeBrandingColor()

    when (getCoachImageType(selectedCoach)) {
        // The any-coach entry uses its own drawable clipped to a circle, with no branding circle
        // behind it.
        CoachImageType.AnyCoach -> Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.svg_coach_any_available_icon),
                contentDescription = "Coach profile picture",
                modifier = Modifier
                    .size(imageDimension)
                    .clip(CircleShape)
            )
        }

        CoachImageType.DefaultImage ->
            Box(contentAlignment = Alignment.Center) {
                // The circle fills the full size and the icon sits centered at half that size; for
                // example, 40.dp gives a 20.dp icon.
                Canvas(modifier = Modifier.height(imageDimension).width(imageDimension), onDraw = {
                    drawCircle(color = companyColor)
                })
                Image(
                    painter = painterResource(id = R.drawable.svg_coach_default_profile_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .size(imageDimension / 2)
                )
            }

        CoachImageType.User ->
            Box(contentAlignment = Alignment.Center) {
                val context = LocalContext.current

                // Coil loads the image from the coach's image string; allowHardware(false) asks
                // for a software bitmap rather than a hardware one.
                val painter =
                    rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context)
                            .data(selectedCoach.image)
                            .allowHardware(false)
                            .build()
                    )

                // The photo is scaled to fill the width and then clipped to a circle of the given
                // size.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageDimension).clip(CircleShape),
                    contentScale = ContentScale.FillWidth
                )

                // Fall back to the default icon until the coach's picture has loaded
                if (painter.state !is AsyncImagePainter.State.Success) {
                    // These are drawn after the photo inside the Box, so they cover it.
                    // painter.state is observable, so once loading succeeds the screen recomposes
                    // and this block is dropped.
                    Canvas(modifier = Modifier.height(imageDimension).width(imageDimension), onDraw = {
                        drawCircle(color = companyColor)
                    })
                    Image(
                        painter = painterResource(id = R.drawable.svg_coach_default_profile_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .size(imageDimension / 2)
                    )
                }
            }
    }
}


/**
 * The name check runs first. The any-coach entry has an empty image, so if applicationContext is
 * null and the names do not match, it falls through to DefaultImage. Any coach whose name equals
 * that localized string is also treated as AnyCoach.
 */
fun getCoachImageType(coach: CoachData): CoachImageType {
    if (coach.name == CylaRixApplication.applicationContext?.getString(R.string.coaching_any_available_coach))
        return CoachImageType.AnyCoach

    if (coach.image.isNullOrEmpty())
        return CoachImageType.DefaultImage

    return CoachImageType.User
}


/**
 * Feeds the sample coaches with no selection, so the preview shows every row unhighlighted.
 */
@Preview(name = "Select A Coach Screen")
@Composable
fun SelectACoachScreenPreview() {
    val updateScreen: () -> Unit = {}
    val selectCoach: (CoachData) -> Unit = {}
    SelectACoachContent(
        composePreviewsCoaches,
        null,
        updateScreen,
        selectCoach,
        {}
    )
}
