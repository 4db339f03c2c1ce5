package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * With both buttons null the row is empty.
 */
@Composable
fun YouSquareRow(
  leftButton: SquareButton?,
  rightButton: SquareButton?,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 25.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Each present button gets weight 1f, so a lone button fills the padded width and two split
    // the rest equally.
    leftButton?.let { button ->
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart,
      ) {
        YouSquareButton(button)
      }
    }
    // Add spacer only if both buttons exist
    if (leftButton != null && rightButton != null) {
      // 5.dp padding on each side of an empty Spacer gives a 10dp gap.
      Spacer(modifier = Modifier.padding(5.dp))
    }
    rightButton?.let { button ->
      Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.TopStart,
      ) {
        YouSquareButton(button)
      }
    }
  }
}
