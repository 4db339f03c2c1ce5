/*
 * Resources screen state, which by default is uninitialized, with no elements and no event flow.
 */
package com.cylarix.cylarix.view5.resources

import kotlinx.coroutines.flow.SharedFlow

data class ResourcesUIState(
    val initialized: Boolean = false,
    val uiElements: ArrayList<ResourceUIElement>? = null,
    val sharedFlow: SharedFlow<UiFlow>? = null
)
