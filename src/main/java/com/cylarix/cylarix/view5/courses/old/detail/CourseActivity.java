/*
 * Displays one course as a sequence of pages, each with an optional image, video, HTML text and
 * question list, and reports progress to the server as the user pages forward. onCreate reads the
 * curriculum, course and next-course ids from the intent and loads the course. displayPage then
 * renders a page and rebuilds the Compose header and Previous/Next buttons, while
 * updateNextButton, an override from one of the implemented listener interfaces, decides whether
 * Next is enabled. Moving forward goes through updateCurrentPage, which posts the next page id
 * before showing it, and the last page submits the course and opens a completion dialog. course,
 * currentlyDisplayedPage and the button state fields are shared by all these steps.
 */
package com.cylarix.cylarix.view5.courses.old.detail;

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
import com.cylarix.cylarix.view3.VideoHelperKotlin;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view4.university.UniversityHeaderHelper;
import com.cylarix.cylarix.view5.courses.old.list.CoursesRefreshHelper;
import com.cylarix.cylarix.view5.courses.old.detail.courseQuestion.CourseCompleteDialog;
import com.cylarix.cylarix.view5.courses.old.detail.courseQuestion.CourseQuestionAdapter;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class CourseActivity extends AppCompatActivity implements CourseQuestionAdapter.CourseQuestionAdapterListener, CoursePageAdapter.CoursePageAdapterListener, CourseCompleteDialog.CourseCompleteDialogListener {
public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
public static final String EXTRA_CURRICULUM_ID = "EXTRA_CURRICULUM_ID";

public static final String EXTRA_NEXT_COURSE_ID = "EXTRA_NEXT_COURSE_ID";
CylaRixService service;

LinearLayoutManager layoutManager;
@BindView(R.id.scrollview) NestedScrollView scrollview;
@BindView(R.id.imgPageImage) ImageView imgPageImage;
@BindView(R.id.webPageText) WebView webPageText;
@BindView(R.id.recyclerView) RecyclerView recyclerView;

@BindView(R.id.videoFrameLayout) public FrameLayout videoFrameLayout;
@BindView(R.id.exoVideoLayout) public LinearLayout exoVideoLayout;
@BindView(R.id.videoplayer2) public PlayerView exoVideoPlayer;
@BindView(R.id.imgVideoPreview) public ImageView imgVideoPreview;
@BindView(R.id.exo_fullscreen_icon) public ImageView fullscreenButton;
@BindView(R.id.imgVideoPreviewPlay) public ImageView imgVideoPreviewPlay;
@BindView(R.id.imgVideoPreviewAlpha) public View imgVideoPreviewAlpha;

@BindView(R.id.composeUniversityCourse) ComposeView composeUniversityCourse;
@BindView(R.id.composeUniversityCourseButtons) ComposeView composeUniversityCourseButtons;

/**
 * course and currentlyDisplayedPage stay null until getCourse succeeds and a page is displayed;
 * the click handlers and updateNextButton dereference them and rely on that having happened.
 */
Course course;
CourseQuestionAdapter adapter;
Page currentlyDisplayedPage;

private String curriculumId = "";
private String courseId = "";
private String nextCourseId = "";

/**
 * Button state kept between calls: previousButtonEnabled and nextButtonText are set per page in
 * displayPage, nextButtonEnabled only in updateNextButton, and both methods pass all three to the
 * Compose buttons.
 */
private boolean previousButtonEnabled;
private boolean nextButtonEnabled;
private String nextButtonText = "";


@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.service = FakeDaggerNetworking.getCylaRixService();


    setContentView(R.layout.view1_activity_course);
    ButterKnife.bind(this);


    // getStringExtra returns null for a missing extra, replacing the empty-string defaults above;
    // getCourse sends these values as they are.
    curriculumId = getIntent().getStringExtra(EXTRA_CURRICULUM_ID);
    courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
    nextCourseId = getIntent().getStringExtra(EXTRA_NEXT_COURSE_ID);

    getCourse();

    // Image and text views start hidden; displayPage shows each one only for pages that have that
    // content.
    imgPageImage.setVisibility(View.GONE);
    webPageText.setVisibility(View.GONE);
}





/**
 * Returns Unit because it is passed as a Kotlin function reference to the header helper. It hands
 * the chooser dialog the current page id and the full page list wrapped with Parcels, and skips
 * showing the dialog once the fragment manager is destroyed.
 */
private Unit onClickTOC() {
    Bundle bundle = new Bundle();
    bundle.putString(CoursePageChooserDialog.EXTRA_CURRENT_PAGE, currentlyDisplayedPage.id);
    bundle.putParcelable(CoursePageChooserDialog.EXTRA_PAGES, Parcels.wrap(course.pages));

    if(!getSupportFragmentManager().isDestroyed()) {
        CoursePageChooserDialog dialog = new CoursePageChooserDialog();
        dialog.setArguments(bundle);
        dialog.listener = CourseActivity.this;
        dialog.show(getSupportFragmentManager(), "");
    }

    return Unit.INSTANCE;
}


