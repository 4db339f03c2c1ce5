/*
 * Renders an activity's FAQ as one scrollable column, built from a list of question and answer
 * items. ActivityDetailFAQScreen draws a header and then, in list order, hands each item to
 * ActivityDetailFAQQuestion. That composable stacks a title row from ActivityDetailFAQTitleRow (an
 * icon beside the question) above the answer text. The preview function builds sample items and
 * passes them to the screen. The only state is the scroll position that the outer column
 * remembers.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.UserActivityFaq
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

// MARK: FAQ Screen

@Composable
fun ActivityDetailFAQScreen(faqQuestions: ArrayList<UserActivityFaq>) {
    // The whole column scrolls, not each item. Because verticalScroll lays out every child at
    // once, all items are composed even when they are off screen. Padding comes before
    // verticalScroll, so the 10 dp margin stays fixed outside the scrolling content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GenericHeader(stringResource(R.string.program_detail_faq))
        Spacer(modifier = Modifier.height(50.dp))

        // An empty list shows only the header and its 50 dp spacer. Every item, including the last
        // one, is followed by a 30 dp spacer.
        for (faqQuestion in faqQuestions) {
            ActivityDetailFAQQuestion(faqQuestion)
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Composable
fun ActivityDetailFAQQuestion(faqQuestion: UserActivityFaq) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActivityDetailFAQTitleRow(faqQuestion.question)
        // The answer is inset 20 dp on both sides. Its start inset matches the title row's 20 dp
        // start padding, so the answer lines up with the icon's left edge rather than with the
        // question text.
        Text(text = faqQuestion.answer, modifier = Modifier.padding(horizontal = 20.dp), style = WRTheme.WRTypography.bodyMedium)
    }
}

@Composable
fun ActivityDetailFAQTitleRow(faqQuestionString: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 0.dp, bottom = 20.dp, start = 20.dp, end = 0.dp)
    ) {
        FAIconRegular(
            icon = FA_ICON_REGULAR.MessageQuestion,
            color = WRColor.primary.displayColor,
            fontSize = 30.sp
        )
        // The question starts 20 dp past the icon and wraps within whatever row width remains.
        Text(text = faqQuestionString, modifier = Modifier.padding(start = 20.dp), style = WRTheme.WRTypography.titleMedium)
    }
}

/**
 * Builds a fixed list of three items whose answers range from short to long, so that wrapping and
 * scrolling can be checked.
 */
@Composable
fun ActivityDetailFAQScreenPreview() {
    val faqQuestions = ArrayList<UserActivityFaq>()
    faqQuestions.add(
        UserActivityFaq(
            "What is fried food? ",
            "Sit sit nihil possimus molestiae dolores totam. Enim blanditiis unde eaque ut. Rerum voluptates error veniam consectetur et cupiditate. Distinctio similique reprehenderit non optio vitae explicabo. Perspiciatis error sequi omnis."
        )
    )
    faqQuestions.add(
        UserActivityFaq(
            "Why should you not eat it?",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed varius finibus velit quis euismod. Praesent congue nisl sapien, eget lobortis enim vestibulum vitae. Quisque vel condimentum nulla. Cras ac auctor nisi."
        )
    )
    faqQuestions.add(
        UserActivityFaq(
            "Why this challenge?",
            "Donec eget pretium elit. Morbi tincidunt nisi non urna pulvinar lobortis nec eget diam. Vivamus fermentum nisi sit amet lectus venenatis pulvinar. Curabitur interdum libero dolor, eu condimentum erat porta sit amet. Praesent in sagittis nisi. Integer tempor, felis ut consequat pretium, magna diam dictum neque, ac condimentum quam enim sed risus. Integer cursus cursus tellus eu iaculis. Mauris nisl enim, lobortis non nunc quis, bibendum dictum arcu. Sed nec augue placerat, aliquet sem eu, consectetur nisi. Praesent eget sagittis lorem."
        )
    )
    ActivityDetailFAQScreen(faqQuestions)
}
