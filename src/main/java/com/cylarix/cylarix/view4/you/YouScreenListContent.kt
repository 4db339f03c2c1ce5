/*
 * Fills a lazy list with four items in a fixed order: a header, a button grid, a bottom section
 * and an empty item. The bottom section reads the snapshot list, so changes to it recompose that
 * item.
 */
package com.cylarix.cylarix.view4.you

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.network2.MissionStatement
import java.util.ArrayList

internal class YouScreenListContent(
    private val profileImageUrl: String,
    private val firstName: String,
    private val listOfButtons: ArrayList<SquareButton>,
    private val listOfMissionStatements: SnapshotStateList<MissionStatement>,
    private val onSheetClick: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
            // The header receives the profile image URL and first name unchanged.
            listScope.item { YouScreenTopHeader(profileImageUrl, firstName) }
            listScope.item { SquareButtonGrid(listOfButtons) }
            listScope.item {
                // The lambda looks up onSheetClick only when it is clicked.
                YouScreenBottom(
                    listOfMissionStatements,
                    { onSheetClick() }
                )
            }
            listScope.item { }
    }
}