// *********************************************************** Course ******************************************************************
private void getCourse() {
    Call<GetCourseResult> call = service.getCourse(curriculumId, courseId);
    RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetCourseResult>(call) {
        @Override public void onResponse(Call<GetCourseResult> call, Response<GetCourseResult> response) {
            // A missing body and a failure both show an indefinite Snackbar whose Retry action
            // calls getCourse again, repeating the whole load; the destroyed check avoids showing
            // it after the activity is torn down.
            if (response.body() == null) {
                if (getSupportFragmentManager().isDestroyed()) return;
                Snackbar.make(scrollview, "Unable to load the course.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Retry", v -> getCourse())
                        .show();
            } else {
                course = response.body().data;
                course.initPages();
                int pageIndex = course.currentPageIndex();
                displayPage(pageIndex);
                // With no stored current page and at least one page, the first page id is posted
                // to mark the course started, and the response handler only logs in that case.
                // This must follow displayPage, because updateCurrentPage reads
                // currentlyDisplayedPage, which only displayPage sets.
                if ((course.CurrentPageId == null || course.CurrentPageId.length() == 0) && course.pages.size() > 0) {
                    updateCurrentPage(course.pages.get(0).id);
                }
            }
        }

        @Override public void onFailure(Call<GetCourseResult> call, Throwable t) {
            Timber.d("Error loading course: " + t.getMessage());
            if (getSupportFragmentManager().isDestroyed()) return;
            Snackbar.make(scrollview, "Unable to load the course.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", v -> getCourse())
                    .show();
        }
    });
}
/**
 * Returns Unit so it can also serve as a Kotlin callback. Any exception while rendering is logged,
 * and the rest of the page is not drawn.
 */
@Override
    public Unit displayPage(int pageIndex) {
    try {
        scrollview.scrollTo(0, 0);

        // A course with no pages is submitted as complete straight away, after a notice.
        if (course.pages.size() == 0) {
            Snackbar.make(scrollview, getString(R.string.view_university_no_pages), Snackbar.LENGTH_LONG).show();
            completeCourse();
            return Unit.INSTANCE;
        }

        // pageIndex must be within 0..size-1; an out-of-range index throws here and is caught
        // below.
        currentlyDisplayedPage = course.pages.get(pageIndex);

        if (currentlyDisplayedPage == null) {
            Timber.d("Hmmmm");
            return Unit.INSTANCE;
        }

        int currentPageNumber = pageIndex + 1;
        // The last page labels Next as Submit: with 3 pages, index 2 gives page number 3, and 3 >=
        // 3 selects general_submit, while index 1 gives 2 and general_next.
        if (currentPageNumber >= course.pages.size()) {
            nextButtonText = getString(R.string.general_submit);
        } else {
            nextButtonText = getString(R.string.general_next);
        }

        if (pageIndex == 0) {
            previousButtonEnabled = false;
        } else {
            previousButtonEnabled = true;
        }

        // For a course titled Intro at index 0 of 4 pages, the header reads Intro (1/4).
        String title = course.courseTitle + " (" + currentPageNumber + "/" + course.pages.size() + ")";
        UniversityHeaderHelper.INSTANCE.initUniversityCourseHeaderHelper(composeUniversityCourse, this::onClickTOC, title);
        // nextButtonEnabled here is whatever the last updateNextButton call left, since
        // displayPage does not set it.
        UniversityHeaderHelper.INSTANCE.initUniversityCourseButtonsHelper(composeUniversityCourseButtons, nextButtonText, previousButtonEnabled, nextButtonEnabled, this::onClickPrevious, this::onClickNext);






        if (currentlyDisplayedPage.pageImage == null || currentlyDisplayedPage.pageImage.length() <= 0) {
            imgPageImage.setVisibility(View.GONE);
        } else {
            imgPageImage.setVisibility(View.VISIBLE);
            // A non-empty pageImage is treated as a path appended to a fixed media host and loaded
            // with Glide.
            String url = "https://media-cdn.example/" + currentlyDisplayedPage.pageImage;
            Glide.with(imgPageImage.getContext())
                    .load(url)
                    .into(imgPageImage);
        }

        initVideoForPage(currentlyDisplayedPage.pageVideo);

        if (currentlyDisplayedPage.text == null || currentlyDisplayedPage.text.length() == 0) {
            webPageText.setVisibility(View.GONE);
        } else {
            webPageText.setVisibility(View.VISIBLE);
            // The page text is rendered as HTML, with empty base and history URLs.
            webPageText.loadDataWithBaseURL("", currentlyDisplayedPage.text,"text/html", "UTF-8", "");
        }

        initQuestionRecyclerView(pageIndex);
        }
        catch (Exception ex) {
            Timber.d("Error displaying page: " + ex.getMessage());
        }
    return Unit.INSTANCE;
}


