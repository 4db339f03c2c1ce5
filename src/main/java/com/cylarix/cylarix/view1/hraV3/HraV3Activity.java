/*
 * Runs an assessment screen page by page: it loads the user's assessment outline, fetches one page
 * at a time, and shows that page's info pager and question list. Next is enabled only while the
 * question adapter reports valid answers, and each Next submits that page before the following
 * page is fetched. After the last page, a final screen either submits the whole assessment or
 * opens the results screen. The outline (v3HraOutline) must be loaded before any page is opened,
 * because almost every method reads it. The current page (pageV3) and its question list are
 * replaced on each fetch, and the Previous and Next click handlers are reinstalled every time a
 * page or the final screen is shown.
 */
package com.cylarix.cylarix.view1.hraV3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Hra.hra.FormulaAnswer;
import com.cylarix.cylarix.network1.v3Hra.hra.GetHraPageResponse;
import com.cylarix.cylarix.network1.v3Hra.hra.GetUserHraResponse;
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageSubmissionHelper;
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageUpdateQuestion;
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageV3;
import com.cylarix.cylarix.network1.v3Hra.hra.HraV3Question;
import com.cylarix.cylarix.network1.v3Hra.hra.UserAssessmentStatus;
import com.cylarix.cylarix.network1.v3Hra.hra.V3HraPageStub;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.util2.DelayHelper;
import com.cylarix.cylarix.util2.PreferencesUtil;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.hraV3.hraQuestion.GetAnswerResult;
import com.cylarix.cylarix.view1.hraV3.hraQuestion.HraQuestionAdapterV3;
import com.cylarix.cylarix.view1.hraV3.hraQuestion.HraQuestionUtil;
import com.cylarix.cylarix.view1.hraV3.pagePicker.HraPageAdapterV3;
import com.cylarix.cylarix.view1.hraV3.pagePicker.HraPageChooserDialogV3;
import com.cylarix.cylarix.view1.hraV3.results.HraResultActivityV3;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.ButtonStyle;
import com.cylarix.cylarix.view3.UIHelper;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view3.hra.HraV3PasswordCheckDialog;
import com.cylarix.cylarix.view4.you.YouRefreshHelper;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class HraV3Activity extends BaseCylarixActivity implements HraPageAdapterV3.HraPageAdapterListener {
    /**
     * Only the presence of this extra is checked in onCreate; its value is never read.
     */
    public static final String EXTRA_FORCE_HRA_FIRST_PAGE = "EXTRA_FORCE_HRA_FIRST_PAGE";
    /**
     * Set only in networkV3GetHRA; page modes, navigation, progress and submission all read it, so
     * it must be loaded before any page is opened.
     */
    GetUserHraResponse v3HraOutline;
    boolean forceHRAFirstPage = false;
    public HraPageV3 pageV3;
    CylaRixService service;
    HraQuestionAdapterV3 adapterHRAQuestions;
    ArrayList<HraV3Question> questions;
    /**
     * Copied from the outline when it loads and sent with both submit calls; openHRAPage reads the
     * same id straight from the outline instead.
     */
    String progressId = "";
    /**
     * Tracks the page the assessment resumes at or moves forward to, as opposed to
     * currentDisplayPageId, which is whatever page was last fetched (for example one picked from
     * the table of contents).
     */
    String currentHraPageId;
    String currentDisplayPageId;
    /**
     * Kept so that the listener added for the previous page's question list can be removed before
     * a new one is added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener questionsLayoutListener;
    /**
     * Injected lazily through Koin; getValue() resolves it on first use.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);
    @BindView(R.id.linearLayoutHraContent)
    LinearLayout linearLayoutHraContent;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.linearLayoutProgress)
    LinearLayout linearLayoutProgress;
    @BindView(R.id.progressBarLeft)
    View progressBarLeft;
    @BindView(R.id.progressBarCenter)
    LinearLayout progressBarCenter;
    @BindView(R.id.linearLayoutProgressLeft)
    LinearLayout linearLayoutProgressLeft;
    @BindView(R.id.linearLayoutProgressRight)
    LinearLayout linearLayoutProgressRight;
    @BindView(R.id.txtProgress2)
    TextView txtProgress2;
    @BindView(R.id.linearLayoutPercent)
    LinearLayout linearLayoutPercent;
    @BindView(R.id.linearLayoutFinalPage)
    LinearLayout linearLayoutFinalPage;
    @BindView(R.id.imgPageImage)
    ImageView imgPageImage;
    @BindView(R.id.txtPageText)
    WebView txtPageText;
    @BindView(R.id.txtPageName)
    TextView txtPageName;

    @BindView(R.id.view_pager)
    WrapContentViewPager viewPager;

    // Worm Pager
    @BindView(R.id.worm_dots_indicator)
    SpringDotsIndicator wormDotsIndicator;

    @BindView(R.id.recyclerViewHRAQuestions)
    RecyclerView recyclerViewHRAQuestions;

    @BindView(R.id.btnPrevious)
    MaterialButton btnPrevious;
    @BindView(R.id.btnNext)
    MaterialButton btnNext;
    @BindView(R.id.btnTOC)
    ImageButton btnTOC;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    /**
     * This id comes from a library's R class rather than the app's own R.
     */
    @BindView(com.hbb20.R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txtFinalPageHeader)
    TextView txtFinalPageHeader;
    @BindView(R.id.txtFinalPageContent)
    TextView txtFinalPageContent;
    /**
     * Combines two checks into four modes. The page is last when the outline has no next visible
     * page after it, and editable when the outline's canEdit is true. For example, an editable
     * page with no next page gives RegularLastPage.
     */
    private PageMode getPageModeEnum() {

        V3HraPageStub nextPage = v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId());
        if (nextPage == null) {
            // Last page
            if (v3HraOutline.getData().canEdit()) {
                return PageMode.RegularLastPage;
            } else {
                return PageMode.ReadOnlyLastPage;
            }
        } else {
            // Not last page
            if (v3HraOutline.getData().canEdit()) {
                return PageMode.Regular;
            } else {
                return PageMode.ReadOnly;
            }
        }
    }
    /**
     * Chooses the Next button's behaviour in displayPage and the final screen's texts in
     * displayPageFinalPage.
     */
    enum PageMode {
        Regular,
        ReadOnly,
        RegularLastPage,
        ReadOnlyLastPage
    }

    /**
     * Chooses which info views displayPager shows for the current page.
     */
    enum PagerModeEnum {
        Show,
        ImageOnly,
        TextOnly,
        Hide
    }

    /**
     * The checks run in order, so a page with both a non-empty image and non-empty text gets Show
     * before ImageOnly is considered. TextOnly needs only non-null text, so an empty image with
     * text "" still gives TextOnly, not Hide. The final return is reached when info exists but the
     * image is empty or null and the text is null.
     */
    private PagerModeEnum getPagerModeEnum() {

        if ((pageV3.getInfo() == null)) {
            return PagerModeEnum.Hide;
        } else if (pageV3.getInfo() != null
                && (pageV3.getInfo().getImage() != null && pageV3.getInfo().getImage().length() > 0)
                && (pageV3.getInfo().getText() != null && pageV3.getInfo().getText().length() > 0)) {
            return PagerModeEnum.Show;
        } else if ((pageV3.getInfo() != null && (pageV3.getInfo().getImage() != null && pageV3.getInfo().getImage().length() > 0))) {
            return PagerModeEnum.ImageOnly;
        } else if (pageV3.getInfo() != null && pageV3.getInfo().getText() != null) {
            return PagerModeEnum.TextOnly;
        }

        return PagerModeEnum.Hide;

    }

    /**
     * Each case sets the visibility of all four info views itself, so nothing left over from the
     * previous page stays visible.
     */
    private void displayPager() {

        PagerModeEnum pagerMode = getPagerModeEnum();

        switch (pagerMode) {

            case Show:

                // Show puts both the image and the cleaned text into the swipeable pager, so the
                // standalone image and text views are hidden.
                setupPager(this.pageV3.getInfo().getImage(), this.pageV3.getInfo().getCleanText());
                txtPageText.setVisibility(View.GONE);
                imgPageImage.setVisibility(View.GONE);

                break;

            case ImageOnly:
                wormDotsIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                txtPageText.setVisibility(View.GONE);
                imgPageImage.setVisibility(View.VISIBLE);

                // Glide loads the image asynchronously into the view, bound to that view's
                // lifecycle.
                Glide.with(imgPageImage).load(pageV3.getInfo().getImage()).into(imgPageImage);
                break;

            case TextOnly:

                wormDotsIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                txtPageText.setVisibility(View.VISIBLE);

                // The cleaned text is wrapped in a minimal HTML body with an inline text color and
                // font size, because the WebView renders HTML, not plain text.
                String html = "<html><body style=\"color:#202020; font-size: 12pt;\">" + pageV3.getInfo().getCleanText() + "</body></html>";

                // An empty base URL and history URL are passed, so only the inline markup is
                // rendered.
                txtPageText.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

                imgPageImage.setVisibility(View.GONE);
                break;

            case Hide:

                wormDotsIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                txtPageText.setVisibility(View.GONE);
                imgPageImage.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Loads the outline, then opens the page to resume at. A missing body does nothing after
     * RetryUtil's handling, so the screen stays blank; a failed call shows an error with a retry.
     */
    private void networkV3GetHRA() {

        Call<GetUserHraResponse> call = service.getHraV3();

        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetUserHraResponse>(call) {
            @Override
            public void onResponse(Call<GetUserHraResponse> call, Response<GetUserHraResponse> response) {

                if (response.body() == null) {
                    return;
                }

                v3HraOutline = response.body();
                // Cached for the two submit calls.
                progressId = v3HraOutline.getData().getUserAssessmentProgressId();

                // An in-progress assessment resumes at the outline's current page; any other
                // status opens the last visible page with the final screen on top.
                if (v3HraOutline.getData().getUserAssessmentStatusEnum() == UserAssessmentStatus.InProgress) {
                    currentHraPageId = v3HraOutline.getData().getCurrentPageId();
                    openHRAPage(currentHraPageId);
                } else {
                    currentHraPageId = v3HraOutline.getData().getLastVisiblePage().getPageId();
                    openHRAPage(currentHraPageId, true);


                }

            }

            @Override
            public void onFailure(Call<GetUserHraResponse> call, Throwable t) {
                // The indefinite snackbar stays until dismissed, and its Retry action reruns this
                // whole load.
                Snackbar.make(layoutButtons, HraV3Activity.this.getString(R.string.general_error), Snackbar.LENGTH_INDEFINITE).setAction("Retry", v -> networkV3GetHRA()).show();
            }
        });

    }

    /**
     * Listener entry point that opens a page normally, without the final screen.
     */
    @Override
    public void openHRAPage(String pageId) {
        openHRAPage(pageId, false);
    }

    /**
     * Fetches one page and renders it; showFinalPage then lays the final screen over it. The page
     * is always rendered first, so Previous on the final screen (which calls displayPage) has a
     * loaded pageV3 to return to.
     */
    public void openHRAPage(String pageId, boolean showFinalPage) {

        // This local shadows the field of the same name and is read from the outline each time.
        String progressId = v3HraOutline.getData().getUserAssessmentProgressId();
        Call<GetHraPageResponse> callHraPage = service.getHraPage(progressId, pageId);
        RetryUtil.enqueueWithRetry(callHraPage, new CallbackWithRetry<GetHraPageResponse>(callHraPage) {
            @Override
            public void onResponse(Call<GetHraPageResponse> call, Response<GetHraPageResponse> response) {

                if (response.body() == null) {
                    Timber.d("Error: service.getHraPage");
                    return;
                }

                // Replaces the shared current page and question list that every display and submit
                // method reads.
                pageV3 = response.body().getData();
                currentDisplayPageId = pageV3.getPageId();
                questions = pageV3.getContents();
                if (showFinalPage) {
                    // An assessment still in progress gets the submit version of the final screen;
                    // any other status gets the read-only version with a results button.
                    if (v3HraOutline.getData().getUserAssessmentStatusEnum() == UserAssessmentStatus.InProgress) {
                        displayPage();
                        displayPageFinalPage(PageMode.RegularLastPage);
                    } else {
                        displayPage();
                        displayPageFinalPage(PageMode.ReadOnlyLastPage);
                    }
                } else {
                    displayPage();
                }
            }

            @Override
            public void onFailure(Call<GetHraPageResponse> call, Throwable t) {
                // A failed page fetch is only logged, and the screen keeps whatever it showed
                // before.
                Timber.d("Error: service.getHraPage");
            }
        });


    }

    /**
     * Rebuilds the whole page screen: scroll position, progress, both button handlers and the
     * question list. Because displayPageFinalPage overwrites Previous and Next, this method resets
     * both, so the final screen's Previous can call it to get the page back.
     */
    private void displayPage() {

        scrollView.fullScroll(View.FOCUS_UP);

        // Worked out before the handlers below are chosen.
        PageMode pageMode = getPageModeEnum();

        // Reinstalls the table-of-contents handler each time; the handler reads the fields when
        // clicked, so it always uses the current page.
        initTOC();

        // Only editable pages that are not last show the outline's real progress, cast to int so a
        // fraction is dropped (62.7 becomes 62). Read-only pages and last pages show 100.
        if (pageMode == PageMode.Regular) {
            // Show progress bar

            updateProgress((int) this.v3HraOutline.getData().getProgress());

        } else {

            updateProgress(100);
        }

        // Previous looks disabled on the first visible page, and openPreviousPage does nothing
        // there either.
        V3HraPageStub previousVisiblePage = v3HraOutline.getData().getPreviousVisiblePage(this.pageV3.getPageId());
        if (previousVisiblePage != null) {
            setPreviousEnabled(true);
        } else {
            setPreviousEnabled(false);
        }

        btnPrevious.setOnClickListener((view) -> {
            openPreviousPage();
        });

        // Reset here because the final screen changes this text to Submit or Results.
        btnNext.setText(getString(R.string.general_next));

        switch (pageMode) {

            case ReadOnlyLastPage:
                // On a read-only last page, Next only shows the final screen; it submits nothing.
                btnNext.setOnClickListener((view) -> {
                    displayPageFinalPage(PageMode.ReadOnlyLastPage);
                });

                break;

            case ReadOnly:

                btnNext.setOnClickListener((view) -> {

                    // Go to next page
                    V3HraPageStub nextPage = v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId());
                    // The ReadOnly mode is chosen only when a next visible page exists, so
                    // nextPage is set here.
                    openHRAPage(nextPage.getPageId());
                });

                break;

            case RegularLastPage:
                // Submit the last page
                btnNext.setOnClickListener((view) -> {
                    // Submits this page's answers; a successful response then shows the final
                    // screen instead of fetching another page.
                    submitHraPage(true);
                });
                break;

            case Regular:

                btnNext.setOnClickListener((view) -> {

                    // Formula answers must hold this page's current answers before the update list
                    // is built from them.
                    updateFormulaAnswers();

                    // newAnswers holds this page's answers that need sending; the code only uses
                    // its size.
                    ArrayList<HraPageUpdateQuestion> newAnswers = HraPageSubmissionHelper.Companion.getPageUpdate(pageV3, pageV3, v3HraOutline.getData().getFormulaAnswers());
                    boolean resumePage = v3HraOutline.getData().getUserAssessmentStatusEnum() == UserAssessmentStatus.InProgress;
                    boolean pageSubmittedAlready = v3HraOutline.getData().pageAlreadySubmitted(pageV3.getPageId());

                    // Skip submitting page if nothing changed and we're resuming at that page ( page already displayed )
                    if (!(resumePage && newAnswers.size() == 0) || !pageSubmittedAlready) {
                        submitHraPage(false);
                    } else {
                        openHRAPage(v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId()).getPageId());
                    }
                });
                break;

        }

        // Runs last, so the question views are built after the mode, progress and buttons are set.
        displayPageHRAQuestions();

    }

    /**
     * Swaps the final screen back out and shows the page's title, info pager and questions.
     */
    private void displayPageHRAQuestions() {

        linearLayoutFinalPage.setVisibility(View.GONE);
        linearLayoutHraContent.setVisibility(View.VISIBLE);

        txtPageName.setText(pageV3.getName());
        layoutTitle.setVisibility(View.VISIBLE);
        BrandHelper.setRelativeLayoutBackgroundNoAlpha(layoutTitle);

        // Worm dots pager
        displayPager();

        // Refreshes the shared list from the page, because the question adapter and the
        // value-change handler both read this field.
        questions = this.pageV3.getContents();

        initRecyclerViewQuestionsV3();
    }

    /**
     * Listener entry point that fetches the last visible page and shows its final screen.
     */
    @Override
    public void showHRALastPage() {
        V3HraPageStub lastPage = this.v3HraOutline.getData().getLastVisiblePage();
        this.openHRAPage(lastPage.getPageId(), true);
    }

    /**
     * Shows the closing screen for a last page. Previous is always enabled here and calls
     * displayPage, which rebuilds the page and reinstalls its own handlers. For a mode other than
     * the two last-page modes, only the visibility and Previous change, and Next keeps the handler
     * displayPage gave it.
     */
    private void displayPageFinalPage(PageMode pageMode) {

        linearLayoutFinalPage.setVisibility(View.VISIBLE);
        linearLayoutHraContent.setVisibility(View.GONE);

        UIHelper.INSTANCE.styleButton(btnPrevious, ButtonStyle.Branding, true);
        btnPrevious.setEnabled(true);

        btnPrevious.setOnClickListener((view) -> {
            displayPage();
        });

        if (pageMode == PageMode.RegularLastPage) {
            txtPageName.setText(getString(R.string.hra_title_final_step));
            txtFinalPageHeader.setText(getString(R.string.hra_heading_final_step));
            txtFinalPageContent.setText(getString(R.string.hra_message_html_complete));
            // Same final-screen body text as the read-only case; only the title, header and button
            // differ.
            btnNext.setText(R.string.general_submit);

            btnNext.setOnClickListener((view) -> {

                // Set HomeActivity to refresh
                HomeRefreshHelper.INSTANCE.setIsDirty();

                // Submits the whole assessment, after the page itself was submitted to reach this
                // screen.
                submitHRA();
            });
        }

        if (pageMode == PageMode.ReadOnlyLastPage) {
            txtPageName.setText(getString(R.string.hra_title_complete));
            txtFinalPageHeader.setText(getString(R.string.hra_heading_complete));
            txtFinalPageContent.setText(getString(R.string.hra_message_html_complete));
            btnNext.setText(R.string.general_results);
            btnNext.setOnClickListener((view) -> {

                // Set HomeActivity to refresh
                HomeRefreshHelper.INSTANCE.setIsDirty();
                // Also marks the You screen for refresh before leaving for the results.
                YouRefreshHelper.INSTANCE.setIsDirty();
                openHRAResultsActivity();
            });
        }

    }

    /**
     * Waits for the first non-null authentication result, then removes its observer so the app bar
     * is set up once per activity.
     */
    private void setHraName() {

        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateV3Result) {
                if (authenticateV3Result == null) {
                    return;
                }
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                String assessmentName = authenticateV3Result.getData().getEntity().getAssessmentName();

                // The assessment name is trimmed only for this test, so a name of just spaces
                // falls back to the fixed title.
                if (assessmentName.trim().length() > 0) {
                    initBaseAppBar(assessmentName, AppBarStyle.showBackButton_LeftJustifyTitle);
                } else {
                    initBaseAppBar("Health Profile", AppBarStyle.showBackButton_LeftJustifyTitle);
                }
                btnAppBarRight.setImageResource(R.drawable.svg_burger_hra_heart2);
                // Layout params are in pixels, so each side shrinks by 22 px; the observer removal
                // above keeps this from running twice.
                btnAppBarRight.getLayoutParams().height -= 22;
                btnAppBarRight.getLayoutParams().width -= 22;
                btnAppBarRight.setVisibility(View.VISIBLE);
                // The heart button in the app bar leaves for the results screen and finishes this
                // activity.
                btnAppBarRight.setOnClickListener((view) -> openHRAResultsActivity());
            }
        });

    }

    private void initTOC() {
        // Opens the page chooser with this page's edits copied into the formula answers first, so
        // the outline it receives holds current values.
        btnTOC.setOnClickListener((View view) -> {
            updateFormulaAnswers();

            Bundle bundle = new Bundle();
            // The outline and page are wrapped with Parceler to fit in the fragment's argument
            // Bundle.
            bundle.putParcelable(HraPageChooserDialogV3.EXTRA_ASSESSMENT, Parcels.wrap(this.v3HraOutline));
            bundle.putParcelable(HraPageChooserDialogV3.EXTRA_CURRENT_PAGE, Parcels.wrap(this.pageV3));
            // Passes both the page on screen and the outline's current page, since the two can
            // differ after jumping through the chooser.
            bundle.putString(HraPageChooserDialogV3.EXTRA_CURRENT_DISPLAY_PAGE_ID, currentDisplayPageId);
            bundle.putString(HraPageChooserDialogV3.EXTRA_CURRENT_HRA_PAGE_ID, v3HraOutline.getData().getCurrentPageId());

            HraPageChooserDialogV3 dialog = new HraPageChooserDialogV3();
            dialog.setArguments(bundle);
            // Hands this activity to the dialog as its page-adapter listener.
            dialog.listener = this;
            dialog.show(this.getSupportFragmentManager(), "");

        });
    }

    /**
     * Nested scan over this page's questions and all formula answers. Each formula answer whose
     * question id equals a question's id gets its answer replaced by a one-item list holding that
     * question's display value. Formula answers for questions on other pages are left as they are.
     */
    private void updateFormulaAnswers() {

        // Copy the current answers of this page's questions into the matching formula answers
        for (HraV3Question _question : pageV3.getContents()) {
            for (FormulaAnswer formulaAnswer : v3HraOutline.getData().getFormulaAnswers()) {
                if (formulaAnswer.getQuestionId().equals(_question.getId())) {

                    GetAnswerResult answerResult = HraQuestionUtil.Companion.getDisplayAnswerSingle(_question, false);

                    ArrayList<String> formulaAnswerValue = new ArrayList<String>();

                    formulaAnswerValue.add(answerResult.getValue());
                    formulaAnswer.setAnswer(formulaAnswerValue);
                }
            }
        }
    }

    private void initRecyclerViewQuestionsV3() {

        // Builds the question list only once an authentication result exists, because the adapter
        // needs it; the observer removes itself after the first non-null value.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(com.cylarix.cylarix.network2.AuthenticateV3Result authenticateV3Result) {
                if (authenticateV3Result == null) {
                    return;
                }

                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HraV3Activity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewHRAQuestions.setLayoutManager(linearLayoutManager);
                recyclerViewHRAQuestions.setHasFixedSize(false);

                // Id-to-question map for the adapter; if two questions share an id, the later one
                // wins.
                HashMap<String, HraV3Question> questionHashMap = new HashMap<>();
                for (HraV3Question _question : questions) {
                    questionHashMap.put(_question.getId(), _question);
                }
                adapterHRAQuestions = new HraQuestionAdapterV3(questions, questionHashMap, HraV3Activity.this, authenticateV3Result, v3HraOutline.getData().getFormulaAnswers());
                // Read-only assessments get an adapter that does not allow editing.
                adapterHRAQuestions.canEdit = v3HraOutline.getData().canEdit();
                recyclerViewHRAQuestions.setAdapter(adapterHRAQuestions);


                // Each page load replaces the layout listener, so only one adjustNextButton
                // listener is attached at a time.
                if (questionsLayoutListener != null) {
                    recyclerViewHRAQuestions.getViewTreeObserver().removeOnGlobalLayoutListener(questionsLayoutListener);
                }
                questionsLayoutListener = () -> {
                    // Every layout pass of the list rechecks whether Next may be enabled, using
                    // the adapter's validity.
                    adjustNextButton();
                };
                recyclerViewHRAQuestions.getViewTreeObserver().addOnGlobalLayoutListener(questionsLayoutListener);
                // The view cache is as large as the question count, so question views scrolled off
                // screen are kept instead of rebound.
                recyclerViewHRAQuestions.setItemViewCacheSize(questions.size());

            }
        });


    }

    /**
     * Sets the buttons' starting state before any page loads. Both look disabled, and Next gets no
     * click handler until displayPage installs one.
     */
    private void initPreviousNextButtons() {

        setPreviousEnabled(false);
        setNextEnabled(false);

        // Default Previous Button, click top previous hra page
        btnPrevious.setOnClickListener((view) -> {
            openPreviousPage();
        });

    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.view1_activity_hra);

        ButterKnife.bind(this);
        initBase();

        setTheme(R.style.HraControl);

        service = FakeDaggerNetworking.getCylaRixService();

        // The progress views stay invisible until updateProgress first runs for a loaded page.
        progressBarCenter.setVisibility(View.INVISIBLE);
        txtProgress2.setVisibility(View.INVISIBLE);
        linearLayoutPercent.setVisibility(View.INVISIBLE);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_FORCE_HRA_FIRST_PAGE)) {
            this.forceHRAFirstPage = true;
        }

        initPreviousNextButtons();

        // Starts the outline load; every page fetch and display follows from its callback.
        networkV3GetHRA();
        // Sets up the app bar separately from page loading, driven by the authentication result.
        setHraName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the pager holding both the image and the description, with dot indicators.
     */
    public void setupPager(String imageUrl, String description) {

        // dots
        wormDotsIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);

        HraDotIndicatorPagerAdapter adapter = new HraDotIndicatorPagerAdapter();
        adapter.description = description;
        adapter.imageUri = imageUrl;
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // The indicator is attached after the adapter is set, so it shows that adapter's pages.
        wormDotsIndicator.setViewPager(viewPager);

        DelayHelper.INSTANCE.setupPager(viewPager, adapter);

    }

    /**
     * Draws the progress bar as two weighted halves. For percent 40, the left weight is 0.4 and
     * the right 0.6. Both halves are 28 dp tall, which is 56 px at a density of 2.0.
     */
    public void updateProgress(int percent) {

        progressBarCenter.setVisibility(View.VISIBLE);
        txtProgress2.setVisibility(View.VISIBLE);
        linearLayoutPercent.setVisibility(View.VISIBLE);

        txtProgress2.setText(percent + "%");

        try {

            // These casts expect the bar's background to be a state list holding an inset
            // gradient. If the structure differs, the exception is logged, the color step is
            // skipped, and the sizing below still runs.
            StateListDrawable background = (StateListDrawable) progressBarLeft.getBackground();
            InsetDrawable insetDrawable = (InsetDrawable) background.getCurrent();
            GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

            // Zero progress paints the bar a fixed color; any other value uses the brand color.
            if (percent == 0) {
                gradientDrawable.setColor(Color.parseColor("#ececec"));
            } else {
                gradientDrawable.setColor(BrandHelper.getBrandColor());
            }

        } catch (Exception exc) {
            Timber.d("Error with progress bar");
        }
        float leftWeight = (float) ((float)percent / 100.0);
        float rightWeight = (float) (1.0 - leftWeight);

        BrandHelper.setLinearLayoutBackgroundNoAlpha(linearLayoutProgressLeft);
        int height = Math.round(28 * linearLayoutProgressLeft.getContext().getResources().getDisplayMetrics().density);

        LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(0, height, leftWeight);
        LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(0, height, rightWeight);

        linearLayoutProgressLeft.setLayoutParams(paramsLeft);
        linearLayoutProgressRight.setLayoutParams(paramsRight);
    }

    @Override
    public void showHRAResultsTab() {
        openHRAResultsActivity();
    }

    /**
     * Reads adapterHRAQuestions, so it can only work once initRecyclerViewQuestionsV3 has built
     * the adapter.
     */
    protected void adjustNextButton(){
        setNextEnabled(this.adapterHRAQuestions.isValid());
    }

    private void setPreviousEnabled(boolean enabled) {
        // Enabled only styles the button through UIHelper; Previous keeps its click handler either
        // way.
        UIHelper.INSTANCE.styleButton(btnPrevious, ButtonStyle.Branding, enabled);
    }

    private void setNextEnabled(boolean enabled) {
        UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Branding, enabled);
    }

    private void openHRAResultsActivity() {
        Intent intent = new Intent(HraV3Activity.this, HraResultActivityV3.class);
        startActivity(intent);
        // Finishing here means Back from the results screen does not return to this activity.
        finish();
    }

    /**
     * Fetches the previous visible page, and does nothing on the first page.
     */
    private void openPreviousPage() {

        // Go to previous page
        Timber.d("Current Page: " + this.pageV3.getPageId());
        V3HraPageStub previousPage = this.v3HraOutline.getData().getPreviousVisiblePage(this.pageV3.getPageId());
        if (previousPage != null) {
            Timber.d("Previous Page: " + previousPage.getPageId());
            openHRAPage(previousPage.getPageId());
        }

    }

    /**
     * Sends this page's answers, then either shows the final screen (last page) or fetches the
     * next visible page. Next is disabled at once so a second tap cannot send the page twice while
     * the call runs.
     */
    private void submitHraPage(boolean isLastPage) {

        btnNext.setEnabled(false);
        setNextEnabled(false);
        updateFormulaAnswers();
        // The current page is passed as both page arguments, together with the freshly updated
        // formula answers.
        ArrayList<HraPageUpdateQuestion> pageUpdate = HraPageSubmissionHelper.Companion.getPageUpdate(pageV3, pageV3, v3HraOutline.getData().getFormulaAnswers());
        Call<Object> call = service.submitHraPage(pageUpdate, progressId, pageV3.getPageId());

        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Clickability comes back on any response. A response without a body also styles
                // Next as disabled, so the user must change an answer (which rechecks validity)
                // before trying again.
                btnNext.setEnabled(true);

                if (response.body() == null) {
                    onErrorResponse(response.code());
                    setNextEnabled(false);
                    return;
                }

                if (response.body() != null) {
                    if (isLastPage) {
                        displayPageFinalPage(PageMode.RegularLastPage);
                    } else {
                        V3HraPageStub nextPage = v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId());
                        // The outline's current page only moves forward while the page just
                        // submitted (pageV3) is not yet recorded as submitted. currentHraPageId
                        // itself always follows to the page being opened.
                        if (! v3HraOutline.getData().pageAlreadySubmitted(pageV3.getPageId())) {
                            // Advance the outline's current page to the next page
                            v3HraOutline.getData().setCurrentPageId(nextPage.getPageId());
                        }
                        // Both paths open the next visible page found from the page just
                        // submitted.
                        currentHraPageId = nextPage.getPageId();
                        openHRAPage(currentHraPageId);
                    }
                    return;
                }
                Snackbar.make(layoutButtons, HraV3Activity.this.getString(R.string.general_error), Snackbar.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(Call<Object> call, final Throwable t) {
                btnNext.setEnabled(true);

                Snackbar.make(layoutButtons, HraV3Activity.this.getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                setNextEnabled(false);

            }
        });
        // The timer is updated as soon as the call is queued, before any response arrives.
        PreferencesUtil.INSTANCE.updateHRATimer();
    }

    /**
     * Submits the whole assessment by its progress id. Home was already marked for refresh by the
     * caller.
     */
    private void submitHRA() {

        btnNext.setEnabled(false);
        Call<Object> call = service.submitHraV3(progressId);

        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                if (response.body() == null) {
                    btnNext.setEnabled(true);
                    onErrorResponse(response.code());
                    return;
                }

                // On success DelayHelper opens the results, given this activity and the Next
                // button.
                DelayHelper.INSTANCE.openHRAResultsActivity(HraV3Activity.this, btnNext);


            }

            @Override
            public void onFailure(Call<Object> call, final Throwable t) {

                btnNext.setEnabled(true);
                // The failure message here is a fixed string rather than the general error
                // resource.
                Snackbar.make(layoutButtons, "Error", Snackbar.LENGTH_LONG).show();

            }
        });


    }

    /**
     * EventBus delivers these events on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {

        // Any exception is logged and swallowed. For example, a value-change event that arrives
        // before the first page's adapter exists throws inside adjustNextButton, and that is
        // caught here.
        try {
            switch (event.getEventType()) {

                case EVENT_HRA_VALUE_CHANGED:

                    // Re-evaluate if "next" button is enabled
                    adjustNextButton();

                    // Rebuild the question map so the adapter sees the changed values
                    HashMap<String, HraV3Question> questionHashMap = new HashMap<>();
                    // Rebuilt from the shared question list, so the adapter's map matches the same
                    // question objects.
                    for (HraV3Question _question : questions) {
                        questionHashMap.put(_question.getId(), _question);
                    }
                    adapterHRAQuestions.questionHashMap = questionHashMap;

                    // update the UI questions that are visible and hidden.
                    adapterHRAQuestions.updateVisibleQuestions();

                    break;

                case EVENT_FOREGROUND_APP:
                    // Display HRA chk password dialog after coming back to foreground
                    if (HraV3PasswordCheckDialog.Companion.requirePassword()) {
                        Timber.d("Check Password after app foregrounds");
                        HraV3PasswordCheckDialog dialog = new HraV3PasswordCheckDialog();
                        dialog.showPopUp(this);
                    } else {
                        Timber.d("Don't check Password after app foregrounds");
                    }

                    break;


                case OnHraCheckFailure:
                    Timber.d("HRA Check Failure");
                    // A failed check closes this screen.
                    this.finish();
                    break;
            }
        } catch (Exception exc) {
            Timber.d("Exception in Home.onMessageEvent: " + exc.getMessage());
        }
    }

}
