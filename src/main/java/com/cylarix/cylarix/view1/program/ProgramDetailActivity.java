/*
 * Shows the full detail screen for one program (a challenge or an event) and keeps it in step with
 * the server and with events posted on the EventBus. The static openers either send the stub
 * program to ChallengeDetailActivity or start this activity with extras. onCreate hides the
 * data-driven sections, then loads programFull from an intent extra or through getProgram; both
 * paths end in displayFull, which fills each section and hands work to the V3 helpers. LiveData
 * from the injected presenters is read by one-shot observers that remove themselves on their first
 * value. Later changes such as group switches, self-report submissions, bookmarks and quits arrive
 * as callbacks or EventBus messages, which refetch through DelayHelper or patch programFull in
 * place and redraw.
 */
package com.cylarix.cylarix.view1.program;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Strings;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.isolation.pendo.PendoEvent;
import com.cylarix.cylarix.isolation.pendo.PendoHelper;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.switchGroup.SwitchGroupRequest;
import com.cylarix.cylarix.network1.v3Challenges.Action;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupStatus;
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse;
import com.cylarix.cylarix.network1.v3Challenges.V3Event;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument;
import com.cylarix.cylarix.network1.v3Challenges.Video;
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeBanner;
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeProgress;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.ProgramSubTypeEnum;
import com.cylarix.cylarix.network2.RewardSystem2;
import com.cylarix.cylarix.network2.RewardSystemType;
import com.cylarix.cylarix.network2.SelfReportDetailsResponseKotlin;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.network2.UpcomingCoachingSessionsResponse;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.repositories.programs.StubProgram;
import com.cylarix.cylarix.repositories.rewards.RewardSystemPresenter;
import com.cylarix.cylarix.repositories.trackerStubs.TrackerStubPresenter;
import com.cylarix.cylarix.util2.DelayHelper;
import com.cylarix.cylarix.util2.LoadingIndicatorHelper;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.ChallengeBannerUtilV3;
import com.cylarix.cylarix.view1.ChartUtilPie;
import com.cylarix.cylarix.view1.RateDialog2;
import com.cylarix.cylarix.view1.program.group.ChallengeGroupAdapterV3;
import com.cylarix.cylarix.view1.program.group.GroupDialog;
import com.cylarix.cylarix.view1.program.helpers.ActionButtonHelperV3;
import com.cylarix.cylarix.view1.program.helpers.ChartHelperV3;
import com.cylarix.cylarix.view1.program.helpers.CustomViewPager;
import com.cylarix.cylarix.view1.program.helpers.FAQAdapter;
import com.cylarix.cylarix.view1.program.helpers.GroupHelperV3;
import com.cylarix.cylarix.view1.program.helpers.LeaderBoardHelperV3;
import com.cylarix.cylarix.view1.program.helpers.MessageBoardMixinV3;
import com.cylarix.cylarix.view1.program.helpers.QuitHelperV3;
import com.cylarix.cylarix.view1.program.helpers.RemindersHelperV3;
import com.cylarix.cylarix.view1.program.helpers.RewardsRendererV3;
import com.cylarix.cylarix.view1.program.helpers.SessionAdapterV3;
import com.cylarix.cylarix.view1.program.helpers.ShareButtonHelperV3;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.SnackBarHelper;
import com.cylarix.cylarix.view3.VideoHelperKotlin;
import com.cylarix.cylarix.view3.home.QuickTrackCongratulationsHelper;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;
import com.cylarix.cylarix.view3.tracking.AlternativeChallengeBottomSheetDialog;
import com.cylarix.cylarix.view3.tracking.BaseQuickTrackBottomSheetDialog;
import com.cylarix.cylarix.view4.CommonComponentsHelper;
import com.cylarix.cylarix.view4.NewEventDocumentHelper;
import com.cylarix.cylarix.view4.bookmark.BookmarkHelperJava;
import com.cylarix.cylarix.view4.bookmark.BookmarkHelperKotlin;
import com.cylarix.cylarix.view4.bookmarks.BookmarksRefreshHelper;
import com.cylarix.cylarix.view4.challengeDetail.ChallengeDetailActivity;
import com.cylarix.cylarix.view4.coachScheduling.CoachSchedulingActivity;
import com.cylarix.cylarix.view4.coachScheduling.CoachSchedulingButtonsHelper;
import com.cylarix.cylarix.view4.coachScheduling.ManageUpcomingSessionsActivity;
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult;
import com.cylarix.cylarix.view4.filePicker.Scenario;
import com.cylarix.cylarix.view4.logging.Event;
import com.cylarix.cylarix.view4.logging.LoggingEventType;
import com.cylarix.cylarix.view4.logging.LoggingHelper;
import com.cylarix.cylarix.view4.rewards.RewardsRefreshHelper;
import com.cylarix.cylarix.view4.selfReport.ChallengeDetailSelfReportComponents;
import com.cylarix.cylarix.view4.selfReport.ProgramDetailComponents;
import com.cylarix.cylarix.view4.selfReport.ProgramDocumentComponents;
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel;

