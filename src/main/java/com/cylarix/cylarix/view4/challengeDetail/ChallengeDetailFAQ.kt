/*
 * Renders a vertically scrolling FAQ screen: a localized header, a gap, then one
 * question-and-answer block for each entry in the passed FAQScreenData, then a tall trailing gap.
 * Each block stacks a row, holding a tinted help icon and the question text, above a padded
 * surface holding the answer text. The preview function copies the screen's layout with a literal
 * header and three hard-coded entries, so it can be viewed in the IDE without real data. The only
 * state kept is the scroll position remembered by the outer column.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LiveHelp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader

/**
 * Entries appear in the order faqs yields them. An empty faqs still shows the header and both
 * spacers, with nothing between them.
 */
@Composable
fun ChallengeDetailFAQScreen(faqScreenData: FAQScreenData){
    // Create a Column and set its modifier to enable vertical scrolling
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The title is read from a string resource, so it follows the device locale.
        GenericHeader(stringResource(R.string.program_detail_faq))
        Spacer(modifier = Modifier.height(30.dp))
        // Question and answer are passed through unchanged, with no filtering of duplicates or
        // blanks, so an entry with empty strings still draws the icon row and the padded answer
        // area.
        faqScreenData.faqs.forEach{faq ->
            DetailFAQ(question = faq.question, answer = faq.answer)
        }
        // Adds 150 dp of empty space after the last entry, so the final answer can be scrolled up
        // away from the bottom edge.
        Spacer(modifier = Modifier.height(150.dp))


    }

}

/**
 * The 30 dp horizontal padding matches the answer's start and end padding, so the answer text
 * lines up with the icon's left edge rather than with the question text.
 */
@Composable
fun DetailFAQQuestion(question: String){

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ){
        // The tint comes from ComposeBrandHelper each time this composes, so the icon follows the
        // brand colour.
        Icon(
            imageVector = Icons.Outlined.LiveHelp,
            contentDescription = "FAQ Icon",
            modifier = Modifier.size(34.dp),
            tint = ComposeBrandHelper.composeBrandingColor,
        )
        // The question is 20 sp Medium, against 18 sp regular for the answer, which sets it apart
        // as the heading of each pair.
        Text(
            text = question,
            style = TextStyle(
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        ))

    }

}

/**
 * The 15 dp top padding separates the answer from its question. The 40 dp bottom padding separates
 * it from the next question, since DetailFAQ adds no spacing of its own.
 */
@Composable
fun DetailFAQAnswer(answer: String){

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp, bottom = 40.dp, top = 15.dp),
    ) {
        Text(
            text = answer,
            style = TextStyle(
            color = Color.Black,
            fontSize = 18.sp,
            fontFamily = FontFamily.SansSerif,
        ))

    }
}

/**
 * Pairs one question with its answer. The order of the two calls puts the question above the
 * answer, and the unmodified Column only wraps its content.
 */
@Composable
fun DetailFAQ(question: String, answer: String){

    Column (

    ){

        DetailFAQQuestion(question = question)
        DetailFAQAnswer(answer = answer)



    }
}

@Preview(showSystemUi = true)
@Composable
fun ChallengeDetailFAQScreenPreview() {
    // Create a Column and set its modifier to enable vertical scrolling
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Uses a literal title instead of the string resource that the real screen reads.
        GenericHeader("FAQ")
        Spacer(modifier = Modifier.height(30.dp))
        // The sample entries call DetailFAQ directly rather than going through FAQScreenData. Long
        // answers show how the text wraps inside the answer padding.
        DetailFAQ(
            question = "What is fried food?", answer =
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In congue, nisi tempus faucibus " +
            "hendrerit, tellus augue consectetur ipsum, nec pellentesque mi arcu quis nunc. Maecenas scelerisque odio " +
            "ultricies diam ultrices, id pretium odio luctus. Cras elementum elit a lectus volutpat cursus. In nisl arcu," +
            " fermentum vitae urna eget, laoreet finibus nunc. Quisque non commodo sem. Aliquam libero nisl, sodales ac " +
            "sodales ac, semper id nibh. Nam condimentum nunc nec justo consequat, mattis pretium ligula fermentum. Quisque " +
            "congue suscipit mauris et ultricies. Vestibulum quis sapien id purus euismod tempor eu at turpis. Donec lacus dolor, " +
            "auctor sit amet est ac, efficitur dignissim ipsum. Suspendisse potenti."
        )
        DetailFAQ(question = "Why should I not eat it", answer =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In congue, nisi tempus faucibus " +
        "hendrerit, tellus augue consectetur ipsum, nec pellentesque mi arcu quis nunc. Maecenas scelerisque odio " +
        "ultricies diam ultrices, id pretium odio luctus. Cras elementum elit a lectus volutpat cursus. In nisl arcu," +
        " fermentum vitae urna eget, laoreet finibus nunc. Quisque non commodo sem. Aliquam libero nisl, sodales ac " +
        "sodales ac, semper id nibh. Nam condimentum nunc nec justo consequat, mattis pretium ligula fermentum. Quisque " +
        "congue suscipit mauris et ultricies. Vestibulum quis sapien id purus euismod tempor eu at turpis. Donec lacus dolor, " +
        "auctor sit amet est ac, efficitur dignissim ipsum. Suspendisse potenti."
        )
        DetailFAQ(question = "How do I win this challenge?", answer =
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In congue, nisi tempus faucibus " +
        "hendrerit, tellus augue consectetur ipsum, nec pellentesque mi arcu quis nunc. Maecenas scelerisque odio " +
        "ultricies diam ultrices, id pretium odio luctus. Cras elementum elit a lectus volutpat cursus. In nisl arcu," +
        " fermentum vitae urna eget, laoreet finibus nunc. Quisque non commodo sem. Aliquam libero nisl, sodales ac " +
        "sodales ac, semper id nibh. Nam condimentum nunc nec justo consequat, mattis pretium ligula fermentum. Quisque " +
        "congue suscipit mauris et ultricies. Vestibulum quis sapien id purus euismod tempor eu at turpis. Donec lacus dolor, " +
        "auctor sit amet est ac, efficitur dignissim ipsum. Suspendisse potenti."
        )

        // Matches the trailing spacer of the real screen, so the preview shows the same bottom
        // space.
        Spacer(modifier = Modifier.height(150.dp))


    }

}