protected void initVideoForPage(String pageVideo) {
    // The video container is made visible for every page; a null or whitespace-only pageVideo is
    // passed to the helper as a None-type video with empty fields, leaving the helper to decide
    // what to show.
    exoVideoLayout.setVisibility(View.VISIBLE);

    VideoHelperKotlin.KotlinVideo noVideo = new VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.None, "", "");
    VideoHelperKotlin.KotlinVideo courseVideo = noVideo;
    if (pageVideo != null && pageVideo.trim().length() > 0) {
        courseVideo = new VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.University, "", pageVideo);
    }
    VideoHelperKotlin.INSTANCE.initVideo(courseVideo, videoFrameLayout, exoVideoPlayer, imgVideoPreview, fullscreenButton, imgVideoPreviewPlay, imgVideoPreviewAlpha);
}






private void initQuestionRecyclerView(int pageIndex) {
    // The layout manager is created once and reused, only scrolled back to the top on later pages,
    // while a new adapter is built from the page at pageIndex each time, with this activity as its
    // listener.
    if (layoutManager != null) {
        layoutManager.scrollToPosition(0);
    } else {
        layoutManager = new LinearLayoutManager(this.getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    adapter = new CourseQuestionAdapter(course.pages.get(pageIndex), this);
    recyclerView.setAdapter(adapter);
}






/**
 * Marks the course list for refresh, stops any playing video, then either advances or submits. On
 * the last page, a course of exactly one page goes through completeOnePageCourse, which completes
 * that page before the course; longer courses go straight to completeCourse.
 */
private Unit onClickNext() {
    CoursesRefreshHelper.INSTANCE.setIsDirty();
try {
    // getPlayer returns null when no player is attached; the resulting exception is only logged,
    // so navigation continues.
    exoVideoPlayer.getPlayer().stop();
} catch (Exception ex) {
    Timber.d("Error Stopping Video");
}

    int pageIndex = course.getPageIndex(currentlyDisplayedPage);
    int nextPageIndex = pageIndex + 1;
    if (nextPageIndex >= course.pages.size()) {
        PendoHelper.INSTANCE.trackEvent(PendoEvent.University_Course_Submit_Button);
        if (course.pages.size() == 1) {
            completeOnePageCourse();
        } else {
            completeCourse();
        }
    } else {
        // Forward navigation posts the id of the page about to be shown, not the one just
        // finished.
        String newCurrentPageId = course.pages.get(nextPageIndex).id;
        updateCurrentPage(newCurrentPageId);
    }
    return Unit.INSTANCE;
}


// *********************************************************** Complete Page ******************************************************************
private void updateCurrentPage(String newCurrentPageId) {
    // An already completed page advances locally with no request. Otherwise the next page is shown
    // only after the server accepts the new current page id, and the page being left is then
    // marked completed in memory.
    if (currentlyDisplayedPage.completed) {
        displayPage(course.getPageIndex(currentlyDisplayedPage) + 1);
    } else {
        CompletePageBody body = new CompletePageBody(course.courseId, course.curriculumId, newCurrentPageId);

        Call<Object> call = service.completePage(body);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() == null) {
                } else {
                    // When the posted id is the first page's, the call only records the course
                    // start requested from getCourse, so no page is advanced.
                    if (newCurrentPageId.equals(course.pages.get(0).id)) {
                        Timber.d("Course Started");
                    } else {
                        Timber.d("Going to next page");
                        // The index is looked up again at response time from
                        // currentlyDisplayedPage, then the following page is displayed.
                        int pageIndex = course.getPageIndex(currentlyDisplayedPage);
                        course.pages.get(pageIndex).completed = true;

                        displayPage(pageIndex + 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Timber.d("Error completing page: " + t.getMessage());
                // A failed save keeps the user on the current page; Retry re-sends the same page
                // id.
                if (getSupportFragmentManager().isDestroyed()) return;
                Snackbar.make(scrollview, "Unable to save your progress.", Snackbar.LENGTH_LONG)
                        .setAction("Retry", v -> updateCurrentPage(newCurrentPageId))
                        .show();
            }
        });
        return;
    }
}







// *********************************************************** Complete Course ******************************************************************
private void completeOnePageCourse() {
    // Chains two requests: completing the only page, then, once that succeeds with a body,
    // completing the course. The home screen is marked for refresh between them.
    CompletePageBody body = new CompletePageBody(course.courseId, course.curriculumId, currentlyDisplayedPage.id);
    Call<Object> call = service.completePage(body);

    RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            // A response without a body stops the chain silently.
            if (response.body() == null) {
            } else {
                HomeRefreshHelper.INSTANCE.setIsDirty();

                CompleteCourseBody body = new CompleteCourseBody(course.courseId, course.curriculumId);

                Call<Object> call2 = service.completeCourse(body);
                RetryUtil.enqueueWithRetry(call2, new CallbackWithRetry<Object>(call2) {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.body() != null) {


                            try {
                                if(!getSupportFragmentManager().isDestroyed()) {
                                    CourseCompleteDialog dialog = new CourseCompleteDialog();

                                    // The dialog gets the intent's nextCourseId and this activity
                                    // as its listener.
                                    dialog.show(getSupportFragmentManager(), "");
                                    dialog.nextCourseId = nextCourseId;
                                    dialog.listener = CourseActivity.this;
                                }
                            }
                            catch (Exception ex) {
                                Timber.d("Error showing dialog");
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
                });
            }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            Timber.d("Error completing course: " + t.getMessage());
            if (getSupportFragmentManager().isDestroyed()) return;
            Snackbar.make(scrollview, "Unable to submit the course.", Snackbar.LENGTH_LONG)
                    .setAction("Retry", v -> completeOnePageCourse())
                    .show();
        }
    });
}


