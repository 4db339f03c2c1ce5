package com.cylarix.cylarix.view5.activities

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param scope Coroutine scope used to launch the scrolling coroutine.
 * @param uiState Object containing data about the Activity and User that will control the view.
 * @param listState State responsible for controlling the state of the scrolling.
 */
fun scrollToActivityTarget(
    scope: CoroutineScope,
    uiState: ActivitiesUIState,
    listState: LazyListState
) {

    // Runs in a launched coroutine because the scroll suspends, so this function returns at once.
    scope.launch {
        val element = uiState.getUIElementsTarget
        val index = ActivitiesHelper.getIndexForTarget(uiState.uiElements, element)
        // The index is computed before this 250 ms wait, so it reflects the elements at launch
        // time.
        delay(250)
        listState.animateScrollToItem(index)
    }

}
