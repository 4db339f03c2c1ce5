/*
 * Draws one message-board list entry from the element at the given index, read as a pair of an
 * optional caption and a Message. A divider comes first, then the message through
 * MessageBoardMessage with the delete callback and program type passed straight on, then the
 * caption, centred.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.Message

/**
 * One list item: a divider, the message, and the item's caption centred below it if present.
 */
class MessageBoardScreenMessagesItems4(
    private val items: List<Any?>,
    private val deleteMessage: (sourceId: String, messageId: String) -> Unit,
    private val programSubTypeEnum: V3Program.TypeEnum
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Each element of items must be a Pair whose second is a Message, or this cast fails at
        // runtime.
        val pair = items[index] as Pair<String?, Message>

        // A 1 dp line with 10 dp above and below separates this entry from the previous one.
        Divider(
            thickness = 1.dp,
            color = colorResource(id = R.color.coaching_divider_color),
            modifier = Modifier.padding(vertical = 10.dp)
        )

        MessageBoardMessage(pair.second, deleteMessage, programSubTypeEnum)
        // Both null and "" skip the caption, so the !! below cannot fail once this check passes.
        if (!pair.first.isNullOrEmpty()) {
            Text(
                text = pair.first!!,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }


    }


}