import java.io.File;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

 /**
  * Acts as the GroupSelectionListener for the group dialog: OnGroupSelected switches the user's
  * group on the server, and OnGroupDialogDismiss closes the screen if no group was picked.
  */
 public class ProgramDetailActivity extends BaseCylarixActivity  implements ChallengeGroupAdapterV3.GroupSelectionListener{

    //EXTRAS
    public static final String EXTRA_PROGRAM_ARGS = "EXTRA_PROGRAM_ARGS";
    /**
     * Holds the banner built from the stub in openChallengeDetail; onCreate unwraps it and passes
     * it to ChallengeBannerUtilV3.
     */
    public static final String EXTRA_PROGRAM_BANNER = "EXTRA_PROGRAM_BANNER";
    /**
     * Optional extra; onCreate shows its text in a delayed long snackbar anchored to the action
     * button.
     */
    public static final String EXTRA_SNACKBAR_MESSAGE = "EXTRA_SNACKBAR_MESSAGE";
    /**
     * The wrapped StubProgram that came from the list. updateTrackButton and the authentication
     * observer in displayFull read it again, so the action button and quick track only have it
     * when the launcher supplied it.
     */
    public static final String EXTRA_STUB_PROGRAM = "EXTRA_STUB_PROGRAM";
    /**
     * When this extra is present, onCreate takes the program from it through
     * getProgramFromChallengeDescription and does not call the detail endpoint.
     */
    public static final String EXTRA_PROGRAM_FROM_DESCRIPTION = "EXTRA_PROGRAM_FROM_DESCRIPTION";
    /**
     * The program being shown. It is replaced by each getProgram response, by
     * getProgramFromChallengeDescription and by helperUpdatedProgram, and event handlers change it
     * in place. Most display methods dereference it without a null check.
     */
    protected V3Program programFull;
    /**
     * Progress percent recorded on the first, non-refresh load. checkForCompletion compares a
     * refreshed percent against it to detect the step to 100, then stores 100 so the completion
     * pop-up shows once per activity instance.
     */
    private Float initialPercentage = Float.valueOf(0);
    /**
     * Set after the first GroupDialog is shown, so later displayFull calls for refreshes do not
     * open it again.
     */
    private boolean groupDialogDisplayed = false;

    /**
     * Lets helpers that receive this activity reach the same CylaRixService instance.
     */
    public CylaRixService getService() {
        return service;
    }

    /**
     * Assigned at the start of onCreate, before super.onCreate, so it is ready for everything that
     * follows.
     */
    CylaRixService service;
    //VIEW COMPONENTS
    @BindView(R.id.webDescription) protected WebView webDescription;
    @BindView(R.id.videoFrameLayout) public FrameLayout videoFrameLayout;
    @BindView(R.id.videoplayer2) public PlayerView exoVideoPlayer;
    @BindView(R.id.exo_fullscreen_icon) public ImageView fullscreenButton;
    @BindView(R.id.bannerLayout) LinearLayout bannerLayout;
    @BindView(R.id.imgBannerChallenge) ImageView imgBannerChallenge;
    @BindView(R.id.genericBanner) LinearLayout genericBanner;
    @BindView(R.id.txtNoBannerChallengeName) TextView txtNoBannerChallengeName;
    @BindView(R.id.imgNoBannerThumbnail) ImageView imgNoBannerThumbnail;
    @BindView(R.id.imgSessionExpanded) public ImageView imgSessionExpanded;
    @BindView(R.id.btnAction) Button btnAction;
    @BindView(R.id.btnQuit) ImageButton btnQuit;
    @BindView(R.id.btnDownloadForm) Button btnDownloadForm;
    @BindView(R.id.btnRemindersGrey) ImageButton btnRemindersGrey;
    @BindView(R.id.btnRemindersGreen) ImageView btnRemindersGreen;
    @BindView(R.id.btnRemindersGreenBackground) ImageView btnRemindersGreenBackground;
    @BindView(R.id.btnRemindersEnabledLayout) RelativeLayout btnRemindersEnabledLayout;
    @BindView(R.id.btnShare) ImageButton btnShare;
    @BindView(R.id.btnLeaderBoard) ImageButton btnLeaderBoard;
    @BindView(R.id.layoutMessages) public LinearLayout layoutMessages;
    @BindView(R.id.layoutParticipationAwards) LinearLayout layoutParticipationAwards;
    @BindView(R.id.layoutPersonalAwards) LinearLayout layoutPersonalAwards;
    @BindView(R.id.layoutGroupAwards) LinearLayout layoutGroupAwards;
    @BindView(R.id.recyclerViewSession) public RecyclerView recyclerViewSession;
    @BindView(R.id.linearLayoutSessionsDisplay) public LinearLayout linearLayoutSessionsDisplay;
    @BindView(R.id.chartContentActual) LinearLayout chartContentActual;
    @BindView(R.id.chartViewPagerCountDots) LinearLayout chartViewPagerCountDots;
    @BindView(R.id.chartViewPagerIndicator) RelativeLayout chartViewPagerIndicator;
    @BindView(R.id.chartViewpager) CustomViewPager chartViewpager;
    @BindView(R.id.recyclerViewFAQ) RecyclerView recyclerViewFAQ;
    @BindView(R.id.linearLayoutFAQ) LinearLayout linearLayoutFAQ;
    @BindView(R.id.linearLayoutPeerToPeer) public RelativeLayout linearLayoutPeerToPeer;
    @BindView(R.id.loadingIndicator) public LottieAnimationView loadingIndicator;
    /**
     * This binding takes its id from the com.hbb20 library's R class, not the app's. The scroll
     * view is the anchor DelayHelper uses for posted refreshes and loading-indicator hides.
     */
    @BindView(com.hbb20.R.id.scrollView) public NestedScrollView scrollView;
    @BindView(R.id.linearLayoutEvent) public LinearLayout linearLayoutEvent;
    @BindView(R.id.txtEventTime) TextView txtEventTime;
    @BindView(R.id.txtEventLocation) TextView txtEventLocation;
    @BindView(R.id.txtEventAddress) TextView txtEventAddress;
    @BindView(R.id.txtSectionSeatsRemaining) TextView txtSectionSeatsRemaining;
    @BindView(R.id.txtProgramStatusLeft) TextView txtProgramStatusLeft;
    @BindView(R.id.txtProgramStatusRight) TextView txtProgramStatusRight;
    @BindView(R.id.txtStartEndDate) TextView txtStartEndDate;
    @BindView(R.id.imgVideoPreview) public ImageView imgVideoPreview;
    @BindView(R.id.imgVideoPreviewPlay) public ImageView imgVideoPreviewPlay;
    @BindView(R.id.imgVideoPreviewAlpha) public View imgVideoPreviewAlpha;
    @BindView(R.id.relativeLayoutChartsForChallenges) RelativeLayout relativeLayoutChartsForChallenges;
    @BindView(R.id.relativeLayoutPieChartForEvents) RelativeLayout relativeLayoutPieChartForEvents;
    @BindView(R.id.pieChart) PieChart pieChart;
    @BindView(R.id.linearLayoutProgramStatus) LinearLayout linearLayoutProgramStatus;
    @BindView(R.id.linearLayoutNewProgramStatus) LinearLayout linearLayoutNewProgramStatus;
    @BindView(R.id.txtNewProgramStatus) TextView txtNewProgramStatus;
    @BindView(R.id.txtAlternativeChallengeStatus) TextView txtAlternativeChallengeStatus;
    @BindView(R.id.composeProgressBeforeJoin) public ComposeView composeProgressBeforeJoin;
    @BindView(R.id.composeProgramDocuments) public ComposeView composeProgramDocuments;
    @BindView(R.id.composeBottomRowBeforeJoin) public ComposeView composeBottomRowBeforeJoin;
    @BindView(R.id.composeCoachScheduling) public ComposeView composeCoachScheduling;
    @BindView(R.id.composeSelfReportProgress) public ComposeView composeSelfReportProgress;
    @BindView(R.id.composeSelfReportSubmissions) public ComposeView composeSelfReportSubmissions;
    @BindView(R.id.txtSeatsRemaining) public TextView txtSeatsRemaining;
    @BindView(R.id.layoutGroup) LinearLayout layoutGroup;
    @BindView(R.id.txtGroup) TextView txtGroup;
    @BindView(R.id.txtSpecialMessage) TextView txtSpecialMessage;
    @BindView(R.id.composeSettingsToolbar) public ComposeView composeSettingsToolbar;
    @BindView(R.id.composeDialog) public ComposeView composeDialog;
    @BindView(R.id.txtGroupWarning) TextView txtGroupWarning;

    /**
     * Recreated each time initFAQ finds FAQs.
     */
    FAQAdapter adapter;
    public SessionAdapterV3 sessionAdapter;

    //RENDERERS
    RewardsRendererV3 rewardsRendererV3 = null;

    //HELPERS
    ChartHelperV3 chartHelperV3;
    /**
     * Created in onCreate before the views are bound. It configures btnAction when authentication
     * resolves and runs processClickHRA for the HRA and biometrics events.
     */
    ActionButtonHelperV3 actionButtonHelperV3;
    /**
     * Guards the creation of messageBoardMixin in displayFull, so refreshes reuse one mixin that
     * the camera-picker handler relies on.
     */
    boolean messageBoardMixinInitialized = false;
    MessageBoardMixinV3 messageBoardMixin = null;

    /**
     * Koin lazy injections, resolved on the first getValue(). Every observer in this class reads
     * the presenter's LiveData once and then removes itself.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);
    public Lazy<RewardSystemPresenter> rewardSystemPresenter = KoinJavaComponent.inject(RewardSystemPresenter.class);
    public Lazy<TrackerStubPresenter> trackerStubPresenter = KoinJavaComponent.inject(TrackerStubPresenter.class);

    /**
     * Routes a stub program to a detail screen. YesNo, SelfReport, Fitness and Count programs go
     * to ChallengeDetailActivity unless a biometric-alternative result is pending. Every other
     * program opens this activity with args, banner, stub and optional extras. Exceptions are
     * logged and no screen opens.
     */
    public static void openChallengeDetail(
            final StubProgram stubProgram,
            final Context context,
            @Nullable final View parentView,
            final boolean hasPreview,
            final String completionMessage,
            V3Program fromDescriptionProgram) {

        try{
            // Subtypes handled by the newer detail screen. A program whose subtype is not in this
            // list always falls through to this activity.
            ArrayList<ProgramSubTypeEnum> subTypes = new ArrayList<>();
            subTypes.add(ProgramSubTypeEnum.YesNo);
            subTypes.add(ProgramSubTypeEnum.SelfReport);
            subTypes.add(ProgramSubTypeEnum.Fitness);
            subTypes.add(ProgramSubTypeEnum.Count);
            if (subTypes.contains(stubProgram.getProgramSubType())){
                // A program still waiting for biometric-alternative results stays on this screen
                // even when its subtype would otherwise be routed away.
                if (!stubProgram.isBiometricAlternativePendingResults()) {
                    openChallengeDetailNew(stubProgram, context, parentView, hasPreview, completionMessage, fromDescriptionProgram);
                    return;
                }
            }

            final Bundle bundle = new Bundle();
            // The id and owner id feed getProgram, and the personal flag selects the banner style
            // in onCreate.
            bundle.putParcelable(EXTRA_PROGRAM_ARGS, Parcels.wrap(new ProgramDetailArgs(stubProgram.getId(),stubProgram.getOwnerId(), stubProgram.getName(), stubProgram.isPersonal())));
            bundle.putParcelable(EXTRA_PROGRAM_BANNER, Parcels.wrap(ProgramDetailArgs.Companion.convertBanner(stubProgram.getName(), stubProgram.getBannerInfo())));

            // An empty message is left out, so onCreate's hasExtra check only shows a snackbar for
            // real text.
            if (completionMessage != null && !completionMessage.isEmpty()){
                bundle.putString(EXTRA_SNACKBAR_MESSAGE, completionMessage);
            }

            bundle.putParcelable(EXTRA_STUB_PROGRAM, Parcels.wrap(stubProgram));

            if (fromDescriptionProgram != null){
                bundle.putParcelable(EXTRA_PROGRAM_FROM_DESCRIPTION, Parcels.wrap(fromDescriptionProgram));
            }

            final Intent intent = new Intent(context, ProgramDetailActivity.class);
            // CLEAR_TOP removes any activities above an existing instance of the target in the
            // task, so opening the same screen again does not stack copies on top of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        catch (Exception e){
            // Any failure, such as a null stub or a parcel wrap error, is logged, and the caller
            // gets no screen and no exception.
            Timber.d(e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.openChallengeDetail: Error", e.getLocalizedMessage()));
        }
    }

    /**
     * Opens ChallengeDetailActivity, passing only the wrapped stub program under the same key
     * string as EXTRA_STUB_PROGRAM. updateTrackButton also calls it to start a Submit self-report.
     */
    public static void openChallengeDetailNew(
            final StubProgram stubProgram,
            final Context context,
            @Nullable final View parentView,
            final boolean hasPreview,
            final String completionMessage,
            V3Program fromDescriptionProgram) {

        try{

            final Bundle bundle = new Bundle();

            bundle.putParcelable("EXTRA_STUB_PROGRAM", Parcels.wrap(stubProgram));

            final Intent intent = new Intent(context, ChallengeDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        catch (Exception e){
            Timber.d(e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.openChallengeDetail: Error", e.getLocalizedMessage()));
        }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in order: service and the action helper, then the layout and ButterKnife
        // binding, then EventBus registration, then banner and placeholders, and finally the data
        // load. Any exception is logged, and the screen stays as far as it got.
        try{
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Info, LocalDateTime.now(),"ProgramDetailActivity.onCreate: Start", ""));
            this.service = FakeDaggerNetworking.getCylaRixService();
            actionButtonHelperV3 = new ActionButtonHelperV3();
            super.onCreate(savedInstanceState);
            setContentView(R.layout.view1_activity_program_detail);
            ButterKnife.bind(this);
            // Registration is what delivers the @Subscribe handlers below on the main thread.
            // onDestroy undoes it.
            EventBus.getDefault().register(this);

            final Intent intent = getIntent();
            // Both extras come from openChallengeDetail. If args is missing, its first use throws,
            // and the outer catch stops the rest of onCreate.
            final ProgramDetailArgs args = Parcels.unwrap(intent.getParcelableExtra(EXTRA_PROGRAM_ARGS));
            final v3ChallengeBanner banner = Parcels.unwrap(intent.getParcelableExtra(EXTRA_PROGRAM_BANNER));

            if (getIntent().hasExtra(EXTRA_SNACKBAR_MESSAGE)){
                String message = getIntent().getStringExtra(EXTRA_SNACKBAR_MESSAGE);
                // Anchored to btnAction, which is still INVISIBLE at this point. The helper waits
                // before showing the message.
                SnackBarHelper.INSTANCE.showLongSnackBarWithDelay(btnAction, message, false);
            }

            // The base toolbar is hidden because displayBookMarks draws the header into
            // composeSettingsToolbar.
            toolbar.setVisibility(View.GONE);

            RateDialog2.check(this, getService());
            ChallengeBannerUtilV3.initChallengeDetail(banner,imgBannerChallenge, genericBanner, imgNoBannerThumbnail, txtNoBannerChallengeName,args.isPersonal() );

            // setTransitionName needs API 21. Using the program id as the name matches the
            // shared-element banner from the launching list.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                bannerLayout.setTransitionName(args.getId());
            }

            // Hides every data-driven section before any program data exists, so the empty layout
            // does not flash.
            displayInitial();

            setButtonsToBrandingColor();

            // The description path already has a full program and does not fetch it. Note that it
            // never sets the initialPercentage baseline, so that stays 0.
            if (getIntent().hasExtra(EXTRA_PROGRAM_FROM_DESCRIPTION)){
                getProgramFromChallengeDescription();
            }
            else{
                getProgram(args.getId(), args.getOwnerId(),false, false);
            }

            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Info, LocalDateTime.now(),"ProgramDetailActivity.onCreate: Finish", ""));

        }
        catch (Exception birdsAreNotReal){
             LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.onCreate: Error", birdsAreNotReal.getLocalizedMessage()));
        }
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the base class; data is loaded in onCreate and refreshed through
        // events.
        super.onResume();
    }

    /**
     * Shows the alternative-challenge quick-track bottom sheet for the stub, marked as opened from
     * challenge detail.
     */
    public void openQuickTrackModal(StubProgram stubProgram) {
        AlternativeChallengeBottomSheetDialog alternativeChallengeDialog = new AlternativeChallengeBottomSheetDialog();
        Bundle args = new Bundle();
        args.putParcelable(BaseQuickTrackBottomSheetDialog.Companion.getEXTRA_PROGRAM_STUB(), stubProgram);
        alternativeChallengeDialog.setArguments(args);
        alternativeChallengeDialog.setFromChallengeDetail(true);
        alternativeChallengeDialog.show(getSupportFragmentManager(), "ModalBottomSheet");
    }

    /**
     * Called by helpers that already hold an updated program. For challenges it sets the chart
     * status to UNSET, hides the pre-join compose rows that displaySelfReport2 may redraw, and
     * then redraws everything as a first load, not a refresh.
     */
    public void helperUpdatedProgram(V3Program program){
        this.programFull = program;
        if (program.isChallenge()){
            if (this.chartHelperV3 != null){
                this.chartHelperV3.chartStatus = ChartHelperV3.ChartStatus.UNSET;
            }
        }

        composeProgressBeforeJoin.setVisibility(View.GONE);
        composeBottomRowBeforeJoin.setVisibility(View.GONE);

        displayInitial();
        displayFull(false);
    }

    private void displayInitial(){

        // Errors are only logged, because a layout without one of these views should not stop
        // onCreate.
        try{
            linearLayoutEvent.setVisibility(View.GONE);
            btnDownloadForm.setVisibility(View.GONE);
            linearLayoutFAQ.setVisibility(View.GONE);
            linearLayoutPeerToPeer.setVisibility(View.GONE);

            videoFrameLayout.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout, unlike the GONE sections around
            // it, until the action helper decides to show it.
            btnAction.setVisibility(View.INVISIBLE);
            btnRemindersGrey.setVisibility(View.GONE);
            btnRemindersGreen.setVisibility(View.GONE);
            btnRemindersEnabledLayout.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnLeaderBoard.setVisibility(View.GONE);
            layoutMessages.setVisibility(View.GONE);

            // Award layouts are hidden only while no renderer exists. Once rewards have been
            // rendered, calling this again from helperUpdatedProgram leaves them visible.
            if (rewardsRendererV3 == null){
                layoutParticipationAwards.setVisibility(View.GONE);
                layoutPersonalAwards.setVisibility(View.GONE);
                layoutGroupAwards.setVisibility(View.GONE);
            }

        }
        catch (Exception e){
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.displayInitial: Error", e.getLocalizedMessage()));
        }
    }

    /**
     * Tints the action button and icon buttons with the brand color. The enabled-reminder icon
     * turns white and sits on a brand-tinted background, so it stays visible against it.
     */
    private void setButtonsToBrandingColor() {
        btnAction.setBackgroundTintList(ColorStateList.valueOf(BrandHelper.getBrandColor()));
        btnRemindersGrey.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_IN);
        btnRemindersGreen.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        btnRemindersGreenBackground.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_IN);
        btnLeaderBoard.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_IN);
        btnShare.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_IN);
        btnQuit.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Builds the video description for VideoHelperKotlin. With no videos the type is None with
     * empty URLs. Otherwise the first video is used, typed Challenge.
     */
    protected void initVideo(){

        VideoHelperKotlin.KotlinVideo kotlinVideo = new VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.None,"","");

        if (this.programFull.detail.videos != null && this.programFull.detail.videos.size() != 0){
            String previewUrl = "";
            String videoUrl = "";
            Video video = this.programFull.detail.videos.get(0);

            // Both URLs are built only when the thumbnail is non-empty. With no thumbnail the
            // video still goes out as Challenge, with both URLs empty.
            if (video.Thumbnail != null && video.Thumbnail.length() > 0){
                try{
                    // URLEncoder does form encoding, so the '+' it gives for a space is turned into
                    // "%20": "my clip.mp4" becomes "my%20clip.mp4". The video name uses the platform
                    // default charset, and the thumbnail uses UTF-8.
                    previewUrl = "https://media.example/challenges/" + URLEncoder.encode(video.Thumbnail,"UTF-8").replace("+", "%20");
                    videoUrl = "https://media.example/challenges/" + URLEncoder.encode(video.name).replace("+", "%20");
                } catch (Exception ex){
                    Timber.d("Video URLEncoder Error: " + ex.getLocalizedMessage());
                }
            }
            kotlinVideo = new VideoHelperKotlin.KotlinVideo(VideoHelperKotlin.VideoType.Challenge,previewUrl, videoUrl);
        }

        VideoHelperKotlin.INSTANCE.initVideo(kotlinVideo, videoFrameLayout, exoVideoPlayer, imgVideoPreview,fullscreenButton,imgVideoPreviewPlay,imgVideoPreviewAlpha);
    }

    /**
     * Chooses which fixed message displaySpecialMessage puts in txtSpecialMessage.
     */
    private enum SpecialMessageType{
        CoachOnly,
        WebOnly,
        BiometricAlternative
    }

    private void displaySpecialMessage(SpecialMessageType specialMessageType){
        // The text view is made visible here, and nothing in this class hides it again.
        txtSpecialMessage.setVisibility(View.VISIBLE);

        switch (specialMessageType){
            case CoachOnly:
                txtSpecialMessage.setText(getString(R.string.challenge_button_fragment_coach));
                break;
            case WebOnly:
                txtSpecialMessage.setText(getString(R.string.challenge_overlay_fragment_web_only_challenge));
                break;
            case BiometricAlternative:
                txtSpecialMessage.setText(getString(R.string.challenge_detail_biometric_alternative));
        }
    }

    /**
     * Fetches the program detail with retry. The response runs checkForCompletion with isRefresh
     * before displayFull, so the baseline or completion check sees the new progress first. The
     * refreshTrackerEntries branch runs right away on the current programFull and chartHelperV3,
     * not on the response.
     */
    public void getProgram(String challengeId, String ownerId, final boolean isRefresh, boolean refreshTrackerEntries){
        Call<V3DetailResponse> call1 = service.getChallengeDetail(challengeId,ownerId);
        CallbackWithRetry<V3DetailResponse> callback = new CallbackWithRetry<V3DetailResponse>(call1) {
            @Override
            public void onResponse(Call<V3DetailResponse> call, final Response<V3DetailResponse> response) {
                // With no body the old programFull stays and nothing is redrawn.
                if (response.body()==null){
                    Timber.d("API_PLANYEARS - response body is null");
                    return;
                }

                programFull = response.body().program;
                // Must run before displayFull so that the first load records initialPercentage and
                // a refresh can detect completion.
                checkForCompletion(isRefresh);

                //So this is a weird one. If its an Fitness challenge we need to call getTrackers to get all of the trackers for the sessions
                if (programFull.isAllFitness()){

                    // Fitness sessions need tracker ids. The one-shot observer keeps the ids of
                    // the Fitness-type stubs in programFull.trackerIds, replacing any earlier
                    // list, and then draws. With a null list the old ids remain, but the screen is
                    // still drawn.
                    trackerStubPresenter.getValue().getTrackerStubs().observe(ProgramDetailActivity.this, new Observer<List<TrackerStub>>() {
                        @Override
                        public void onChanged(@Nullable final List<TrackerStub> trackerStubs) {

                            trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                            if(trackerStubs != null) {
                                programFull.trackerIds = new ArrayList<>();

                                for (TrackerStub trackerStub : trackerStubs) {
                                    if (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Fitness) {
                                        programFull.trackerIds.add(trackerStub.getTrackerId());
                                    }
                                }
                            }

                            displayFull(isRefresh);
                        }
                    });

                }
                else {
                    displayFull(isRefresh);
                }
            }

            @Override
            public void onFailure(Call<V3DetailResponse> call, Throwable t) {
                // Only logged. The screen keeps whatever displayInitial or an earlier load left.
                LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.getProgram: Error", t.getLocalizedMessage()));
            }
        };
        // Enqueued through RetryUtil with the CallbackWithRetry wrapper, so retries stay in the
        // shared network layer.
        RetryUtil.enqueueWithRetry(call1, callback);

        if (refreshTrackerEntries){
            // Uses the program from before this request; on the first load programFull and
            // chartHelperV3 are not set yet. Callers in this class pass false, and DelayHelper
            // decides for itself.
            if (programFull.isGraphable()){
                chartHelperV3.refreshTrackerEntries(this);
            }
        }
    }

      /**
       * Uses the program passed in the intent, with the same Fitness tracker-id step as
       * getProgram's response, then draws as a first load.
       */
      private void getProgramFromChallengeDescription(){
          programFull = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PROGRAM_FROM_DESCRIPTION));

          //So this is a weird one. If its an Fitness challenge we need to call getTrackers to get all of the trackers for the sessions
          if (programFull.isAllFitness()){

              trackerStubPresenter.getValue().getTrackerStubs().observe(ProgramDetailActivity.this, new Observer<List<TrackerStub>>() {
                  @Override
                  public void onChanged(@Nullable final List<TrackerStub> trackerStubs) {

                      trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                      if(trackerStubs != null) {
                          programFull.trackerIds = new ArrayList<>();

                          for (TrackerStub trackerStub : trackerStubs) {
                              if (trackerStub.getType() == TrackerEntry.TrackerEntryTypeEnum.Fitness) {
                                  programFull.trackerIds.add(trackerStub.getTrackerId());
                              }
                          }
                      }

                      displayFull(false);
                  }
              });

          }
          else {
              displayFull(false);
          }
      }

    /**
     * On a first load it records the progress percent, using the group's progress for group
     * programs and 0 when that is null. On a refresh it shows the completion pop-up once progress
     * reaches 100 while the baseline was below 100. Example: first load at 40 records 40; a
     * refresh at 100 sees 40 < 100, shows the pop-up and stores 100; another refresh at 100 shows
     * nothing.
     */
    private void checkForCompletion(boolean isRefresh){
        try{
            if (!isRefresh){

                if (programFull.isGroup()){
                    if (programFull.groupProgress == null){
                        initialPercentage = Float.valueOf((float) 0);
                    }
                    else{
                        initialPercentage = programFull.groupProgress.percent;
                    }
                }
                else{
                    initialPercentage = programFull.progress.percent;
                }
            }
            else{
                // For a group program with null groupProgress this is false, so no pop-up appears
                // until the group progress is present.
                if ((programFull.isGroup() && programFull.groupProgress != null && programFull.groupProgress.percent >= 100 ) ||
                        (!programFull.isGroup() && programFull.progress.percent >= 100 ))
                {
                    if (initialPercentage < 100){
                        initialPercentage = Float.valueOf(100);
                        new CompletedProgramDialog().showPopUp(this, programFull.name);
                        // Completion clears the last quick-tracked challenge and marks the rewards
                        // and home screens dirty, so they reload when shown.
                        QuickTrackCongratulationsHelper.INSTANCE.setLastQTChallenge(null);
                        RewardsRefreshHelper.INSTANCE.setIsDirty();
                        HomeRefreshHelper.INSTANCE.setIsDirty();
                    }
                }
            }
        }
        catch (Exception e){
            // A null progress throws here; that is logged, and the load goes on to displayFull.
            Timber.d("Error checking for completion pop up " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.checkForCompletion: Error", e.getLocalizedMessage()));
        }
     }

    private void displaySelfReport1(){
        // Self-report details are requested only for programs with stats, a non-null total and at
        // least one required report. displayFull uses the same condition to hide the charts.
        if (programFull.selfReportStats != null && programFull.selfReportStats.total != null && programFull.selfReportStats.required > 0){

            // Called from every displayFull, refreshes included, so the self-report views are
            // rebuilt from fresh server data each time.
            Call<SelfReportDetailsResponseKotlin> call1a = service.getSelfReportDetailsV3Kotlin(programFull.challengeId);
            CallbackWithRetry<SelfReportDetailsResponseKotlin> callback1a = new CallbackWithRetry<SelfReportDetailsResponseKotlin>(call1a) {
                @Override
                public void onResponse(@NotNull Call<SelfReportDetailsResponseKotlin> call, @NotNull Response<SelfReportDetailsResponseKotlin> response) {
                    // An empty body leaves the self-report views as they were.
                    if (response.body() == null) {
                        return;
                    }

                    SelfReportDetailsResponseKotlin resp = response.body();
                    displaySelfReport2(resp);
                }

                @Override
                public void onFailure(Call<SelfReportDetailsResponseKotlin> call, Throwable t) {
                    LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.displaySelfReport1: Error", t.getLocalizedMessage()));
                }
            };
            RetryUtil.enqueueWithRetry(call1a, callback1a);
        }
    }

    /**
     * Programs not yet joined (Available) get the before-join progress and bottom rows. Joined
     * programs get the progress view when the user's report list exists, the submission view when
     * it is non-empty, and then the track-button decision.
     */
    private void displaySelfReport2(SelfReportDetailsResponseKotlin selfReportDetailsResponseKotlin){
        SelfReportDataModel selfReportDataModel;
        selfReportDataModel = new SelfReportDataModel(programFull.selfReportStats, selfReportDetailsResponseKotlin.getData(), programFull);

        if (programFull.getStatus() == V3Program.StatusEnum.Available){
            ProgramDetailComponents.INSTANCE.initProgramDetailProgressView(composeProgressBeforeJoin, selfReportDataModel);
            ProgramDetailComponents.INSTANCE.initProgramDetailProgressViewBottom(composeBottomRowBeforeJoin, selfReportDataModel);
        }
        else{
            if (selfReportDetailsResponseKotlin.getData().getUserSelfReports() != null){
                ChallengeDetailSelfReportComponents.INSTANCE.initProgressView(composeSelfReportProgress, selfReportDataModel);
                if (!selfReportDetailsResponseKotlin.getData().getUserSelfReports().isEmpty()){
                    ChallengeDetailSelfReportComponents.INSTANCE.initSubmissionView(composeSelfReportSubmissions, selfReportDataModel);
                }
            }
            // The button to track more is shown while accepted plus pending submissions are still
            // below the requirement and the program has started and not ended. Example: required
            // 5, accepted 3, pending 1 gives 4 < 5, so updateTrackButton runs.
            if (selfReportDetailsResponseKotlin.getData().getAcceptedSubmissionCount() + programFull.selfReportStats.pending < programFull.selfReportStats.required &&
                    programFull.hasStarted() && programFull.getProgramDateStatus() != V3Program.ProgramDateStatusEnum.Ended){
                    if (programFull.getStatus() != V3Program.StatusEnum.Available) {
                        updateTrackButton(selfReportDataModel);
                    }
            }
            else{
                // Once the requirement is met or the window is closed, the button stays only for a
                // Submit action and is hidden otherwise.
                if (programFull.action.getAction() != Action.ActionEnum.Submit) {
                    btnAction.setVisibility(View.GONE);
                }else {
                    updateTrackButton(selfReportDataModel);
                }
            }
        }
    }

    /**
     * Replaces btnAction's click listener with the self-report routing below and shows the button
     * unless the program is coach-only. The listener reads programFull.action when clicked, not
     * when it is set.
     */
    private void updateTrackButton(SelfReportDataModel selfReportDataModel) {
        btnAction.setOnClickListener(view -> {
            try {
                // The click needs the stub program extra: SelfReportOutcome opens the quick-track
                // sheet, and Submit the challenge detail, where a self-report is submitted.
                if (programFull.action.getAction() == Action.ActionEnum.SelfReportOutcome && this.getIntent().hasExtra(EXTRA_STUB_PROGRAM)) {
                    StubProgram stubProgram = Parcels.unwrap(this.getIntent().getParcelableExtra(EXTRA_STUB_PROGRAM));
                    this.openQuickTrackModal(stubProgram);
                } else if (programFull.action.getAction() == Action.ActionEnum.Submit && this.getIntent().hasExtra(EXTRA_STUB_PROGRAM)) {
                    openChallengeDetailNew(Parcels.unwrap(this.getIntent().getParcelableExtra(EXTRA_STUB_PROGRAM)), this, null, false, null, null);
                }
            }
            catch (Exception e){
            // A failed unwrap or launch is logged, and the click does nothing.
            Timber.d("Error: " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.updateTrackButton: Error", e.getLocalizedMessage()));
            }
        });

        // Coach-only programs keep whatever visibility the button already had; displayFull shows
        // the coach message instead.
        if (!programFull.isCoachOnly()){
            btnAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns Unit so that the method reference fits the Kotlin Function0 the scheduling buttons
     * take.
     */
    private Unit openCoachSchedulingActivity(){
        startActivity(new Intent(this, CoachSchedulingActivity.class));
        return Unit.INSTANCE;
    }

    private Unit openManageCoachingSessionsActivity(){
        startActivity(new Intent(this, ManageUpcomingSessionsActivity.class));
        return Unit.INSTANCE;
    }

    /**
     * Renders everything that depends on programFull. isRefresh false also draws one-time parts:
     * documents, dates, description, FAQ, rewards, video and special messages. Group logic, self
     * reports, charts, buttons, status text, event details, bookmarks and the authenticated extras
     * are redone on every call. An exception is logged and skips all later sections.
     */
    private void displayFull(final boolean isRefresh){

        try {

            if (programFull != null) {

                // This evaluates to isEvent() with a type other than Event_Meeting. Meetings keep
                // the event block hidden here.
                if (programFull.isEvent() && !(programFull.isEvent() && programFull.getTypeEnum() == V3Program.TypeEnum.Event_Meeting)) {
                    linearLayoutEvent.setVisibility(View.VISIBLE);
                }
                else{
                    linearLayoutEvent.setVisibility(View.GONE);
                }

                LeaderBoardHelperV3.initLeaderboard(programFull, btnLeaderBoard);

                // Group rules chosen by GroupLogicHelper. The warning text is reset first, so a
                // refresh that no longer needs it clears it.
                GroupLogic groupLogic = GroupLogicHelper.Companion.getLogic(programFull);
                txtGroupWarning.setVisibility(View.GONE);
                switch (groupLogic){
                    case DialogMustPickGroup:
                        if (!this.groupDialogDisplayed){

                            // showNow commits the dialog at once. If it is dismissed without a
                            // selection, OnGroupDialogDismiss finishes the activity.
                            GroupDialog groupDialog = new GroupDialog();
                            groupDialog.setProgram(programFull);
                            groupDialog.showNow(getSupportFragmentManager(), "");

                            this.groupDialogDisplayed = true;
                        }
                        break;
                    case DialogMinimumNotMet:
                        txtGroupWarning.setVisibility(View.VISIBLE);
                        txtGroupWarning.setText(getString(R.string.group_group_minimum));
                        break;
                    case DialogGroupsPending:
                        txtGroupWarning.setVisibility(View.VISIBLE);
                        txtGroupWarning.setText(getString(R.string.challenge_group_dialog_groups_pending));
                        break;
                    default:
                        break;
            }

                GroupHelperV3.initGroups(programFull, this,layoutGroup, txtGroup);



                displaySelfReport1();

                // These sections do not change on a refresh, so they are built only for a first
                // load; a refresh keeps the earlier content.
                if (!isRefresh) {

                    if (programFull.detail.hasChallengeDocuments()) {
                        ProgramDocumentComponents.INSTANCE.initProgramDocumentView(composeProgramDocuments, programFull, ProgramDocumentComponents.DocumentType.Program);
                    }

                    txtStartEndDate.setText(programFull.detail.programDateDisplay);

                    // The description is HTML with no base URL, so relative links and images in it
                    // have nothing to resolve against.
                    webDescription.loadDataWithBaseURL("", programFull.detail.description, "text/html", "UTF-8", "");

                    initFAQ();

                    // The renderer is created once per activity. Its one-shot observer hides all
                    // award layouts when the reward system type is None; otherwise it renders this
                    // program's awards into the three layouts.
                    if (rewardsRendererV3 == null) {
                        rewardsRendererV3 = new RewardsRendererV3();

                        rewardSystemPresenter.getValue().getRewardSystem2().observe(this, new Observer<RewardSystem2>() {
                            @Override
                            public void onChanged(@Nullable RewardSystem2 rewardSystem) {

                                rewardSystemPresenter.getValue().getRewardSystem2().removeObserver(this);

                                // A null reward system leaves the award layouts as displayInitial
                                // set them.
                                if (rewardSystem == null) {
                                    return;
                                }

                                if (rewardSystem.getTypeEnum() == RewardSystemType.None) {
                                    layoutParticipationAwards.setVisibility(View.GONE);
                                    layoutPersonalAwards.setVisibility(View.GONE);
                                    layoutGroupAwards.setVisibility(View.GONE);
                                    return;
                                }

                                rewardsRendererV3.displayRewards(programFull.detail.awards, ProgramDetailActivity.this, layoutParticipationAwards, layoutPersonalAwards, layoutGroupAwards);
                            }
                        });
                    }

                    initVideo();

                    //Need to handle three different messages types:
                    if (programFull.isCoachOnly()) {
                        // Only one special message is shown, in priority order: coach-only first,
                        // then the biometric-alternative notice while progress is below 100, then
                        // web-only, which also hides the action button and, for events, the
                        // sessions list.
                        displaySpecialMessage(SpecialMessageType.CoachOnly);
                    } else if (
                            programFull.action.message != null &&
                                    programFull.action.message.equals("Challenge Pending - Test Results Needed") &&
                                    programFull.progress.percent < Float.valueOf(100)) {
                        displaySpecialMessage(SpecialMessageType.BiometricAlternative);
                    } else if (programFull.isWebOnly()) {
                        btnAction.setVisibility(View.GONE);
                        displaySpecialMessage(SpecialMessageType.WebOnly);
                        if (this.programFull.isEvent()) {
                            linearLayoutSessionsDisplay.setVisibility(View.GONE);
                        }
                    }
                }

                // Self-report programs hide every chart area because their progress comes from the
                // compose views of displaySelfReport2.
                if (programFull.selfReportStats != null && programFull.selfReportStats.total != null && programFull.selfReportStats.required > 0){
                    relativeLayoutChartsForChallenges.setVisibility(View.GONE);
                    relativeLayoutPieChartForEvents.setVisibility(View.GONE);
                    linearLayoutNewProgramStatus.setVisibility(View.GONE);
                }
                else{
                    displayCharts(isRefresh);
                }

                RemindersHelperV3.initReminderButton(programFull, btnRemindersGrey, btnRemindersGreen,btnRemindersEnabledLayout, service);

                LeaderBoardHelperV3.initLeaderboard(programFull,btnLeaderBoard);

                ShareButtonHelperV3.initShareButton(programFull, btnShare, this);

                // Once authentication is available, the message board mixin is created the first
                // time only, and the action button helper is set up again on each draw with the
                // current program, the optional stub and the user and entity ids.
                authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
                    @Override
                    public void onChanged(@Nullable AuthenticateV3Result authenticateResult) {
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                        // Without an authentication result neither the message board nor the
                        // action button is set up for this draw.
                        if (authenticateResult == null) return;

                        String userId = authenticateResult.getData().getUser().getId();
                        String entityId = authenticateResult.getData().getEntity().getId();

                        if (!messageBoardMixinInitialized){
                            messageBoardMixin = new MessageBoardMixinV3(programFull, userId, ProgramDetailActivity.this,service);
                            messageBoardMixinInitialized = true;
                        }


                        StubProgram stubProgram = null;
                        if (getIntent().hasExtra(EXTRA_STUB_PROGRAM)) {
                            stubProgram = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_STUB_PROGRAM));
                        }
                        actionButtonHelperV3.initialize(programFull, btnAction,ProgramDetailActivity.this,service, stubProgram, userId,entityId);

                    }
                });

                QuitHelperV3.initQuitButton(programFull, btnQuit, this);

                // Joined programs with points text use the two-sided status row. Otherwise,
                // including every Available program, the single-line status is used. For both, the
                // left or only text is statusTopText when there is no bottom text, dateDisplayText
                // before the start, or else top and bottom joined by a space, as "A" and "B"
                // giving "A B".
                if (programFull.getStatus() != V3Program.StatusEnum.Available && programFull.pointsDisplayText != null && programFull.pointsDisplayText.length() > 0) {
                    linearLayoutProgramStatus.setVisibility(View.VISIBLE);
                    txtAlternativeChallengeStatus.setVisibility(View.GONE);
                    txtNewProgramStatus.setVisibility(View.GONE);
                    if (Strings.isNullOrEmpty(programFull.pointsDisplayText)) {
                        txtProgramStatusRight.setText("");
                    } else {
                        txtProgramStatusRight.setText(programFull.pointsDisplayText);
                    }
                    if (programFull.detail.statusBottomText == null) {
                        txtProgramStatusLeft.setText(programFull.detail.statusTopText);
                    } else if (programFull.programDateStatus != null && programFull.programDateStatus.equals("PriorToStart")){
                        txtProgramStatusLeft.setText(programFull.dateDisplayText);
                    }
                    else {
                        txtProgramStatusLeft.setText(programFull.detail.statusTopText + " " + programFull.detail.statusBottomText);
                    }
                } else {
                    txtAlternativeChallengeStatus.setVisibility(View.GONE);
                    txtNewProgramStatus.setVisibility(View.VISIBLE);
                    linearLayoutProgramStatus.setVisibility(View.GONE);
                    if (programFull.detail.statusBottomText == null) {
                        txtNewProgramStatus.setText(programFull.detail.statusTopText);
                    } else if (programFull.programDateStatus != null && programFull.programDateStatus.equals("PriorToStart")){
                        txtNewProgramStatus.setText(programFull.dateDisplayText);
                    }
                    else {
                        txtNewProgramStatus.setText(programFull.detail.statusTopText + " " + programFull.detail.statusBottomText);
                    }
                }

                // A non-empty action message is shown under the status, except for the
                // pending-test-results message once progress reaches 100. When the message equals
                // the requirements-met string, ignoring case, the action button is hidden, which
                // overrides the helper above.
                if (programFull.action.message != null && !programFull.action.message.isEmpty()) {
                    if (programFull.action.message.equals("Challenge Pending - Test Results Needed") && programFull.progress.percent >= Float.valueOf(100)) {
                        txtAlternativeChallengeStatus.setVisibility(View.GONE);
                    } else {
                        txtAlternativeChallengeStatus.setVisibility(View.VISIBLE);
                        txtAlternativeChallengeStatus.setText(programFull.action.message);
                    }
                    if (programFull.action.message.equalsIgnoreCase(getResources().getString(R.string.alternative_challenge_requirements_met))) {
                        btnAction.setVisibility(View.GONE);
                    }
                }

                //Things that need to be displayed for events:
                if (programFull.isEvent()) {
                    // Event time, location, address and, for meetings, seats are filled in only
                    // for event programs.
                    displayEventStuff();
                }

                this.displayBookMarks();



                // A second one-shot observer on the same result. It asks for upcoming coaching
                // sessions only when the user's entity allows participant scheduling and the
                // program has coaching scheduling on, and it starts the peer-to-peer section with
                // a new helper on each draw.
                authenticationPresenter.getValue().getAuthenticateResult().observe(ProgramDetailActivity.this, new Observer<AuthenticateV3Result>() {
                    @Override
                    public void onChanged(@Nullable AuthenticateV3Result authenticateResult) {
                        authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                        if (authenticateResult == null) return;
                        if (authenticateResult.getData().getEntity() != null && authenticateResult.getData().getEntity().isParticipantSchedulingEnabled() && programFull.isCoachingScheduledEnabled) {
                            checkUpcomingSessions();
                        }

                        String userId = authenticateResult.getData().getUser().getId();

                        GroupParticipantsHelper groupParticipantsHelper = new GroupParticipantsHelper(ProgramDetailActivity.this, programFull, userId, service);
                        groupParticipantsHelper.initPeerToPeer();
                    }
                });
            }
        } catch (Exception e) {
            Timber.d("Error in displayFull");
            Timber.d(e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.displayFull: Error", e.getLocalizedMessage()));
        }


    }

    /**
     * Returns Unit so it can serve as the header's Kotlin Function0. The bookmark change is
     * confirmed later through a Bookmark_Removed event.
     */
    private Unit removeBookmark(){
        BookmarkHelperJava.removeBookmark(programFull, service);
        return Unit.INSTANCE;
    }

    /**
     * At the bookmark limit a dialog naming the limit is shown in composeDialog and no request is
     * sent. Below it the add request goes out, and Bookmark_Added updates the screen.
     */
    private Unit addBookmark(){
        if (BookmarkHelperKotlin.INSTANCE.getBookmarkCount() >= BookmarkHelperKotlin.INSTANCE.getBOOKMARK_LIMIT()){
            CommonComponentsHelper.INSTANCE.initBookmarkDialog(composeDialog,getString(R.string.bookmarks_error_title),getString(R.string.bookmarks_error_message, BookmarkHelperKotlin.INSTANCE.getBOOKMARK_LIMIT()));
        }
        else {
            BookmarkHelperJava.addBookmark(programFull, service);
        }
        return Unit.INSTANCE;
    }

    /**
     * Picks the callback the header's bookmark icon will run. The Pendo event is tracked when this
     * method is called, which happens each time displayBookMarks builds the header, not when the
     * icon is tapped.
     */
    private Function0<Unit> addOrRemoveBookmark(Boolean isBookmarked){
        PendoHelper.INSTANCE.trackEvent(PendoEvent.Bookmark_Icon_Challenge_Detail);
        if (isBookmarked){
            return this::removeBookmark;
        }
        else{
            return this::addBookmark;
        }
    }

    private void displayBookMarks(){
        // Only bookmarkable programs the user has moved past Available get the bookmark icon;
        // other programs get a plain title header.
        if (programFull != null && programFull.isBookmarkable() && programFull.getStatus() != V3Program.StatusEnum.Available){
            CommonComponentsHelper.INSTANCE.initGenericWithBookmarkHeaderHelper(composeSettingsToolbar, programFull.name, programFull.isBookmarked(), addOrRemoveBookmark(programFull.isBookmarked()));
        }
        else{
            CommonComponentsHelper.INSTANCE.initGenericHeaderHelper(composeSettingsToolbar, programFull.name);
        }
    }

    /**
     * Events get a two-color pie with "<percent>%" and a completion label. The percent is
     * truncated, so 66.7 shows as 66, and it is 0 for a group with no progress. Challenges reuse
     * or create chartHelperV3 and, once authentication and tracker stubs are available, either
     * build the charts or, on a refresh, only update the pie.
     */
    private void displayCharts(boolean isRefresh){
        if (programFull.isEvent()){

            //Chart Element
            relativeLayoutChartsForChallenges.setVisibility(View.GONE);
            relativeLayoutPieChartForEvents.setVisibility(View.VISIBLE);

            int percent = 0;
            try {
                if (programFull.isGroup()) {

                    if (programFull.groupProgress != null) {
                        percent = programFull.groupProgress.percent.intValue();
                    }
                } else {
                    percent = programFull.progress.percent.intValue();
                }
            }
            catch (Exception e){
                // A null progress leaves percent at 0, and the pie still draws.
                Timber.d("Progress error:" + e.getMessage());
            }
            ArrayList<String> colorTexts = new ArrayList<>();
            colorTexts.add(percent + "%");
            colorTexts.add(getString(R.string.view_pager_adapter_complete));

            // A refresh updates the existing pie instead of setting it up again.
            if (isRefresh){
                ChartUtilPie.updateTwoColorPie(pieChart, percent , () -> {},colorTexts);
            }
            else{
                ChartUtilPie.initTwoColorPie(pieChart, percent , () -> {},colorTexts);
            }

            return;
        }
        relativeLayoutPieChartForEvents.setVisibility(View.GONE);

        // The helper keeps its chart views across refreshes, so only its program reference is
        // replaced.
        if (chartHelperV3 == null) {
            chartHelperV3 = new ChartHelperV3(programFull, chartContentActual,chartViewpager, chartViewPagerIndicator, chartViewPagerCountDots, ProgramDetailActivity.this);
        }
        else{
            chartHelperV3.program = programFull;
        }

        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(@Nullable AuthenticateV3Result authenticateResult) {
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                if (authenticateResult == null) return;

                trackerStubPresenter.getValue().getTrackerStubs().observe(ProgramDetailActivity.this, new Observer<List<TrackerStub>>() {
                    @Override
                    public void onChanged(@Nullable final List<TrackerStub> trackerStubs) {
                        trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                        // Without tracker stubs the challenge charts are neither built nor updated
                        // on this draw.
                        if(trackerStubs == null) return;

                        if (isRefresh){

                            if (programFull.isGroup()){
                                // A group with no progress yet is drawn as 0% with empty display
                                // text, not skipped.
                                if (programFull.groupProgress == null){
                                    v3ChallengeProgress defaultProgress = new v3ChallengeProgress();
                                    defaultProgress.percent = 0f;
                                    defaultProgress.display = "";
                                    chartHelperV3.updatePieChart(defaultProgress);
                                }
                                else{
                                    chartHelperV3.updatePieChart(programFull.groupProgress);
                                }
                            }
                            else{
                                chartHelperV3.updatePieChart(programFull.progress);
                            }
                        }

                        else{
                            // The first load builds the full chart pager from the service, the
                            // authenticated user and all tracker stubs. The list is cast, so the
                            // presenter's list must be an ArrayList.
                            chartHelperV3.prepareChart(service, authenticateResult, (ArrayList<TrackerStub>) trackerStubs);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows each event detail only when its text is non-empty. Seats remaining are shown only for
     * meetings and are blank-checked after trimming. Nothing here hides a row, so a later empty
     * value keeps its earlier text.
     */
    private void displayEventStuff() {

        V3Event eventInfo = programFull.detail.event;

        if (eventInfo.time != null && eventInfo.time.length() > 0) {
            txtEventTime.setVisibility(View.VISIBLE);
            txtEventTime.setText(eventInfo.time);
        }

        if (eventInfo.location != null && eventInfo.location.length() > 0) {
            txtEventLocation.setVisibility(View.VISIBLE);
            txtEventLocation.setText(eventInfo.location);
        }

        if (eventInfo.address != null && eventInfo.address.length() > 0) {
            txtEventAddress.setVisibility(View.VISIBLE);
            txtEventAddress.setText(eventInfo.address);
        }

        if (programFull.getTypeEnum() == V3Program.TypeEnum.Event_Meeting){
            if (eventInfo.seatsRemaining != null && eventInfo.seatsRemaining.trim().length() > 0){
                txtSectionSeatsRemaining.setVisibility(View.VISIBLE);
                txtSectionSeatsRemaining.setText(eventInfo.seatsRemaining);
            }
        }
    }

    protected void initFAQ(){

        // A null or empty FAQ list hides the whole section and builds no adapter.
        if (programFull.detail.faqs == null || programFull.detail.faqs.size() <= 0) {
            linearLayoutFAQ.setVisibility(View.GONE);
            return;
        }

        linearLayoutFAQ.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerViewFAQ.setLayoutManager(linearLayoutManager);
        // The list lays itself out inside the outer NestedScrollView. With nested scrolling off it
        // scrolls with the page instead of on its own, and not being focusable stops it from
        // taking focus.
        recyclerViewFAQ.setHasFixedSize(false);
        recyclerViewFAQ.setFocusable(false);
        recyclerViewFAQ.setNestedScrollingEnabled(false);
        adapter = new FAQAdapter(programFull.detail.faqs);
        recyclerViewFAQ.setAdapter(adapter);
    }

    /**
     * Marks home dirty and shows the loading indicator, which DelayHelper hides later. If an
     * alternative is still required, the program is refetched and the user is told. If not,
     * DelayHelper calls updateUIForNoAlternativeRequired.
     */
    private void onAlternativeChallengeSubmitted(final Boolean alternativeRequired){
        HomeRefreshHelper.INSTANCE.setIsDirty();
        LoadingIndicatorHelper.INSTANCE.showLoadingIndicator(loadingIndicator);
        DelayHelper.INSTANCE.hideLoadingIndicator(scrollView,loadingIndicator);

        if (alternativeRequired){

            DelayHelper.INSTANCE.getProgram(scrollView, this, this.programFull, false);
            SnackBarHelper.INSTANCE.showLongSnackBar(btnAction,getResources().getString(R.string.alternative_challenge_required_message), false);
        }
        else{
            DelayHelper.INSTANCE.updateUIForNoAlternativeRequired(scrollView,this);
        }
     }

    /**
     * Shows the met state without a refetch. It hides the action and quit buttons, shows the
     * requirements-met text, sets the progress to 100 and moves the chart pager to its first page.
     * A missing chart helper throws, and the catch only logs.
     */
    public void updateUIForNoAlternativeRequired(){

        try{

            btnAction.setVisibility(View.GONE);
            btnQuit.setVisibility(View.GONE);

            if (txtAlternativeChallengeStatus != null) {
                txtAlternativeChallengeStatus.setVisibility(View.VISIBLE);
                txtAlternativeChallengeStatus.setText(R.string.alternative_challenge_requirements_met);
            }

            v3ChallengeProgress chartProgress;
            if (programFull.isGroup()){

                if (programFull.groupProgress == null){
                    chartProgress = new v3ChallengeProgress();
                    chartProgress.percent = 0f;
                    chartProgress.display = "";
                }
                else {
                    chartProgress = programFull.groupProgress;
                }
            }
            else{
                chartProgress = programFull.progress;
            }

            // This writes into programFull's own progress object, except for a group with no
            // progress, so later reads of programFull also see 100.
            chartProgress.percent = 100f;
            chartHelperV3.updatePieChart(chartProgress);

            if (chartViewpager != null) {
                chartViewpager.setCurrentItem(0);
            }
        }
        catch (Exception e){
            Timber.d("Error updating alternative challenge UI: " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.updateUIForNoAlternativeRequired: Error", e.getLocalizedMessage()));
        }
     }

    /**
     * Asks for the user's upcoming coaching sessions with retry. A missing body or a failure
     * counts as no sessions, so the scheduling buttons still appear.
     */
    private void checkUpcomingSessions(){
        Call<UpcomingCoachingSessionsResponse> call1a = service.getUpcomingCoachingSessions();
        CallbackWithRetry<UpcomingCoachingSessionsResponse> callback1a = new CallbackWithRetry<UpcomingCoachingSessionsResponse>(call1a) {
            @Override
            public void onResponse(Call<UpcomingCoachingSessionsResponse> call, Response<UpcomingCoachingSessionsResponse> response) {
                if (response.body() == null) {
                    enableCoachSchedulingUI(false);
                    return;
                }

                // Any session, even one, switches the buttons to include managing existing
                // sessions.
                boolean hasSessions = response.body().getData().size() > 0;
                enableCoachSchedulingUI(hasSessions);
            }

            @Override
            public void onFailure(Call<UpcomingCoachingSessionsResponse> call, Throwable t) {
                enableCoachSchedulingUI(false);
            }
        };
        RetryUtil.enqueueWithRetry(call1a, callback1a);
    }

    /**
     * Scheduling buttons appear only for programs the user is currently in. Other statuses leave
     * composeCoachScheduling empty.
     */
    private void enableCoachSchedulingUI(Boolean hasSessions){
        if (programFull.getStatus() == V3Program.StatusEnum.Current){
            CoachSchedulingButtonsHelper.INSTANCE.initCoachSchedulingButtonsHelper(composeCoachScheduling, hasSessions, this::openCoachSchedulingActivity, this::openManageCoachingSessionsActivity);
        }
     }


    @Override
    public void finish() {
         super.finish();
         // A slide-down exit replaces the default animation each time the activity finishes,
         // including through the EventBus quit and finish events.
         overridePendingTransition(R.anim.nothing, R.anim.slide_down2);
     }

    /**
     * Read by OnGroupDialogDismiss. It is set as soon as a group is picked, before the server
     * answers, so the dismiss that follows does not close the screen.
     */
    private boolean groupSelected = false;
    @Override
    public void OnGroupSelected(ProgramGroup group) {
        groupSelected = true;
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(@Nullable AuthenticateV3Result authenticateResult) {
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                if (authenticateResult == null) return;

                ProgramGroup currentGroup = programFull.detail.getCurrentGroup();
                // Picking the group the user is already in sends no request.
                if (currentGroup != null && Objects.equals(currentGroup.getId(), group.getId())) return;

                if (programFull == null){
                    Timber.d("So this happened. Program Full is NULL!!!!!!");
                }

                String userId = authenticateResult.getData().getUser().getId();
                SwitchGroupRequest request = new SwitchGroupRequest(userId, group.getId(), programFull.challengeId,programFull.ownerId);
                Call<String> call1 = service.switchChallengeGroup(request);
                CallbackWithRetry<String> callback = new CallbackWithRetry<String>(call1) {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Refetches as a refresh, so the completion check and the partial chart
                        // update run against the new group's progress.
                        getProgram(programFull.challengeId, programFull.ownerId, true, false);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed switch shows a generic snackbar, and the local group state
                        // stays unchanged.
                        Snackbar.make(scrollView, "Error",Snackbar.LENGTH_LONG).show();
                        LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.OnGroupSelected: Error", t.getLocalizedMessage()));
                    }
                };

                RetryUtil.enqueueWithRetry(call1, callback);
            }
        });


    }

    /**
     * Updates the group statuses locally, without a server call: the joined group becomes Declined
     * and the selected one Joined. If the selected group was the joined one, it is set to Declined
     * and then back to Joined in the same step, so it ends Joined.
     */
    public void updateGroup(ProgramGroup selectedGroup) {
        for (ProgramGroup group : programFull.detail.programGroups) {
            if (group.getStatus() == ProgramGroupStatus.Joined){
                group.setGroupStatus("Declined");
            }
            if (group.getId().equals(selectedGroup.getId())) {
                group.setGroupStatus("Joined");
            }
        }

        GroupHelperV3.displayGroup(programFull,layoutGroup, txtGroup);
    }

    @Override
    public void OnGroupDialogDismiss() {
        // Dismissing the dialog without picking a group leaves the program, since displayFull
        // shows it only when a group must be picked.
        if (!groupSelected){
            finish();
        }
    }

    /**
     * Takes the cached tracker-stub count, or 0, as the baseline and asks DelayHelper to start
     * polling the remote list from attempt 0.
     */
    public void startRefreshTrackers(){
        trackerStubPresenter.getValue().getTrackerStubs().observe(ProgramDetailActivity.this, new Observer<List<TrackerStub>>() {
            @Override
            public void onChanged(@Nullable final List<TrackerStub> trackerStubs) {
                trackerStubPresenter.getValue().getTrackerStubs().removeObserver(this);

                int size = 0;
                if(trackerStubs != null) {
                    size = trackerStubs.size();
                }

                DelayHelper.INSTANCE.refreshTrackers(scrollView, ProgramDetailActivity.this, size,0);
            }
        });
    }

    /**
     * Each pass reads the remote stubs once. A larger count than the baseline stops the polling;
     * otherwise the next attempt is scheduled while the counter stays below 3. Attempts 0, 1 and 2
     * each run, then polling stops. A null list also stops it.
     */
    public void refreshTrackers(final int originalCount, int counter){

        final LiveData<List<TrackerStub>> remoteStubs = trackerStubPresenter.getValue().getTrackerStubsRemote();
        remoteStubs.observe(ProgramDetailActivity.this, new Observer<List<TrackerStub>>() {
            @Override
            public void onChanged(@Nullable final List<TrackerStub> trackerStubs) {
                remoteStubs.removeObserver(this);

                if (trackerStubs != null) {

                    if (trackerStubs.size() > originalCount) {
                        Timber.d("Found new tracker. We are done");
                        return;
                    }

                    int nextCounter = counter + 1;
                    if (nextCounter < 3){
                        DelayHelper.INSTANCE.refreshTrackers(scrollView, ProgramDetailActivity.this, originalCount, nextCounter);
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // The player is stopped and released on every stop. When no player exists, the
            // exception is logged and swallowed.
            exoVideoPlayer.getPlayer().stop();
            exoVideoPlayer.getPlayer().release();
        } catch (Exception e) {

            Timber.d("Error Stopping Video");

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this finished activity.
        EventBus.getDefault().unregister(this);
        PendoHelper.INSTANCE.trackEvent(PendoEvent.Close_Challenge_Detail);
    }

    //Message Board Mix in methods

    private void showDialogFileSizeDialog() {

        // A dialog with only an OK button, shown when a message-board attachment is over the size
        // limit.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.self_report_file_too_large_title))
                .setMessage(getResources().getString(R.string.self_report_file_max_size_message))
                .setPositiveButton(getResources().getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //Do nothing. Just force user to click OK
                    }
                });
        alert.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(V3ProgramDocument eventDocument) {
        // The document label is taken as a file name. Only names ending in lower-case .png, .jpg
        // or .jpeg are downloaded in the app; any other name, including upper-case extensions,
        // gets the "use the web" dialog.
        try {
            final String filePath = eventDocument.getLabel();
            if (filePath.endsWith(".png") || filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")) {
                NewEventDocumentHelper.INSTANCE.downloadDocument(eventDocument, service, this);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("").setMessage(getString(R.string.event_document_use_web))
                        .setPositiveButton(getString(R.string.general_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Do nothing. Just force user to click OK
                            }
                        });

                alert.create().show();
            }
        } catch (Exception e) {
            Timber.d("MessageBoardMixinV3.eventDocument() - Exception: " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.onMessageEvent(V3ProgramDocument eventDocument) : Error", e.getLocalizedMessage()));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewEventDocumentHelper.DownloadedEventDocument downloadedEventDocument) {
        // Opens the file DelayHelper or the document helper saved once it exists. A missing file
        // is ignored without a message.
        try {
            final File file = new File(downloadedEventDocument.getFilePath());
            if (file.exists()) {
                NewEventDocumentHelper.INSTANCE.openDocument(file, this);
            }
        } catch (Exception e) {
            Timber.d("MessageBoardMixinV3.eventDocument() - Exception: " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.onMessageEvent(NewEventDocumentHelper.DownloadedEventDocument eventDocument) : Error", e.getLocalizedMessage()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CameraFilePickerResult cameraFilePickerResult) {
        // Handles only message-board picks that have a local copy. Sizes are in MiB: 5,242,880
        // bytes gives 5.0 > 4 and the warning, while exactly 4,194,304 bytes gives 4.0 and is
        // accepted. The mixin comes from displayFull's authentication observer.
        try {
            if (cameraFilePickerResult.getLocalCopyUri() == null) {
                return;
            }

            if (cameraFilePickerResult.getScenario() == Scenario.MessageBoard) {
                float sizeMB = (float) cameraFilePickerResult.getFileSize() / (1024*1024);
                if (sizeMB > 4) {
                    showDialogFileSizeDialog();
                    return;
                }
                messageBoardMixin.onPhotoSelected(cameraFilePickerResult);
                messageBoardMixin.hideAttachmentPicker();
            }
        } catch (Exception e) {
            Timber.d("MessageBoardMixinV3.filePicked() - Exception: " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.onMessageEvent(CameraFilePickerResult cameraFilePickerResult) : Error", e.getLocalizedMessage()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent basicEvent) {

        try {
            // The screen's central event switch, run on the main thread. Events from the helpers
            // and dialogs either change the UI directly or trigger a delayed refetch through
            // DelayHelper.
            switch (basicEvent.getEventType()) {
                case EnableChallengeJoinButton:
                    // Turns the action button back on after a step that had disabled it.
                    btnAction.setEnabled(true);
                    break;
                // Both events fall through to the same HRA click handling.
                case EnableBiometricsConfirmation:
                case OnHraCheckSuccess:
                    if (actionButtonHelperV3 != null) {
                        actionButtonHelperV3.processClickHRA();
                    }
                    break;
                // The quit dialog's confirmation sends the quit request; the quit event that
                // follows closes this screen.
                case EVENT_V3_PROGRAM_QUIT_CONFIRMED:
                    BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                    HomeRefreshHelper.INSTANCE.setIsDirty();
                    QuitHelperV3.quitChallenge(this.programFull, service);
                    break;
                // After a quit, bookmark and home data are marked stale before closing, because
                // the program may have left those lists.
                case EVENT_V3_CHALLENGE_QUIT:
                    BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                    HomeRefreshHelper.INSTANCE.setIsDirty();
                    finish();
                    break;
                case EVENT_V3_EVENT_QUIT:
                    finish();
                    break;
                case EVENT_V3_REFRESH_TRACKERS:
                    startRefreshTrackers();
                    break;
                // Refetches as a first load, which also resets the completion baseline.
                case EVENT_V3_REFRESH_PROGRAM_DETAIL:
                    DelayHelper.INSTANCE.getProgram(this.scrollView, this,this.programFull, false);
                    break;
                case EVENT_UPDATE_TRACKERS:
                    // Refetches as a refresh, but only once a program has loaded, because the
                    // refresh reads its progress.
                    if (this.programFull != null) {
                        DelayHelper.INSTANCE.getProgram(this.scrollView, this,this.programFull, true);
                    }
                    break;
                case EVENT_V3_FINISH_PROGRAM_DETAIL:
                    finish();
                    break;
                case AlternativeChallengeIncomplete:
                    this.onAlternativeChallengeSubmitted(true);
                    break;
                case AlternativeChallengeCompleted:
                    this.onAlternativeChallengeSubmitted(false);
                    break;
                case SelfReportCompleted_NoApproval:
                    // Both self-report outcomes show a delayed snackbar with the matching wording
                    // and then refetch as a first load, so the self-report views are rebuilt.
                    SnackBarHelper.INSTANCE.showLongSnackBarWithDelay(btnAction, getString(R.string.self_report_submission_no_approval), false);
                    DelayHelper.INSTANCE.getProgram(scrollView, this, this.programFull, false);
                    break;
                case SelfReportCompleted_RequiresApproval:
                    SnackBarHelper.INSTANCE.showLongSnackBarWithDelay(btnAction, getString(R.string.self_report_submission_with_approval), false);
                    DelayHelper.INSTANCE.getProgram(scrollView, this, this.programFull, false);
                    break;
                case Bookmark_Removed:

                    // Removal is applied locally: the bookmark date is cleared, the header is
                    // rebuilt and the counter for the program's status goes down. Programs neither
                    // Completed nor Current change no counter.
                    BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                    HomeRefreshHelper.INSTANCE.setIsDirty();
                    if (this.programFull != null) {

                        this.programFull.bookmarkDate = null;
                        this.displayBookMarks();
                        if (programFull.getStatus() == V3Program.StatusEnum.Completed){
                            BookmarkHelperKotlin.INSTANCE.decrementCompletedBookmarkCount();
                        }
                        else if (programFull.getStatus() == V3Program.StatusEnum.Current){
                            BookmarkHelperKotlin.INSTANCE.decrementCurrentBookmarkCount();
                        }

                        Snackbar.make(this.btnAction, getResources().getString(R.string.bookmarks_removed), Snackbar.LENGTH_LONG).show();
                    }
                    break;
                case Bookmark_Added:

                    BookmarksRefreshHelper.INSTANCE.setRefreshNeeded(true);
                    HomeRefreshHelper.INSTANCE.setIsDirty();
                    if (this.programFull != null) {
                        // Sets a non-null bookmark date locally, without the server's value, and
                        // then rebuilds the header and raises the counter for the program's
                        // status.
                        this.programFull.bookmarkDate = "Something";
                        this.displayBookMarks();
                        if (programFull.getStatus() == V3Program.StatusEnum.Completed){
                            BookmarkHelperKotlin.INSTANCE.incrementCompletedBookmarkCount();
                        }
                        else if (programFull.getStatus() == V3Program.StatusEnum.Current){
                            BookmarkHelperKotlin.INSTANCE.incrementCurrentBookmarkCount();
                        }

                        Snackbar.make(this.btnAction, getResources().getText(R.string.bookmarks_added), Snackbar.LENGTH_LONG).show();
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            // Any failure in a handler is logged, and the event is dropped.
            Timber.d("Exception in Home.onMessageEvent: " + e.getMessage());
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Error, LocalDateTime.now(),"ProgramDetailActivity.onMessageEvent(BasicEvent) : Error", e.getLocalizedMessage()));
        }

    }
}
