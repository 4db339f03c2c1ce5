/*
 * Shows one university course page by page: it loads the course for the curriculum and course ids
 * in the launch intent, then renders each page's image, video, HTML text and questions. getCourse
 * stores the course and calls displayPage, which also rebuilds the Compose header and the
 * navigation buttons wired to onClickTOC, onClickPrevious and onClickNext. Moving forward goes
 * through updateCurrentPage, which reports the new current page to the server and advances the
 * screen only when that call succeeds. On the last page the course is submitted instead and
 * CourseCompleteDialog is shown. The video player is stopped on page changes and on pause, and
 * released on back press and stop.
 */
package com.cylarix.cylarix.view1.university;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.isolation.pendo.PendoEvent;
import com.cylarix.cylarix.isolation.pendo.PendoHelper;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.university.CompleteCourseBody;
import com.cylarix.cylarix.network1.university.CompletePageBody;
import com.cylarix.cylarix.network1.university.Course;
import com.cylarix.cylarix.network1.university.GetCourseResult;
import com.cylarix.cylarix.network1.university.Page;
import com.cylarix.cylarix.view1.university.courseQuestion.CourseCompleteDialog;
import com.cylarix.cylarix.view1.university.courseQuestion.CourseQuestionAdapter;
import com.cylarix.cylarix.view3.VideoHelperKotlin;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view4.university.UniversityHeaderHelper;
import com.cylarix.cylarix.view4.university.UniversityRefreshHelper;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import retrofit2.Call;

import timber.log.Timber;

public class CourseActivity  extends AppCompatActivity implements CourseQuestionAdapter.CourseQuestionAdapterListener, CoursePageAdapter.CoursePageAdapterListener, CourseCompleteDialog.CourseCompleteDialogListener {

    /**
     * Intent keys read in onCreate; the next course id is only handed on to the completion dialog.
     */
    public static final String EXTRA_CURRICULUM_ID = "EXTRA_CURRICULUM_ID";
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_NEXT_COURSE_ID = "EXTRA_NEXT_COURSE_ID";

    private String curriculumId = "";
    private String courseId = "";
    private String nextCourseId = "";
    /**
     * Label for the forward button, set for each page by displayPage and reused by
     * updateNextButton when it redraws the buttons.
     */
    private String nextButtonText = "";

