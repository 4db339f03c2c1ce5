/*
 * Supplies a lazy-list item that adds 100 dp of empty vertical space and can be placed in any lazy
 * list content.
 */
package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val youScreenSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(100.dp))
}