private void completeCourse() {
    CompleteCourseBody body = new CompleteCourseBody(course.courseId, course.curriculumId);

    Call<Object> call = service.completeCourse(body);
    RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            try {
                // The home screen is marked for refresh only when the dialog is also shown; any
                // exception here, such as from showing the dialog, ends the activity.
                if (response.body() != null) {
                    if (!getSupportFragmentManager().isDestroyed()) {

                        HomeRefreshHelper.INSTANCE.setIsDirty();
                        CourseCompleteDialog dialog = new CourseCompleteDialog();
                        dialog.show(getSupportFragmentManager(), "");
                        dialog.nextCourseId = nextCourseId;
                        dialog.listener = CourseActivity.this;
                    }
                }
            } catch (Exception ex) {
                Timber.d("Error completing course: " + ex.getMessage());
                try {
                    finish();
                } catch (Exception ex2) {
                    Timber.d("Man couldn't even finish the course activity: " + ex2.getMessage());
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
    });
}


private Unit onClickPrevious() {
    try {
        exoVideoPlayer.getPlayer().stop();
    } catch (Exception ex) {
        Timber.d("Error Stopping Video");
    }

    int pageIndex = course.getPageIndex(currentlyDisplayedPage);

    if (pageIndex == 0) {
        // Going back from the first page wraps to the last: with 3 pages, index 0 becomes 3 and
        // then 2.
        pageIndex = course.pages.size();
    }

    pageIndex -= 1;

    displayPage(pageIndex);

    return Unit.INSTANCE;
}





@Override
public void updateNextButton(boolean checkResults) {
    // Next is enabled for a page already completed, or otherwise only when checkResults is true;
    // the buttons are rebuilt so the change appears at once.
    if (currentlyDisplayedPage.completed) {
        nextButtonEnabled = true;
    } else {
        if (checkResults) {
            nextButtonEnabled = true;
        } else {
            nextButtonEnabled = false;
        }
    }

    UniversityHeaderHelper.INSTANCE.initUniversityCourseButtonsHelper(composeUniversityCourseButtons, nextButtonText, previousButtonEnabled, nextButtonEnabled, this::onClickPrevious, this::onClickNext);
 }


@Override
public void closeCourse(boolean showNextCourse) {
    // finish runs first and the event is posted afterwards, carrying this course's id, true and a
    // label string, for whichever subscriber opens the next course.
    finish();

    if (showNextCourse) {
        EventBus.getDefault().post(new OpenCourseEvent(courseId, true, "Show Next Course"));
    }
}


@Override public void onBackPressed() {
    try {
        // Back releases the player as well as stopping it, then finishes the activity without
        // calling super.
        exoVideoPlayer.getPlayer().stop();
        exoVideoPlayer.getPlayer().release();
    } catch (Exception ex) {
        Timber.d("Error Stopping Video");
    }

    finish();
}









@Override protected void onPause() {
    super.onPause();

    try {
        // Pausing only stops playback and keeps the player, whereas onStop and back also release
        // it.
        exoVideoPlayer.getPlayer().stop();
    } catch (Exception ex) {
        Timber.d("Error Stopping Video");
    }
}




@Override public void onStop() {
    super.onStop();
    try {
        exoVideoPlayer.getPlayer().stop();
        exoVideoPlayer.getPlayer().release();
    } catch (Exception ex) {
        Timber.d("Error Stopping Video");
    }
}
}
