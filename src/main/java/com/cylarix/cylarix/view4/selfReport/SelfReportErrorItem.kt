package com.cylarix.cylarix.view4.selfReport

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Renders errorMessage as red text, with no other styling and no retry action.
 */
private class SelfReportErrorItem(
    private val errorMessage: String
) {
    @Composable
    fun invoke(itemScope: LazyItemScope){
        Text(text = errorMessage, color = Color.Red)
    }
}
