/*
 * Home-screen Compose pieces that show the user's current activities. CurrentActivityCarrousel and
 * CurrentActivityCarrousel2 each draw a heading. When the list is non-null and non-empty, they lay
 * out one ChallengeTileLarge per activity followed by a trailing SeeAllActivitiesCard; otherwise
 * they fall back to NoCurrentActivities. The first uses a Material3 uncontained carousel, and the
 * second uses a foundation HorizontalPager with a row of page dots. The card forwards taps to the
 * caller's gotoActivities callback with a null target, and the @Preview functions render the empty
 * state, the card and the first carousel with null or no-op inputs.
 */
package com.cylarix.cylarix.view5.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.HorizontalUncontainedCarousel
import androidx.compose.material3.carousel.rememberCarouselState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.activities.ActivitiesHelper.GetUIElementsTarget
import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI
import com.cylarix.cylarix.view5.challengeTiles.ChallengeTileLarge
import com.cylarix.cylarix.view5.redesign.WRTheme

@Preview
@Composable
fun NoCurrentActivitiesPreview(){
    NoCurrentActivities()
}
@Composable
fun NoCurrentActivities(){
    // Empty-state block: an explanatory string above an illustration, centred horizontally. The
    // end and bottom padding (26dp) is larger than the start padding (16dp).
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 26.dp, bottom = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.home_once_you_start), style=WRTheme.wRTypography.bodyLarge)

        Spacer(modifier = Modifier.height(22.dp))

        Image(painter= painterResource(id = R.drawable.no_current_activities), contentDescription = "",
            modifier = Modifier.padding(start = 26.dp, end = 26.dp),
            )

    }
}
@Preview
@Composable
fun SeeAllActivitiesCardPreview(){
    SeeAllActivitiesCard(gotoActivities = {})
}
@Composable
fun SeeAllActivitiesCard(gotoActivities:(unibase: GetUIElementsTarget?) -> Unit){
    val padding = 32.dp
    // indication = null turns off the visual press feedback. The remembered interaction source
    // keeps the same instance across recompositions.
    Card (
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication =  null,
                onClick = {
                    gotoActivities(null)
                }
            ),
        shape= RoundedCornerShape(5.dp),
        border = BorderStroke(0.5.dp, color = Color.LightGray),
        elevation = 2.dp
    ){
        ConstraintLayout {
            // Creates two constraint references, one for the arrow image and one for the label.
            val (txt1, imgTxt1)= createRefs()

            Image(
                modifier = Modifier
                    .width(50.dp)
                    .constrainAs(imgTxt1){
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        // The image is linked to both parent sides and to the label's top edge, so
                        // it sits horizontally centred above the text.
                        bottom.linkTo(txt1.top)
                    },
                painter= painterResource(id = R.drawable.arrow_circle_g),contentDescription ="Image text",
            )
            Text("See all activities",
                style=WRTheme.wRTypography.headlineSmall,
                modifier = Modifier
                    .padding(padding)
                    .constrainAs(txt1) {
                        // The label is centred in the parent. Its 32dp padding on every side is
                        // what gives the card its size.
                        centerTo(parent)
                    }
                )
        }
    }
}
@Preview
@Composable
fun CurrentActivityCarrouselPreview(){
    // Passing null exercises the else branch, so this preview shows the heading plus the empty
    // state rather than a carousel.
    CurrentActivityCarrousel(null, gotoActivities = {})
}
@Composable
fun CurrentActivityCarrousel(currentActivities: ArrayList<ActivityCardUI>?, gotoActivities:(unibase: GetUIElementsTarget?) -> Unit){
    Text(
        stringResource(R.string.home_current_activities),
        modifier = Modifier.padding(start = 18.dp),
        style= WRTheme.wRTypography.headlineSmall)

    Spacer(modifier = Modifier.height(8.dp))


    if (currentActivities != null && currentActivities.isNotEmpty()) {
        // Converts the configured screen width to Dp so it can be scaled. For example, a
        // 400dp-wide screen gives 280dp carousel items.
        val screenWidth=LocalConfiguration.current.screenWidthDp.dp
        // one extra item for the "see all" card
        val itemCount= currentActivities.size + 1
        // The item-count lambda is read by the carousel state. With 3 activities it reports 4
        // items, indexed 0 to 3.
        val carouselState = rememberCarouselState(initialItem = 0) {
            itemCount
        }

        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HorizontalUncontainedCarousel(
                state = carouselState,
                itemWidth = screenWidth * 0.7f,
                itemSpacing = 12.dp,
                contentPadding = PaddingValues(horizontal = 0.dp),
                content = {
                    index->
                    Column(modifier = Modifier.padding(8.dp)) {
                        // Equivalent to index < size. With 3 activities, indices 0–2 draw tiles
                        // and index 3 draws the see-all card.
                        if (index <= currentActivities.size-1) {
                            ChallengeTileLarge(currentActivities[index])
                        } else {
                            SeeAllActivitiesCard(gotoActivities)
                        }
                    }
                }
            )
        }
    }
    else
    {
        // Reached for both a null list and an empty list.
        NoCurrentActivities()
    }
}

/**
 * HorizontalPager and rememberPagerState are used under ExperimentalFoundationApi, hence the
 * opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CurrentActivityCarrousel2(currentActivities: ArrayList<ActivityCardUI>?, gotoActivities:(unibase: GetUIElementsTarget?) -> Unit){
    Text(
        stringResource(R.string.home_current_activities),
        modifier = Modifier.padding(start = 18.dp),
        style= WRTheme.wRTypography.headlineSmall)

    Spacer(modifier = Modifier.height(8.dp))


    if (currentActivities != null && currentActivities.isNotEmpty()) {
        val screenWidth=LocalConfiguration.current.screenWidthDp.dp
        // one extra page for the "see all" card
        val pageCount= currentActivities.size + 1
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The state is remembered inside the Column, so the pager and the indicator row below
            // share the same instance. initialPageOffsetFraction 0.1 starts page 0 shifted by a
            // tenth of a page.
            val pagerState = rememberPagerState(pageCount = {
                pageCount
            }, initialPageOffsetFraction = 0.1f, initialPage = 0)

            // The 40dp horizontal content padding narrows each page so the neighbouring pages show
            // at the edges. Meanwhile fillMaxSize takes all the space the parent allows.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 40.dp),
                modifier=Modifier
                    .fillMaxSize(),
                pageSpacing=6.dp
            ) {
                    page ->
                Column(
                    modifier = Modifier.padding(8.dp)
                )
                {
                    // Same boundary as the carousel: the page at index currentActivities.size is
                    // the see-all card.
                    if (page <= currentActivities.size - 1)
                        ChallengeTileLarge(currentActivities[page])
                    else {
                        SeeAllActivitiesCard(gotoActivities)
                    }
                }


            }

            // pager indicator
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Draws one 10dp dot per page, including the see-all page. Reading
                // pagerState.currentPage recomposes the row when the current page changes, so only
                // the dot at that index gets the brand colour and the rest stay grey.
                repeat(pageCount) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) ComposeBrandHelper.getComposeBrandingColor() else Color(
                            0xFFD9D9D9
                        )
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(color)
                            .size(10.dp)
                    )
                }
            }
        }
    }
    else
    {
        // Same empty-state fallback as the first carousel, used for a null or empty list.
        NoCurrentActivities()
   }
}