    @BindView(R.id.composeUniversityCourse) ComposeView composeUniversityCourse;
    @BindView(R.id.composeUniversityCourseButtons) ComposeView composeUniversityCourseButtons;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.scrollview) NestedScrollView scrollview;

    @BindView(R.id.imgPageImage) ImageView imgPageImage;
    @BindView(R.id.webPageText) WebView webPageText;

    CourseQuestionAdapter adapter;

    LinearLayoutManager layoutManager;

    CylaRixService service;

    /**
     * Not reset when a page is shown, so it keeps the last value from updateNextButton until that
     * callback runs again.
     */
    private boolean nextButtonEnabled;
    private boolean previousButtonEnabled;

    @BindView(R.id.exoVideoLayout) public LinearLayout exoVideoLayout;
    @BindView(R.id.videoplayer2) public PlayerView exoVideoPlayer;
    @BindView(R.id.videoFrameLayout) public FrameLayout videoFrameLayout;

    @BindView(R.id.imgVideoPreview) public ImageView imgVideoPreview;
    @BindView(R.id.imgVideoPreviewAlpha) public View imgVideoPreviewAlpha;
    @BindView(R.id.imgVideoPreviewPlay) public ImageView imgVideoPreviewPlay;

    @BindView(R.id.exo_fullscreen_icon) public ImageView fullscreenButton;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        service = FakeDaggerNetworking.getCylaRixService();

        setContentView(R.layout.view1_activity_course);
        ButterKnife.bind(this);

        // Missing extras make these null, replacing the empty defaults, and they are sent in the
        // request as they are.
        curriculumId = getIntent().getStringExtra(EXTRA_CURRICULUM_ID);
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        nextCourseId = getIntent().getStringExtra(EXTRA_NEXT_COURSE_ID);

        getCourse();

        // Image and text stay hidden until displayPage decides, for each page, whether they have
        // content.
        imgPageImage.setVisibility(View.GONE);
        webPageText.setVisibility(View.GONE);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to the header helper. It sends the
     * displayed page id and the Parcels-wrapped page list to CoursePageChooserDialog, with this
     * activity as listener, and skips the dialog once the fragment manager is destroyed.
     */
    private Unit onClickTOC(){
        Bundle args = new Bundle();
        args.putString(CoursePageChooserDialog.EXTRA_CURRENT_PAGE, currentlyDisplayedPage.id);
        args.putParcelable(CoursePageChooserDialog.EXTRA_PAGES, Parcels.wrap(course.pages));

        if (!this.getSupportFragmentManager().isDestroyed()) {
            CoursePageChooserDialog dialog = new CoursePageChooserDialog();
            dialog.setArguments(args);
            dialog.listener = this;
            dialog.show(this.getSupportFragmentManager(), "");
        }
        return Unit.INSTANCE;
    }



    /**
     * Both stay null until the first course response; the navigation callbacks that read them are
     * handed out only by displayPage, so they cannot run before a page is shown.
     */
    Course course;
    Page currentlyDisplayedPage;

    private void getCourse()
    {
        Call<GetCourseResult> call = service.getCourse(curriculumId, courseId);

        CallbackWithRetry<GetCourseResult> callbackWithRetry = new CallbackWithRetry<GetCourseResult>(call) {
            @Override
            public void onResponse(Call<GetCourseResult> call, retrofit2.Response<GetCourseResult> response) {
                // A response without a body shows the load error with a retry.
                if (response.body() == null) {
                    // Retrofit also returns no body for error statuses; the Snackbar is skipped
                    // while the activity is being torn down, and its Retry starts a fresh
                    // getCourse.
                    if (getSupportFragmentManager().isDestroyed()) return;
                    Snackbar.make(scrollview, "Unable to load the course.", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Retry", v -> getCourse())
                            .show();
                    return;
                }
                course = response.body().data;
                // initPages runs before currentPageIndex and displayPage, which read the page
                // list.
                course.initPages();
                int pageIndex = course.currentPageIndex();
                displayPage(pageIndex);

                // A course with no stored current page has not been started yet, so the first
                // page's id is reported to record the start. In updateCurrentPage that id matches
                // pages[0], so the reply only logs and the screen stays on page 0.
                if ((course.CurrentPageId == null || course.CurrentPageId.length() == 0) && course.pages.size() > 0){
                    updateCurrentPage(course.pages.get(0).id);
                }
            }

            @Override
            public void onFailure(Call<GetCourseResult> call, Throwable t) {
                Timber.d("Error loading course: " + t.getMessage());
                if (getSupportFragmentManager().isDestroyed()) return;
                Snackbar.make(scrollview, "Unable to load the course.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Retry", v -> getCourse())
                        .show();
            }

        };

        RetryUtil.enqueueWithRetry(call, callbackWithRetry);

    }

    @Override
    public Unit displayPage(int pageIndex){
        try {

            scrollview.scrollTo(0,0);

            // A course without pages is submitted straight away instead of being shown.
            if (course.pages.size() == 0){
                Snackbar.make(scrollview, getString(R.string.view_university_no_pages), Snackbar.LENGTH_LONG).show();
                completeCourse();
                return Unit.INSTANCE;
            }

            currentlyDisplayedPage = course.pages.get(pageIndex);


            if (currentlyDisplayedPage == null){
                Timber.d("Hmmmm");
                return Unit.INSTANCE;
            }


            // nextPageNumber is both the 1-based page number and the next index: on index 2 of 3
            // pages it is 3, so the button reads Submit and the header shows "Title (3/3)".
            int nextPageNumber = pageIndex + 1;
            if (nextPageNumber >= course.pages.size()){
                nextButtonText = getString(R.string.general_submit);
            }
            else {
                nextButtonText = getString(R.string.general_next);
            }
            // Back is disabled only on the first page.
            previousButtonEnabled = pageIndex != 0;

            String courseHeaderTitle = course.courseTitle + " (" + nextPageNumber + "/" + course.pages.size() + ")";

            UniversityHeaderHelper.INSTANCE.initUniversityCourseHeaderHelper(
                    composeUniversityCourse,
                    this::onClickTOC,
                    courseHeaderTitle
            );

            // The button bar is rebuilt on each page with the stored nextButtonEnabled;
            // updateNextButton later redraws it with the page's own state.
            UniversityHeaderHelper.INSTANCE.initUniversityCourseButtonsHelper(
                    composeUniversityCourseButtons,
                    nextButtonText,
                    previousButtonEnabled,
                    nextButtonEnabled,
                    this::onClickPrevious,
                    this::onClickNext
            );

            if (currentlyDisplayedPage.pageImage != null && currentlyDisplayedPage.pageImage.length() > 0) {
                imgPageImage.setVisibility(View.VISIBLE);
                // Page images are stored as names and get the image host prepended.
                String imgUrl = "https://images.example/" + currentlyDisplayedPage.pageImage;
                Glide.with(imgPageImage.getContext()).load(imgUrl).into(imgPageImage);
            }
            else {
                imgPageImage.setVisibility(View.GONE);
            }


            // Runs for every page, so initVideo also receives the None video when a page has no
            // video.
            initVideoForPage(currentlyDisplayedPage.pageVideo);


            if (currentlyDisplayedPage.text != null && currentlyDisplayedPage.text.length() != 0) {
                webPageText.setVisibility(View.VISIBLE);
                // The page text is rendered as HTML, with an empty base URL and history URL.
                webPageText.loadDataWithBaseURL("", currentlyDisplayedPage.text, "text/html", "UTF-8", "");
            }
            else {
                webPageText.setVisibility(View.GONE);
            }


            // Questions come last and get a new adapter built for this page.
            initQuestionRecyclerView(pageIndex);
        }
        catch (Exception ex){
            Timber.d("Error displaying page: " + ex.getMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * A blank or whitespace-only URL falls back to the None video, and a non-blank one becomes a
     * University video. This method never hides exoVideoLayout; it only makes it visible when the
     * URL is not empty.
     */
    protected void initVideoForPage(String videoUrl){
        VideoHelperKotlin.KotlinVideo defaultVideo = new VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.None, "", "");
        VideoHelperKotlin.KotlinVideo videoToPlay = defaultVideo;
        if (videoUrl != null && videoUrl.trim().length() > 0){
            videoToPlay = new VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.University, "", videoUrl);
        }
        VideoHelperKotlin.INSTANCE.initVideo(videoToPlay, videoFrameLayout, exoVideoPlayer, imgVideoPreview, fullscreenButton, imgVideoPreviewPlay, imgVideoPreviewAlpha);
        if (videoUrl == null || videoUrl.isEmpty()){
            // do nothing because view is gone right now
        }
        else {
            exoVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout manager is created once and reused, and on later pages it is only scrolled back
     * to the first item. The adapter is replaced with one built from the page at pageIndex, with
     * this activity as listener.
     */
    private void initQuestionRecyclerView(int pageIndex){
        if (layoutManager != null){
            layoutManager.scrollToPosition(0);
            // no need to re-alloc memory
        }
        else {
            layoutManager = new LinearLayoutManager(getBaseContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
        Page currentPage = course.pages.get(pageIndex);

        adapter = new CourseQuestionAdapter(currentPage, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Marks the university screen for refresh, stops playback, then either moves forward or
     * submits. With 3 pages on index 1, nextIndex 2 reports pages[2] as current; on index 2,
     * nextIndex 3 equals the size, so the course is submitted.
     */
    private Unit onClickNext(){

        UniversityRefreshHelper.INSTANCE.setIsDirty();

        try{
            // Stopping can throw, for example when no player is attached; the error is logged and
            // navigation continues.
            exoVideoPlayer.getPlayer().stop();
        }
        catch (Exception ex){
            Timber.d("Error Stopping Video");
        }
        int pageIndex = course.getPageIndex(currentlyDisplayedPage);
        int nextIndex = pageIndex + 1;
        if (nextIndex < course.pages.size()) {
            updateCurrentPage(course.pages.get(nextIndex).id);
        }
        else{ // this is the last page. So let's finish!

            PendoHelper.INSTANCE.trackEvent(PendoEvent.University_Course_Submit_Button);
            // A one-page course never passes through updateCurrentPage, so its only page is
            // completed first and the course after that.
            if (course.pages.size() == 1) {
                completeOnePageCourse();
            }
            else{
                completeCourse();
            }

        }
        return Unit.INSTANCE;
    }

    /**
     * A page already completed needs no request, and the next page is shown directly. Otherwise
     * the server is told newCurrentPageId, and the screen advances only in the success callback.
     */
    private void updateCurrentPage(String newCurrentPageId) {

        if (currentlyDisplayedPage.completed){
            displayPage(course.getPageIndex(currentlyDisplayedPage) + 1);
            return;
        }

        CompletePageBody completePageBody = new CompletePageBody(course.courseId, course.curriculumId, newCurrentPageId);
        Call<Object> call = service.completePage(completePageBody);
        CallbackWithRetry<Object> callbackWithRetry = new CallbackWithRetry<Object>(call) {

            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if (response.body() == null) return;

                // getCourse sends the first page's id to mark the start; that reply only logs and
                // leaves the screen on page 0.
                if (newCurrentPageId.equals(course.pages.get(0).id)){
                    Timber.d("Course Started");
                    return;
                }
                Timber.d("Going to next page");

                // The page being left is flagged completed in memory, so moving forward from it
                // again skips the request; then the next page is displayed.
                int pageIndex = course.getPageIndex(currentlyDisplayedPage);
                Page currentlyDisplayedPage = course.pages.get(pageIndex);
                currentlyDisplayedPage.completed = true;

                displayPage(pageIndex + 1);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.d("Error completing page: " + t.getMessage());
                // Retry repeats the same page update with the same id.
                if (getSupportFragmentManager().isDestroyed()) return;
                Snackbar.make(scrollview, "Unable to save your progress.", Snackbar.LENGTH_LONG)
                        .setAction("Retry", v -> updateCurrentPage(newCurrentPageId))
                        .show();
            }

        };

        RetryUtil.enqueueWithRetry(call, callbackWithRetry);
    }

    /**
     * Chains two requests: completePage for the only page, then, on success, completeCourse, and
     * after that the completion dialog. Home is marked for refresh as soon as the page is saved.
     */
    private void completeOnePageCourse(){

        CompletePageBody completePageBody =
                new CompletePageBody(
                        course.courseId,
                        course.curriculumId,
                        currentlyDisplayedPage.id);

        Call<Object> call = service.completePage(completePageBody);
        CallbackWithRetry<Object> callbackWithRetry = new CallbackWithRetry<Object>(call) {

            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if (response.body() == null) return;

                HomeRefreshHelper.INSTANCE.setIsDirty();

                CompleteCourseBody completeCourseBody = new CompleteCourseBody(course.courseId, course.curriculumId);
                Call<Object> call2 = service.completeCourse(completeCourseBody);
                CallbackWithRetry<Object> callbackWithRetry2 = new CallbackWithRetry<Object>(call2) {

                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                        if (response.body() == null) return;
                        try {
                            if (!getSupportFragmentManager().isDestroyed()) {
                                CourseCompleteDialog dialog = new CourseCompleteDialog();
                                // show only schedules the fragment transaction, so nextCourseId
                                // and listener, assigned right after, are set before the dialog is
                                // created.
                                dialog.show(getSupportFragmentManager(), "");
                                dialog.nextCourseId = nextCourseId;
                                dialog.listener = CourseActivity.this;
                            }
                        }
                        catch (Exception e){
                            Timber.d("Error showing dialog");
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Timber.d("Error completing course: " + t.getMessage());
                        if (getSupportFragmentManager().isDestroyed()) return;
                        // A failure at this step retries with completeCourse alone, since the page
                        // was already saved.
                        Snackbar.make(scrollview, "Unable to submit the course.", Snackbar.LENGTH_LONG)
                                .setAction("Retry", v -> completeCourse())
                                .show();
                    }

                };

                RetryUtil.enqueueWithRetry(call2, callbackWithRetry2);


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.d("Error completing course: " + t.getMessage());
                if (getSupportFragmentManager().isDestroyed()) return;
                // A failure at the first step retries the whole chain, page first.
                Snackbar.make(scrollview, "Unable to submit the course.", Snackbar.LENGTH_LONG)
                        .setAction("Retry", v -> completeOnePageCourse())
                        .show();
            }

        };

        RetryUtil.enqueueWithRetry(call, callbackWithRetry);

    }

    /**
     * Submits the course without completing any page; it is used for multi-page courses and for
     * courses with no pages. On success it marks Home for refresh and shows CourseCompleteDialog
     * with nextCourseId and this activity as listener.
     */
    private void completeCourse(){

        CompleteCourseBody completeCourseBody = new CompleteCourseBody(course.courseId, course.curriculumId);
        Call<Object> call2 = service.completeCourse(completeCourseBody);
        CallbackWithRetry<Object> callbackWithRetry2 = new CallbackWithRetry<Object>(call2) {

            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                try {
                    if (response.body() == null) return;

                    if (getSupportFragmentManager().isDestroyed()) return;

                    HomeRefreshHelper.INSTANCE.setIsDirty();
                    CourseCompleteDialog dialog = new CourseCompleteDialog();
                    dialog.show(getSupportFragmentManager(), "");
                    dialog.nextCourseId = nextCourseId;
                    dialog.listener = CourseActivity.this;
                }
                catch (Exception e){
                    // If showing the dialog throws, for example after the activity state was
                    // saved, the activity is closed instead; a failure to finish is only logged.
                    Timber.d("Error completing course: " + e.getMessage());
                    try {
                        finish();
                    }
                    catch (Exception e2){
                        Timber.d("Man couldn't even finish the course activity: " + e2.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.d("Error completing course: " + t.getMessage());
                if (getSupportFragmentManager().isDestroyed()) return;
                Snackbar.make(scrollview, "Unable to submit the course.", Snackbar.LENGTH_LONG)
                        .setAction("Retry", v -> completeCourse())
                        .show();
            }

        };

        RetryUtil.enqueueWithRetry(call2, callbackWithRetry2);

    }

    /**
     * Going back only changes the screen, not the server's current page. Index 0 would wrap to the
     * last page: with 4 pages, 0 becomes 4 and index 3 is shown, though the Back button is
     * disabled on the first page.
     */
    private Unit onClickPrevious(){
        try{
            exoVideoPlayer.getPlayer().stop();
        }
        catch (Exception ex){
            Timber.d("Error Stopping Video");
        }
        int pageIndex = course.getPageIndex(currentlyDisplayedPage);
        if (pageIndex == 0){
            pageIndex = course.pages.size();
        }
        displayPage(pageIndex - 1);
        return Unit.INSTANCE;
    }

    @Override
    public void updateNextButton(boolean isEnabled) {
        // A completed page always enables Next, whatever the questions report; otherwise isEnabled
        // is used as given. The button bar is then rebuilt with the stored text and Back state.
        if (currentlyDisplayedPage.completed){
            nextButtonEnabled = true;
        }
        else if (isEnabled){
            nextButtonEnabled = true;
        }
        else {
            nextButtonEnabled = false;
        }
        UniversityHeaderHelper.INSTANCE.initUniversityCourseButtonsHelper(
                composeUniversityCourseButtons,
                nextButtonText,
                previousButtonEnabled,
                nextButtonEnabled,
                this::onClickPrevious,
                this::onClickNext
        );
    }

    @Override
    public void closeCourse(boolean openNextCourse) {
        // The activity finishes first; when the next course is wanted, an OpenCourseEvent with
        // this course's id is posted on the default EventBus for whichever subscriber handles it.
        finish();
        if (openNextCourse){
            OpenCourseEvent event = new OpenCourseEvent(courseId, true, "Show Next Course");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onBackPressed() {
        // The player is stopped and released before finishing; a failure is logged and does not
        // block the finish.
        try {
            exoVideoPlayer.getPlayer().stop();
            exoVideoPlayer.getPlayer().release();
        }
        catch (Exception ex){
            Timber.d("Error Stopping Video");
        }
        finish();
    }

    @Override
    protected void onPause() {
        // Pause only stops playback; the player is released in onStop.
        super.onPause();
        try {
            exoVideoPlayer.getPlayer().stop();
        }
        catch (Exception ex){
            Timber.d("Error Stopping Video");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop and release run here as well after a back press; any exception, such as one from a
        // missing player, is only logged.
        try {
            exoVideoPlayer.getPlayer().stop();
            exoVideoPlayer.getPlayer().release();
        }
        catch (Exception ex){
            Timber.d("Error Stopping Video");
        }
    }

}
