/*
 * Runs a paged health-assessment questionnaire. It first fetches the user's assessment outline,
 * then fetches and shows one page at a time with its info block and question list. Answers are
 * submitted page by page, and a final submit opens the results screen. The outline in v3HraOutline
 * is shared state that the navigation, progress, editing and formula-answer logic all read, so
 * nothing page-related can run until networkV3GetHRA has stored it. Each page fetch replaces
 * pageV3 and questions, and EventBus messages re-check validity and question visibility as answers
 * change.
 */
package com.cylarix.cylarix.view5.hra.hra;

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
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.ButtonStyle;
import com.cylarix.cylarix.view3.UIHelper;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view4.you.YouRefreshHelper;
import com.cylarix.cylarix.view5.hra.biometric.HraV3PasswordCheckDialog;
import com.cylarix.cylarix.view5.hra.hra.hraQuestion.GetAnswerResult;
import com.cylarix.cylarix.view5.hra.hra.hraQuestion.HraQuestionAdapterV3;
import com.cylarix.cylarix.view5.hra.hra.hraQuestion.HraQuestionUtil;
import com.cylarix.cylarix.view5.hra.hra.pagePicker.HraPageAdapterV3;
import com.cylarix.cylarix.view5.hra.hra.pagePicker.HraPageChooserDialogV3;
import com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3;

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

/**
 * Acts as the listener handed to the page chooser dialog in initTOC, so that dialog can reach
 * openHRAPage, showHRALastPage and showHRAResultsTab on this activity.
 */
