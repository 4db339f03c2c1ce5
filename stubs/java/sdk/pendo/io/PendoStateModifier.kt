// Stand-in for the Pendo SDK (sdk.pendo.io, not served by any public registry): the Compose modifier that marks a bottom sheet for Pendo.
package sdk.pendo.io

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Modifier

/** Plain stand-in: nothing watches the sheet, so the modifier is returned unchanged. */
fun Modifier.pendoStateModifier(bottomSheetState: ModalBottomSheetState): Modifier = this

/** Plain stand-in: nothing watches the state, so the modifier is returned unchanged. */
fun Modifier.pendoStateModifier(state: Any?): Modifier = this
