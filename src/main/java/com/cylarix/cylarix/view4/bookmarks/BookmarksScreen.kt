/*
 * Renders a pull-to-refresh list of bookmarked programs from the view model's uiState. While
 * bookmarkedProgramsList is null it shows a spinner; when the list is empty it shows an icon and a
 * message; otherwise it shows a lazy list of Program tiles. Data is requested through
 * getInitialData, both while uiState is not initialized and after each pull gesture. Tapping a
 * tile records a Pendo event and posts a ProgramStubEvent on the default EventBus, so the
 * subscribers to that event decide what happens next.
 */
package com.cylarix.cylarix.view4.bookmarks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view3.EventType2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.activities.Program
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookmarksScreen(viewModel: BookmarksViewModel) {
    // Any exception from tracking or posting is caught and only logged at debug level, so a failed
    // tap does not crash the screen.
    val onProgramClick = { program: StubProgram ->
        try {
            PendoHelper.trackEvent(PendoEvent.Challenge_Tile)
            val programStubEvent = BottomNavActivity.ProgramStubEvent(EventType2.QUICK_TRACK_COUNT, program)
            EventBus.getDefault().post(programStubEvent)
        } catch (ex: Exception) {
            Timber.d("Ex: " + ex.message)
        }
    }
    // This call runs during composition, so it repeats on every recomposition until the view model
    // marks uiState as initialized.
    if (!viewModel.uiState.initialized) {
        viewModel.getInitialData()
    }
    // Remembered across recompositions, but it is not kept on its own: it is rebuilt from uiState
    // on every pass below.
    val items: MutableList<StubProgram> = remember {
        mutableStateListOf()
    }
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }

    // The list is cleared and refilled on each recomposition, so it always mirrors the view
    // model's list in the same order; the item!! means a null element throws here.
    if (viewModel.uiState.bookmarkedProgramsList != null) {
        items.clear()
        for (item in viewModel.uiState.bookmarkedProgramsList!!) {
            items.add(item!!)
        }
    }

    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing.value,
        onRefresh = {
            refreshHandler(coroutineScope, viewModel, refreshing)
        }
    )
    Box(modifier = Modifier.pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GenericHeader(stringResource(R.string.general_bookmarks))
            if (viewModel.uiState.bookmarkedProgramsList != null) {
                // A non-null empty list leads to the empty state; a null list falls through to the
                // spinner in the outer else.
                if (viewModel.uiState.bookmarkedProgramsList!!.size == 0) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 100.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.svg_bookmark_outline),
                            contentDescription = "Bookmark Icon",
                            modifier = Modifier.size(48.dp),
                            colorFilter = ColorFilter.tint(ComposeBrandHelper.composeBrandingColor)
                        )
                        Text(
                            text = stringResource(R.string.no_bookmarks),
                            modifier = Modifier.padding(top = 30.dp),
                            style = TextStyle(color = Color.Black, fontSize = 18.sp, fontFamily = FontFamily.SansSerif),
                        )
                    }
                } else {
                    LazyColumn(modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)) {
                        // Rows are keyed by program id, so ids must be unique within the list;
                        // LazyColumn throws on duplicate keys.
                        items(items, key = { it.id }) {
                            Program(program = it,
                                onClickProgram = onProgramClick,
                                currencyName = viewModel.uiState.currencyName
                            )
                        }
                    }
                }
            } else {
                // Shown only while bookmarkedProgramsList is still null, meaning no data has
                // arrived yet.
                SpinningProgressBar2()
            }
        }
        // Placed after the Column inside the Box so it draws over the header at the top centre.
        PullRefreshIndicator(
            refreshing.value,
            pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

// Shows the refresh indicator for a short delay, then reloads the bookmarks.
private fun refreshHandler(
    coroutineScope: CoroutineScope,
    viewModel: BookmarksViewModel,
    isRefreshing: MutableState<Boolean>
) =
    coroutineScope.launch {
        // The flag is set before the delay, so pullRefreshState keeps the indicator visible for
        // the whole wait.
        isRefreshing.value = true
        // Holds the indicator for 1500 ms before reloading, even when the data would come back
        // sooner.
        delay(1500)
        viewModel.getInitialData()
        // The flag is cleared as soon as getInitialData returns. The job runs in the remembered
        // composition scope, so it is cancelled if the screen leaves composition mid-refresh.
        isRefreshing.value = false
    }
