package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.Message
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest

// Shows the message list with date headings and loads the messages page by page.
@Composable
fun MessageBoardScreenMessages(
    messages: List<Message>,
    deleteMessage: (String, String) -> Unit,
    listState: LazyListState,
    programSubTypeEnum: V3Program.TypeEnum
) {
    val listToShow = remember {
        mutableStateListOf<Message>()
    }

    val messageWithDates = getMessageWithDates(listToShow)

    val page = remember {
        mutableStateOf(1)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        reverseLayout = true
    ) {
        items(messageWithDates) { (date, message) ->
            Row {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                ) {

                }

                Column {

                    date?.let {
                        Row(
                            modifier = Modifier.padding(10.dp, 10.dp)
                        ) {
                            Text(
                                text = it,
                                color = ThemeDark.postBodyColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }

            }
        }
    }

    LaunchedEffect(messages.size) {
        listToShow.clear()
        // Setting 1 directly would not restart the page effect when the page is already 1. -1
        // always changes the key, so the first page is reloaded after the list is cleared.
        page.value = -1
    }

    LaunchedEffect(page.value) {
        // Page 1 is skipped here, so the first page loads only through the -1 path. Any other page
        // is appended to what is already shown.
        if (page.value != 1) {
            if (page.value == -1) {
                page.value = 1
            }
            listToShow.addAll(
                getMoreMessages(messages, page.value)
            )
        }
    }

    LaunchedEffect(listState) {
        snapshotFlow { loadCondition(listState) }
            .collectLatest {
                loadPage(
                    listToShow,
                    page
                ).invoke(it)
            }
    }
}

fun getMoreMessages(
    messages: List<Message>,
    page: Int
): List<Message> {
    // Each page holds 25 messages. With 60 messages, page 2 gives indexes 25 to 50, page 3 gives
    // 50 to 60, and any later page gives an empty list. The page must be at least 1, or from goes
    // negative and subList throws.
    val from = if ((page - 1) * 25 < messages.size) ((page - 1) * 25)
    else messages.size

    val to = if (from + 25 < messages.size) from + 25
    else messages.size

    return messages.subList(from, to)
}

fun getMessageWithDates(messages: List<Message>): List<Pair<String?, Message>> {
    val messageWithDates = mutableListOf<Pair<String?, Message>>()
    // Walking in reverse pairs the heading with the last message of each run of equal dates. Every
    // other message gets null.
    val messagesReversed = messages.reversed()

    val formatter = DateTimeFormatter.ofPattern("EEEE, MMMM d")
    var date = ""

    messagesReversed.forEach {
        val newDate = it.date_2.format(formatter)
        if (newDate != date) messageWithDates.add(Pair(newDate, it))
        else messageWithDates.add(Pair(null, it))

        date = newDate
    }

    return messageWithDates.reversed()
}
