package com.cylarix.cylarix.view5.redesign

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

// En-tête d'écran : retour, titre et deux actions, sans effet par défaut.
@Composable
fun ScreenHeader(
    title: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onSearch: () -> Unit = {},
    onMore: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Handlers default to empty lambdas, so all three buttons always render and stay clickable
        // even when a caller supplies no action.
        IconButton(onClick = onBack) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        // The weight gives the title all width left after the three icon buttons. Search and more
        // stay pinned to the end, and a long title is held to that width.
        Text(text = title, modifier = Modifier.weight(1f))
        IconButton(onClick = onSearch) {
            Icon(Icons.Filled.Search, contentDescription = null)
        }
        IconButton(onClick = onMore) {
            Icon(Icons.Filled.MoreVert, contentDescription = null)
        }
    }
}
