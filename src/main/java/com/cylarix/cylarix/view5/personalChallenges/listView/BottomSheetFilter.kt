/*
 * Renders a filter sheet as a two-level list of expandable group headers and checkbox options,
 * with buttons to show results or reset. Filter owns no state: it draws whatever is in the
 * SnapshotStateList it is given and reports every click outward through callbacks. Each row's
 * expanded and checked look comes from the item passed in, so nothing changes on screen until the
 * caller updates the elements. TopLevel chooses expand or minimize from the header's current
 * expanded flag, and SecondLevel chooses enable or disable from the checkbox's new value.
 */
package com.cylarix.cylarix.view5.personalChallenges.listView

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Sample data for the layout preview. All eight callbacks are no-ops, so clicks in the preview
 * change nothing.
 */
@Preview(device = "spec:width=1280dp,height=800dp,orientation=landscape")
@Composable
fun FilterPreview() {
    var elements = mutableStateListOf<UIElement>()

    var element1 = TopLevel("sdkjldsf", "Dimension", false, 3)
    // The title passed to UIElement is not read by this file. The header row shows the title of
    // the TopLevel object instead.
    elements.add(UIElement(  id = "sdfadsslkkl", elementType =  ElementType.TopLevel, title = "Hmmm", topLevel = element1, secondLevel = null))
    elements.add(UIElement(  id = "sdfasdf", elementType =  ElementType.SecondLevel, title = "Blue", topLevel = null, secondLevel = SecondLevel("Blue", false)))

    Filter(elements, {}, {}, {}, {}, {}, {}, {})
}

/**
 * Lays out the title, a fixed 600dp area holding the list and two bottom buttons, and dispatches
 * each element to the matching row composable.
 */
@Composable
fun Filter(
    filterUIElements: SnapshotStateList<UIElement>,
    expandTopLevel: (id: String) -> Unit,
    minimizeTopLevel: (id: String) -> Unit,
    enableSecondLevel: (id: String) -> Unit,
    disableSecondLevel: (id: String) -> Unit,
    clickClearFilters: () -> Unit,
    clickShowResults: () -> Unit,
    hideBottomSheet: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(12.dp)
            .background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.title_filters),
            style = WRTheme.WRTypography.headlineSmall,
            )
        Spacer(modifier = Modifier.height(18.dp))


        // The Box stacks its children, and later ones draw on top. The list comes last, and its
        // 48dp bottom padding keeps it clear of the buttons anchored at the bottom corners.
        Box(modifier = Modifier.height(600.dp)) {
            Row (modifier = Modifier.align(Alignment.BottomStart), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Show results first runs clickShowResults and then hideBottomSheet. Calling them
                // in this order hands the filter choice to the caller before the sheet is
                // dismissed.
                WRButton(
                    label = stringResource(id = R.string.filters_show_results),
                    color = WRColor.primary,
                    style = WRButtonStyle.Filled,
                    state = WRButtonState.Normal,
                    width = WRButtonWidth.Normal,
                    action = {
                        clickShowResults()
                        hideBottomSheet()
                    })

            }

            Row (modifier = Modifier.align(Alignment.BottomEnd), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Reset only calls clickClearFilters. The sheet stays open, so the cleared state
                // shows at once.
                WRButton(
                    label = stringResource(id = R.string.filters_reset_filters),
                    color = WRColor.primary,
                    style = WRButtonStyle.Text,
                    state = WRButtonState.Normal,
                    width = WRButtonWidth.Normal,
                    action = { clickClearFilters() })
            }


            LazyColumn(modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 48.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp) ) {
                // Rows are keyed by element.id. Ids must be unique, because LazyColumn rejects
                // duplicate keys.
                itemsIndexed(filterUIElements, key = { _, element -> element.id }) { _, element ->
                    // Each row shows either a top-level group header or a second-level checkbox option
                    if (element.elementType == ElementType.TopLevel) {
                        // An element whose type does not match its non-null field renders as an
                        // empty row. For example, a TopLevel type with a null topLevel shows
                        // nothing.
                        element.topLevel?.let { TopLevel(it, expandTopLevel, minimizeTopLevel) }
                    } else if (element.elementType == ElementType.SecondLevel) {
                        element.secondLevel?.let { SecondLevel(it, enableSecondLevel, disableSecondLevel) }
                    }
                }

            }
        }


    }
}

/**
 * The whole header column is one click target. If it is already expanded, the click calls
 * minimize, otherwise expand, always with item.id.
 */
@Composable
fun TopLevel( item: TopLevel, expandTopLevel: (id: String) -> Unit, minimizeTopLevel: (id: String) -> Unit, ) {
    Column(
        Modifier.clickable { if (item.expanded) minimizeTopLevel(item.id) else expandTopLevel(item.id) }

        ,verticalArrangement = Arrangement.Top
        ,horizontalAlignment = Alignment.Start) {
        Box {
            Row(
                Modifier.fillMaxWidth()
                ,horizontalArrangement = Arrangement.Start
                ,verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "${item.title}",
                    style = WRTheme.WRTypography.titleMedium
                )
                // The count badge shows only on collapsed headers with a non-zero count. With
                // expanded false and count 3, a filled circle shows "3". Once the header is
                // expanded, the badge is hidden.
                if (!item.expanded && item.selectedSubItemCount != 0) {
                    // The colour is copied into a local so the draw lambda below uses a plain
                    // value.
                    val color = WRTheme.colors.primary
                    Box(modifier = Modifier.padding(start = 12.dp), contentAlignment = Alignment.Center) {
                        // drawCircle with its default radius fills the 24dp canvas. The count text
                        // is centred over it by the Box's contentAlignment.
                        Canvas(modifier = Modifier.size(24.dp)) {
                            drawCircle(
                                color = color,
                                style = Fill,

                                )
                        }
                        Text(
                            text = item.selectedSubItemCount.toString(),
                            color = Color.White,
                            style = WRTheme.WRTypography.bodySmall,
                        )
                    }

                }

            }

            // The chevron sits over the right end of the header row, 8dp in from the edge. It
            // points up while the header is expanded and down while it is collapsed.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {

                    FAIconMono(
                    if( item.expanded)
                        FA_ICON_MONO.ChevronUp
                    else
                        FA_ICON_MONO.ChevronDown
                    , WRTheme.colors.primary, fontSize = 16.sp)
            }
        }


        Spacer(Modifier.height(12.dp))
        HorizontalDivider( thickness = 1.dp, color = Color(0xFFE0DCD5))
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Draws one option as a checkbox with its label. The callbacks receive item.title, not an id, so
 * the preview option would report "Blue".
 */
@Composable
fun SecondLevel( item: SecondLevel, enableSecondLevel: (id: String) -> Unit, disableSecondLevel: (id: String) -> Unit) {
    Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // onCheckedChange passes the requested new value: true calls enable and false calls
        // disable. The box keeps showing item.selected until the caller changes that item.
        Checkbox( checked = item.selected, { enabled -> if (enabled) enableSecondLevel(item.title) else disableSecondLevel(item.title) }  )
        Text(
            text = "${item.title}",
            style = WRTheme.WRTypography.bodyMedium
        )
    }
}