public class HraV3Activity extends BaseCylarixActivity implements HraPageAdapterV3.HraPageAdapterListener {
    /**
     * onCreate only tests whether this key is present in the intent extras; the value stored under
     * it is never read.
     */
    public static final String EXTRA_FORCE_HRA_FIRST_PAGE = "EXTRA_FORCE_HRA_FIRST_PAGE";
    boolean forceHRAFirstPage = false;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.txtPageName)
    TextView txtPageName;
    @BindView(R.id.imgPageImage)
    ImageView imgPageImage;
    @BindView(R.id.txtPageText)
    WebView txtPageText;
    @BindView(R.id.linearLayoutProgressLeft)
    LinearLayout linearLayoutProgressLeft;
    @BindView(R.id.linearLayoutProgressRight)
    LinearLayout linearLayoutProgressRight;
    @BindView(R.id.progressBarLeft)
    View progressBarLeft;
    @BindView(R.id.progressBarCenter)
    LinearLayout progressBarCenter;
    @BindView(R.id.linearLayoutProgress)
    LinearLayout linearLayoutProgress;
    @BindView(R.id.txtFinalPageHeader)
    TextView txtFinalPageHeader;
    @BindView(R.id.txtFinalPageContent)
    TextView txtFinalPageContent;
    @BindView(R.id.btnNext)
    MaterialButton btnNext;
    @BindView(R.id.btnPrevious)
    MaterialButton btnPrevious;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.recyclerViewHRAQuestions)
    RecyclerView recyclerViewHRAQuestions;
    @BindView(R.id.view_pager)
    WrapContentViewPager viewPager;
    @BindView(R.id.worm_dots_indicator)
    SpringDotsIndicator wormDotsIndicator;
    @BindView(R.id.linearLayoutHraContent)
    LinearLayout linearLayoutHraContent;
    @BindView(R.id.linearLayoutFinalPage)
    LinearLayout linearLayoutFinalPage;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.linearLayoutPercent)
    LinearLayout linearLayoutPercent;
    @BindView(R.id.txtProgress2)
    TextView txtProgress2;
    @BindView(R.id.btnTOC)
    ImageButton btnTOC;
    /**
     * Assigned in onCreate before networkV3GetHRA runs; every network call on this screen goes
     * through it.
     */
    CylaRixService service;
    /**
     * The page currently rendered, replaced on each successful page fetch. displayPage, the button
     * handlers and updateFormulaAnswers all dereference it, so they must not run before the first
     * page arrives.
     */
    public HraPageV3 pageV3;
    HraQuestionAdapterV3 adapterHRAQuestions;
    /**
     * Contents of pageV3; both the adapter setup and the value-changed event build an id-keyed map
     * from this list.
     */
    ArrayList<HraV3Question> questions;
    /**
     * Null until the outline request succeeds; openHRAPage reads the progress id from it, so it
     * must be loaded first.
     */
    GetUserHraResponse v3HraOutline;
    /**
     * Copied from the outline when it loads and used by both submit calls; openHRAPage reads its
     * own local copy straight from the outline instead.
     */
    String progressId = "";
    /**
     * Resolved lazily through Koin; its authentication LiveData is observed once in setHraName and
     * again on every question list setup.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);
    /**
     * The page the assessment flow sits on; it moves forward after each successful page submit,
     * even when the user had gone back.
     */
    String currentHraPageId;
    /**
     * The page actually on screen, which can differ from the flow's saved current page after going
     * back or jumping through the chooser; it is passed to the chooser dialog.
     */
    String currentDisplayPageId;
    /**
     * Kept so the previous page's layout listener can be removed before a new one is added;
     * otherwise listeners from earlier pages would pile up and keep firing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener questionsLayoutListener;
    /**
     * Combines two facts: whether the outline allows editing and whether the shown page has no
     * next visible page.
     */
    enum PageMode {
        Regular,
        ReadOnly,
        RegularLastPage,
        ReadOnlyLastPage,
    }
    /**
     * How the page's info block is shown: both image and text in the pager, a single image, a
     * single HTML text, or nothing.
     */
    enum PagerModeEnum {
        Show,
        ImageOnly,
        TextOnly,
        Hide,
    }
    /**
     * For example, a page with no next visible page in an outline where canEdit is true gives
     * RegularLastPage, and the same page with canEdit false gives ReadOnlyLastPage.
     */
    private PageMode getPageModeEnum() {
        //if next page is null
        if (v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId()) == null) {
            if (v3HraOutline.getData().canEdit()) {
                return PageMode.RegularLastPage;
            } else {
                return PageMode.ReadOnlyLastPage;
            }
        } else {
            if (v3HraOutline.getData().canEdit()) {
                return PageMode.Regular;
            } else {
                return PageMode.ReadOnly;
            }
        }
    }
    /**
     * Image and text both count as present only when non-null and non-empty. The TextOnly test
     * only checks for null text, so an info with an empty image and empty text still gives
     * TextOnly. A null info gives Hide.
     */
    private PagerModeEnum getPagerModeEnum() {
        if (pageV3.getInfo() != null) {
            if (pageV3.getInfo().getImage() != null && pageV3.getInfo().getImage().length() > 0 &&
                    pageV3.getInfo().getText() != null && pageV3.getInfo().getText().length() > 0) {
                return PagerModeEnum.Show;
            } else if (pageV3.getInfo().getImage() != null && pageV3.getInfo().getImage().length() > 0) {
                return PagerModeEnum.ImageOnly;
            } else if (pageV3.getInfo().getText() != null ) {
                return PagerModeEnum.TextOnly;
            } else { return PagerModeEnum.Hide; }
        } else {
            return PagerModeEnum.Hide;
        }
    }
    private void displayPager() {
        PagerModeEnum pagerMode = getPagerModeEnum();
        if (pagerMode == PagerModeEnum.Show) {
            // The pager shows both image and text, so the standalone text and image views are
            // hidden to avoid showing them twice.
            setupPager(pageV3.getInfo().getImage(), pageV3.getInfo().getCleanText());
            txtPageText.setVisibility(View.GONE);
            imgPageImage.setVisibility(View.GONE);
        } else if (pagerMode == PagerModeEnum.ImageOnly) {
            wormDotsIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            txtPageText.setVisibility(View.GONE);
            imgPageImage.setVisibility(View.VISIBLE);

            Glide.with(imgPageImage).load(pageV3.getInfo().getImage())
                    .into(imgPageImage);
        } else if (pagerMode == PagerModeEnum.TextOnly) {
            wormDotsIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            txtPageText.setVisibility(View.VISIBLE);
            // Wraps the page text in an HTML body with a fixed colour and font size, then loads it
            // into the WebView with an empty base URL.
            String styledText = "<html><body style=\"color:#202020; font-size: 12pt;\">" + pageV3.getInfo().getCleanText() + "</body></html>"; // styling the text
            txtPageText.loadDataWithBaseURL("", styledText, "text/html", "UTF-8", "");
            imgPageImage.setVisibility(View.GONE);
        } else { // pagerMode == PagerModeEnum.Hide
            wormDotsIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            txtPageText.setVisibility(View.GONE);
            imgPageImage.setVisibility(View.GONE);
        }
    }
    /**
     * Loads the assessment outline. An assessment in progress resumes at its saved current page.
     * Any other status opens the last visible page and goes straight to the completion view. An
     * empty body leaves the screen as it is; a failure shows an error with a retry.
     */
    private void networkV3GetHRA() {
        // The outline request starts the whole load chain; the page fetch it triggers depends on
        // the progress id stored here.
        Call hraOutlineCall = service.getHraV3();
        RetryUtil.enqueueWithRetry(hraOutlineCall, new CallbackWithRetry<GetUserHraResponse>(hraOutlineCall) {
            @Override
            public void onResponse(Call<GetUserHraResponse> call, Response<GetUserHraResponse> response) {
                if (response.body() == null) {
                    return;
                }
                v3HraOutline = response.body();
                // Kept in the field so later page submits and the final submit can use it without
                // re-reading the outline.
                progressId = v3HraOutline.getData().getUserAssessmentProgressId();
                if ((v3HraOutline.getData().getUserAssessmentStatusEnum() == UserAssessmentStatus.InProgress)) {
                    currentHraPageId = v3HraOutline.getData().getCurrentPageId();
                    openHRAPage(currentHraPageId);
                } else {
                    // Any status other than InProgress opens the last visible page with isLastPage
                    // set, which then switches to the completion view.
                    currentHraPageId = v3HraOutline.getData().getLastVisiblePage().getPageId();
                    openHRAPage(currentHraPageId, true);
                }
            }
            @Override
            public void onFailure(Call<GetUserHraResponse> call, Throwable t) {
                Snackbar.make(layoutButtons, getString(R.string.general_error), Snackbar.LENGTH_INDEFINITE).setAction("Retry", v -> networkV3GetHRA()).show();
            }
        });
    }
    @Override
    public void openHRAPage(String pageId) {
        openHRAPage(pageId, false);
    }
    /**
     * Requires v3HraOutline to be loaded, because the progress id is read from it on each call.
     * When isLastPage is true, the fetched page is rendered and then covered by the final-step
     * view.
     */
    public void openHRAPage(String pageId, boolean isLastPage) {
        String progressId = v3HraOutline.getData().getUserAssessmentProgressId();
        Call getHraPageCall = service.getHraPage(progressId, pageId);
        RetryUtil.enqueueWithRetry(getHraPageCall, new CallbackWithRetry<GetHraPageResponse>(getHraPageCall) {
            @Override
            public void onResponse(Call<GetHraPageResponse> call, Response<GetHraPageResponse> response) {
                // An empty body or a failure is only logged; the previously shown page stays on
                // screen and no error is shown to the user.
                if (response.body() == null) {
                    Timber.d("Error: service.getHraPage");
                    return;
                }
                pageV3 = response.body().getData();
                currentDisplayPageId = pageV3.getPageId();
                questions = pageV3.getContents();
                // displayPage runs first so that the title, buttons and question list are ready;
                // the final view hides that content, and its Previous button calls displayPage to
                // bring it back without another fetch.
                if (isLastPage) {
                    // An assessment still in progress gets the submit variant of the final view;
                    // any other status gets the read-only results variant.
                    if ((v3HraOutline.getData().getUserAssessmentStatusEnum() == UserAssessmentStatus.InProgress)) {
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
                Timber.d("Error: service.getHraPage");
            }
        });
    }
    /**
     * Sets up the progress bar, the Previous and Next buttons and the TOC button for the current
     * page mode, then shows the info block and the questions.
     */
    private void displayPage() {
        scrollView.fullScroll(View.FOCUS_UP);

        PageMode pageMode = getPageModeEnum();
        initTOC();
        // Only the Regular mode shows the outline's stored progress; ReadOnly and both last-page
        // modes show 100. For example, a stored progress of 42.7 is cast to 42.
        if (pageMode ==  PageMode.Regular) {
            updateProgress((int) v3HraOutline.getData().getProgress());
        } else {
            updateProgress(100);
        }

        // The Previous click listener is always set, but openPreviousPage does nothing when there
        // is no previous visible page, so this styling is the only visible difference.
        setPreviousEnabled(v3HraOutline.getData().getPreviousVisiblePage(pageV3.getPageId()) != null);
        btnPrevious.setOnClickListener(v -> openPreviousPage());

        // Resets the label because the final view changes it to Submit or Results.
        btnNext.setText(getString(R.string.general_next));
        switch(pageMode) {
            case Regular:
                btnNext.setOnClickListener(v-> {
                    updateFormulaAnswers();
                    ArrayList<HraPageUpdateQuestion> pageUpdate = HraPageSubmissionHelper.Companion.getPageUpdate(pageV3, pageV3, v3HraOutline.getData().getFormulaAnswers());
                    boolean inProgress = v3HraOutline.getData().getUserAssessmentStatusEnum() == UserAssessmentStatus.InProgress;
                    boolean alreadySubmitted = v3HraOutline.getData().pageAlreadySubmitted(pageV3.getPageId());
                    // For example, revisiting an already submitted page in an in-progress
                    // assessment without changing anything gives an empty update list, so the next
                    // page opens directly and no submit request is sent.
                    if (inProgress && pageUpdate.size() == 0 && alreadySubmitted) {
                        openHRAPage(v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId()).getPageId());
                    } else {
                        submitHraPage(false);
                    }
                });
                break;
            case ReadOnly:
                // Read-only pages just move to the next visible page and send nothing.
                btnNext.setOnClickListener(v-> openHRAPage(v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId()).getPageId()));
                break;
            case RegularLastPage:
                btnNext.setOnClickListener(v-> {
                    // The last editable page is submitted first; only a successful response
                    // switches to the final-step view.
                    submitHraPage(true);
                });
                break;
            case ReadOnlyLastPage:
                btnNext.setOnClickListener(v-> {
                    // A read-only last page goes straight to the completion view without any
                    // network call.
                    displayPageFinalPage(PageMode.ReadOnlyLastPage);
                });
                break;
            default:
                break;
        }
        displayPageHRAQuestions();
    }
    private void displayPageHRAQuestions() {
        // Switches back from the final view, which hides this content block.
        linearLayoutFinalPage.setVisibility(View.GONE);
        linearLayoutHraContent.setVisibility(View.VISIBLE);

        txtPageName.setText(pageV3.getName());
        layoutTitle.setVisibility(View.VISIBLE);
        BrandHelper.setRelativeLayoutBackgroundNoAlpha(layoutTitle);

        displayPager();

        // Re-read from the page so the adapter built below sees this page's questions.
        questions = pageV3.getContents();
        initRecyclerViewQuestionsV3();
    }
    @Override
    public void showHRALastPage() {
        // Always reopens the last visible page with isLastPage set, so the final view follows the
        // page fetch.
        openHRAPage(v3HraOutline.getData().getLastVisiblePage().getPageId(), true);
    }
    /**
     * Only the two last-page modes change the texts and the Next button. Any other mode only swaps
     * the layouts and sets up Previous to return to the page view.
     */
    private void displayPageFinalPage(PageMode pageMode) {
        linearLayoutFinalPage.setVisibility(View.VISIBLE);
        linearLayoutHraContent.setVisibility(View.GONE);

        UIHelper.INSTANCE.styleButton(btnPrevious, ButtonStyle.Branding, true);//style previous button
        btnPrevious.setEnabled(true);
        btnPrevious.setOnClickListener(v -> displayPage());

        if (pageMode == PageMode.RegularLastPage) {
            txtPageName.setText(getString(R.string.hra_title_final_step));
            txtFinalPageHeader.setText(getString(R.string.hra_heading_final_step));
            txtFinalPageContent.setText(getString(R.string.hra_message_html_complete));
            btnNext.setText(R.string.general_submit);
            btnNext.setOnClickListener(v-> {
                // Marks the home screen for refresh before the final submit starts, whatever the
                // submit's outcome.
                HomeRefreshHelper.INSTANCE.setIsDirty();
                submitHRA();
            });
        }
        if (pageMode == PageMode.ReadOnlyLastPage) {
            txtPageName.setText(getString(R.string.hra_title_complete));
            txtFinalPageHeader.setText(getString(R.string.hra_heading_complete));
            txtFinalPageContent.setText(getString(R.string.hra_message_html_complete));
            btnNext.setText(R.string.general_results);
            btnNext.setOnClickListener(v-> {
                HomeRefreshHelper.INSTANCE.setIsDirty();
                // Marks both the home and the You screens for refresh before leaving for the
                // results screen.
                YouRefreshHelper.INSTANCE.setIsDirty();
                openHRAResultsActivity();
            });
        }
    }
    /**
     * The observer removes itself after the first non-null authentication result, so the app bar
     * is set up only once.
     */
    private void setHraName() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                if (authenticateResult == null) {
                    return;
                }
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                String assessmentName = authenticateResult.getData().getEntity().getAssessmentName();
                // A name made only of whitespace counts as empty and falls back to a fixed title.
                if (assessmentName.trim().length() > 0) {
                    initBaseAppBar(assessmentName, AppBarStyle.showBackButton_LeftJustifyTitle);
                } else {
                    initBaseAppBar("Health Profile", AppBarStyle.showBackButton_LeftJustifyTitle);
                }
                btnAppBarRight.setImageResource(R.drawable.svg_burger_hra_heart2);
                // Layout params are in pixels, so each side shrinks by 22 pixels whatever the
                // screen density.
                btnAppBarRight.getLayoutParams().height-= 22; // make bit smaller
                btnAppBarRight.getLayoutParams().width-= 22; // make bit smaller
                btnAppBarRight.setVisibility(View.VISIBLE);
                btnAppBarRight.setOnClickListener(v -> openHRAResultsActivity());
            }
        });
    }
    private void initTOC() {
        // The listener is rebound on every displayPage call, so the dialog always gets the current
        // outline and page.
        btnTOC.setOnClickListener(v -> {
            // Copies the current on-screen answers into the outline's formula answers first, so
            // the outline handed to the dialog is up to date.
            updateFormulaAnswers();
            Bundle args = new Bundle();
            args.putParcelable(HraPageChooserDialogV3.EXTRA_ASSESSMENT, Parcels.wrap(v3HraOutline));
            args.putParcelable(HraPageChooserDialogV3.EXTRA_CURRENT_PAGE, Parcels.wrap(pageV3));
            args.putString(HraPageChooserDialogV3.EXTRA_CURRENT_DISPLAY_PAGE_ID, currentDisplayPageId);
            // The dialog gets both the displayed page id and the outline's saved current page id,
            // which differ when the user has gone back.
            args.putString(HraPageChooserDialogV3.EXTRA_CURRENT_HRA_PAGE_ID, v3HraOutline.getData().getCurrentPageId());

            HraPageChooserDialogV3 hraPageChooserDialog = new HraPageChooserDialogV3();
            hraPageChooserDialog.setArguments(args);
            hraPageChooserDialog.listener = this;
            hraPageChooserDialog.show(getSupportFragmentManager(), "");
        });
    }
    /**
     * For each question on the page whose id matches a formula answer, replaces that answer with a
     * one-item list holding the question's displayed value. For example, a page question matching
     * one formula answer turns that answer into a list of exactly that question's current value;
     * formula answers for questions on other pages are left alone.
     */
    private void updateFormulaAnswers() {
        for (HraV3Question question : pageV3.getContents()) {
            for (FormulaAnswer formulaAnswer : v3HraOutline.getData().getFormulaAnswers()) {
                if (formulaAnswer.getQuestionId().equals(question.getId())) {
                    GetAnswerResult questionAnswer = HraQuestionUtil.Companion.getDisplayAnswerSingle(question, false);
                    ArrayList<String> answers = new ArrayList<String>();
                    answers.add(questionAnswer.getValue());
                    formulaAnswer.setAnswer(answers);
                }
            }
        }
    }

    private void initRecyclerViewQuestionsV3() {
        // The setup runs inside an observer that detaches after the first non-null authentication
        // result, because the adapter needs that result.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                if (authenticateResult == null) {
                    return;
                }
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(HraV3Activity.this);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerViewHRAQuestions.setLayoutManager(layoutManager);
                recyclerViewHRAQuestions.setHasFixedSize(false);
                // Duplicate question ids would keep only the last question under that id.
                HashMap<String, HraV3Question> questionHashMap = new HashMap<>();
                for (HraV3Question question : questions) {
                    questionHashMap.put(question.getId(), question);
                }
                adapterHRAQuestions = new HraQuestionAdapterV3(questions, questionHashMap, HraV3Activity.this,  authenticateResult, v3HraOutline.getData().getFormulaAnswers());
                // Editing is switched on or off from the outline rather than from the page mode.
                adapterHRAQuestions.canEdit = v3HraOutline.getData().canEdit();
                recyclerViewHRAQuestions.setAdapter(adapterHRAQuestions);
                if (questionsLayoutListener != null) {
                    recyclerViewHRAQuestions.getViewTreeObserver().removeOnGlobalLayoutListener(questionsLayoutListener);
                }
                // Recomputes whether Next is enabled on every layout pass of the list, so validity
                // follows the question views as they are laid out.
                questionsLayoutListener = () -> adjustNextButton();
                recyclerViewHRAQuestions.getViewTreeObserver().addOnGlobalLayoutListener(questionsLayoutListener);
                // Sizing the cache to the question count keeps each question's item view around
                // instead of rebinding it while scrolling.
                recyclerViewHRAQuestions.setItemViewCacheSize(questions.size());
            }
        });
    }
    /**
     * Both buttons start disabled until the first page is displayed and restyles them.
     */
    private void initPreviousNextButtons() {
        setPreviousEnabled(false);
        setNextEnabled(false);
        btnPrevious.setOnClickListener(v -> openPreviousPage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view5_activity_hra);
        ButterKnife.bind(this);
        initBase();
        super.setTheme(R.style.HraControl);
        service = FakeDaggerNetworking.getCylaRixService();
        // The progress views stay invisible until updateProgress runs for the first page.
        progressBarCenter.setVisibility(View.INVISIBLE);
        txtProgress2.setVisibility(View.INVISIBLE);
        linearLayoutPercent.setVisibility(View.INVISIBLE);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_FORCE_HRA_FIRST_PAGE)) {
            forceHRAFirstPage = true;
        }
        initPreviousNextButtons();

        networkV3GetHRA();

        setHraName();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Hands the image and HTML text to a new pager adapter, links the dots indicator to the pager,
     * then passes both to DelayHelper.
     */
    public void setupPager(String imageURI, String htmlText) {
        wormDotsIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        HraDotIndicatorPagerAdapter pagerAdapter = new HraDotIndicatorPagerAdapter();
        pagerAdapter.description = htmlText;
        pagerAdapter.imageUri = imageURI;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        wormDotsIndicator.setViewPager(viewPager);
        DelayHelper.INSTANCE.setupPagerView5(viewPager, pagerAdapter);
    }

    /**
     * Splits the bar with layout weights out of 1. For example, a progress of 30 gives a left
     * weight of 0.3 and a right weight of 0.7, and at a density of 2.0 the 28dp bar height becomes
     * 56 pixels.
     */
    public void updateProgress(int progress) {
        progressBarCenter.setVisibility(View.VISIBLE);
        txtProgress2.setVisibility(View.VISIBLE);
        linearLayoutPercent.setVisibility(View.VISIBLE);
        txtProgress2.setText(progress + "%");

        try {
            // Depends on the background being a state list whose current drawable is an inset
            // around a gradient shape; if it is not, the cast fails, the error is logged and the
            // colour stays unchanged.
            InsetDrawable insetDrawable = (InsetDrawable) ((StateListDrawable)progressBarLeft.getBackground()).getCurrent();
            GradientDrawable backgroundShape = (GradientDrawable) insetDrawable.getDrawable();
            // A progress of 0 greys the leading segment; any other value uses the brand colour.
            if (progress == 0) {
                backgroundShape.setColor(Color.parseColor("#ececec"));
            } else {
                backgroundShape.setColor(BrandHelper.getBrandColor());
            }
        } catch(Exception e) {
            Timber.d("Error with progress bar");
        }

        float leftWeight = (float) ((float) progress / 100.0);
        float rightWeight = (float) (1.0 - leftWeight);
        BrandHelper.setLinearLayoutBackgroundNoAlpha(linearLayoutProgressLeft);
        float scale = linearLayoutProgressLeft.getContext().getResources().getDisplayMetrics().density;
        int dpAsPixels = Math.round(28 * scale);

        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, dpAsPixels, leftWeight);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, dpAsPixels, rightWeight);
        linearLayoutProgressLeft.setLayoutParams(leftParams);
        linearLayoutProgressRight.setLayoutParams(rightParams);
    }

    @Override
    public void showHRAResultsTab() {
        openHRAResultsActivity();
    }
    // ===============================================================
    // Helper Methods
    // ===============================================================
    protected void adjustNextButton() {
        setNextEnabled(adapterHRAQuestions.isValid());
    }

    /**
     * Passes the flag to UIHelper styling; the click listener is left as it is.
     */
    private void setPreviousEnabled(boolean enabled) {
        //Change style button
        UIHelper.INSTANCE.styleButton(btnPrevious, ButtonStyle.Branding, enabled);
    }

    private void setNextEnabled(boolean enabled) {
        UIHelper.INSTANCE.styleButton(btnNext, ButtonStyle.Branding, enabled);
    }
    /**
     * Finishing this activity means Back from the results screen does not return to the
     * questionnaire.
     */
    private void openHRAResultsActivity() {
        Intent intent = new Intent(this, HraResultActivityV3.class);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing on the first visible page, where the outline has no previous page.
     */
    private void openPreviousPage() {
        Timber.d("Current Page: " +  pageV3.getPageId());
        V3HraPageStub previousPage = v3HraOutline.getData().getPreviousVisiblePage(pageV3.getPageId());
        if (previousPage != null) {
            Timber.d("Previous Page: " +  previousPage.getPageId());
            openHRAPage(previousPage.getPageId());
        }
    }
    /**
     * Next is disabled while the request runs so a second tap cannot send the page twice; the
     * answers are synced into the outline before the update list is built.
     */
    private void submitHraPage(boolean openFinalPage) {
        btnNext.setEnabled(false);
        setNextEnabled(false);
        updateFormulaAnswers();
        ArrayList<HraPageUpdateQuestion> pageUpdate = HraPageSubmissionHelper.Companion.getPageUpdate(pageV3, pageV3, v3HraOutline.getData().getFormulaAnswers());
        Call<Object> updateHraPageCall = service.submitHraPage(pageUpdate, this.progressId, pageV3.getPageId());
        RetryUtil.enqueueWithRetry(updateHraPageCall, new CallbackWithRetry<Object>(updateHraPageCall) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Re-enables clicks on any response, but an empty body keeps the disabled styling
                // after the error handler runs.
                btnNext.setEnabled(true);
                if (response.body() == null) {
                    onErrorResponse(response.code());
                    setNextEnabled(false);
                    return;
                }
                if (response.body() != null) {
                    if (openFinalPage) {
                        displayPageFinalPage(PageMode.RegularLastPage);
                    } else {
                        V3HraPageStub nextPage = v3HraOutline.getData().getNextVisiblePage(pageV3.getPageId());
                        // only move the saved current page forward when it had not been submitted before
                        if (!v3HraOutline.getData().pageAlreadySubmitted(pageV3.getPageId())) {
                            // This branch never runs for the final page. The outline's saved
                            // current page moves forward only here, and the check reads the page
                            // that was just submitted (pageV3), which the user may have reached
                            // by going back.
                            v3HraOutline.getData().setCurrentPageId(nextPage.getPageId());
                        }
                        // The displayed flow moves to the next visible page even when the saved
                        // current page was left unchanged.
                        currentHraPageId = nextPage.getPageId();
                        openHRAPage(currentHraPageId);
                    }
                } else {
                    Snackbar.make(layoutButtons, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                btnNext.setEnabled(true);
                Snackbar.make(layoutButtons, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                setNextEnabled(false);
            }
        });
        // The timer is updated as soon as the request is queued, before any response arrives.
        PreferencesUtil.INSTANCE.updateHRATimer();
    }
    /**
     * Sends the final submit for the whole assessment using the stored progress id.
     */
    private void submitHRA() {
        btnNext.setEnabled(false);
        Call<Object> submitHRACall = service.submitHraV3(progressId);
        RetryUtil.enqueueWithRetry(submitHRACall, new CallbackWithRetry<Object>(submitHRACall) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An empty body re-enables Next and passes the HTTP code to the shared error
                // handler; the screen stays on the final view.
                if (response.body() == null) {
                    btnNext.setEnabled(true);
                    onErrorResponse(response.code());
                    return;
                }
                // Only a non-empty response moves on, and DelayHelper opens the results screen
                // from the Next button.
                DelayHelper.INSTANCE.openHRAResultsActivity(HraV3Activity.this, btnNext, HraResultActivityV3.class);
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                btnNext.setEnabled(true);
                Snackbar.make(layoutButtons, "Error", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    // ===============================================================
    // EventBus
    // ===============================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        try {
            switch (event.getEventType()) {
                // Rechecks whether Next is allowed, then gives the adapter a fresh id-to-question
                // map from the current questions so it can recompute which questions are visible.
                case EVENT_HRA_VALUE_CHANGED:
                    adjustNextButton();
                    HashMap<String, HraV3Question> questionHashMap = new HashMap<>();
                    for (HraV3Question question : questions) {
                        questionHashMap.put(question.getId(), question);
                    }
                    adapterHRAQuestions.questionHashMap = questionHashMap;
                    adapterHRAQuestions.updateVisibleQuestions();
                    break;
                case EVENT_FOREGROUND_APP:
                    // The password dialog opens only when the dialog's companion says a password
                    // is needed after the app returns to the foreground.
                    if (!HraV3PasswordCheckDialog.Companion.requirePassword()) {
                        Timber.d("Don't check Password after app foregrounds");
                        return;
                    } else {
                        Timber.d("Check Password after app foregrounds");
                    }
                    new HraV3PasswordCheckDialog().showPopUp(this);
                    break;
                case OnHraCheckFailure: {
                    // A failed check closes the questionnaire.
                    Timber.d("HRA Check Failure");
                    this.finish();
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception in the handler is only logged. For example, a value-changed event that
            // arrives before the adapter exists throws inside adjustNextButton and ends up here.
            Timber.d("Exception in Home.onMessageEvent: " + e.getMessage());
        }
    }
}
