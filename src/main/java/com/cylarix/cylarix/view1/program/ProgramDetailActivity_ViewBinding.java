/*
 * Binds the views of a program detail screen's layout to fields of a ProgramDetailActivity and
 * later clears them again. The constructor first lets the base binding set up its own fields. It
 * then looks up each view in the given root by resource id and assigns it to the matching activity
 * field. Required lookups fail at once, while optional ones may leave a field null. unbind nulls
 * every field set here, marks the binding as cleared and then hands off to the base class, so it
 * works only once per instance.
 */
package com.cylarix.cylarix.view1.program;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hbb20.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;
import com.cylarix.cylarix.view1.program.helpers.CustomViewPager;

/**
 * Extends the base activity binding, so fields declared on the base activity are bound and
 * released together with the fields of the detail activity.
 */
public class ProgramDetailActivity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  /**
   * The activity whose fields are filled. It is set in the constructor and reset to null by
   * unbind, which uses that null to detect a second call.
   */
  private ProgramDetailActivity target;

  /**
   * Convenience form that uses the activity window's decor view as the search root, so every id is
   * searched across the whole window hierarchy; call it only after the content view is set, or the
   * required lookups find nothing and throw.
   */
  public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, so the lookups can be limited to a subtree. Each lookup
   * below searches that root by id and checks the result against the declared class.
   */
  public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target, View source) {
    // Binds the base class's views before any field here is touched, so the base fields are
    // already assigned even if a required lookup below throws.
    super(target, source);

    // Kept only so unbind can reach the activity later; the lookups below write through the
    // parameter directly.
    this.target = target;

    // A required lookup throws an IllegalStateException when the id is missing or the view has
    // another type, and the quoted description names the field in its message. A layout without
    // this view therefore fails at bind time rather than at first use.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Optional lookups return null when the id is absent from the root, so bannerLayout through
    // txtNoBannerChallengeName can be null and must be checked before use. A view that is present
    // but of another type still fails the type check and throws.
    target.bannerLayout = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.bannerLayout, "field 'bannerLayout'", LinearLayout.class);
    target.imgBannerChallenge = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.imgBannerChallenge, "field 'imgBannerChallenge'", ImageView.class);
    target.genericBanner = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.genericBanner, "field 'genericBanner'", LinearLayout.class);
    target.imgNoBannerThumbnail = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.imgNoBannerThumbnail, "field 'imgNoBannerThumbnail'", ImageView.class);
    target.txtNoBannerChallengeName = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtNoBannerChallengeName, "field 'txtNoBannerChallengeName'", TextView.class);
    // The event pie chart container and the chart itself are required, so any layout bound here
    // must contain both. The challenge chart pager views read next are optional.
    target.relativeLayoutPieChartForEvents = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.relativeLayoutPieChartForEvents, "field 'relativeLayoutPieChartForEvents'", RelativeLayout.class);
    target.pieChart = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.relativeLayoutChartsForChallenges = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.relativeLayoutChartsForChallenges, "field 'relativeLayoutChartsForChallenges'", RelativeLayout.class);
    // chartContentActual and the three pager views may each be null on its own; nothing here links
    // their presence to the required containers above.
    target.chartContentActual = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.chartContentActual, "field 'chartContentActual'", LinearLayout.class);
    // Typed as the app's CustomViewPager, so the layout must declare that class for this id; a
    // plain pager under the same id fails the type check.
    target.chartViewpager = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.chartViewpager, "field 'chartViewpager'", CustomViewPager.class);
    target.chartViewPagerIndicator = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.chartViewPagerIndicator, "field 'chartViewPagerIndicator'", RelativeLayout.class);
    target.chartViewPagerCountDots = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.chartViewPagerCountDots, "field 'chartViewPagerCountDots'", LinearLayout.class);
    target.btnQuit = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnQuit, "field 'btnQuit'", ImageButton.class);
    target.btnAction = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnAction, "field 'btnAction'", Button.class);
    target.btnLeaderBoard = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnLeaderBoard, "field 'btnLeaderBoard'", ImageButton.class);
    // The reminder controls are all required and bound as separate views. Two of them are typed as
    // ImageView rather than ImageButton, which is the type the activity fields receive.
    target.btnRemindersGrey = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnRemindersGrey, "field 'btnRemindersGrey'", ImageButton.class);
    target.btnRemindersGreen = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnRemindersGreen, "field 'btnRemindersGreen'", ImageView.class);
    target.btnRemindersGreenBackground = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnRemindersGreenBackground, "field 'btnRemindersGreenBackground'", ImageView.class);
    target.btnRemindersEnabledLayout = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnRemindersEnabledLayout, "field 'btnRemindersEnabledLayout'", RelativeLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnShare, "field 'btnShare'", ImageButton.class);
    target.txtSpecialMessage = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtSpecialMessage, "field 'txtSpecialMessage'", TextView.class);
    // The group views are optional and stay null in layouts that leave them out.
    target.layoutGroup = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.layoutGroup, "field 'layoutGroup'", LinearLayout.class);
    target.txtGroupWarning = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtGroupWarning, "field 'txtGroupWarning'", TextView.class);
    target.txtGroup = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtGroup, "field 'txtGroup'", TextView.class);
    target.txtStartEndDate = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtStartEndDate, "field 'txtStartEndDate'", TextView.class);
    target.txtEventTime = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtEventTime, "field 'txtEventTime'", TextView.class);
    target.txtEventLocation = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtEventLocation, "field 'txtEventLocation'", TextView.class);
    target.txtEventAddress = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtEventAddress, "field 'txtEventAddress'", TextView.class);
    target.btnDownloadForm = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnDownloadForm, "field 'btnDownloadForm'", Button.class);
    target.webDescription = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.webDescription, "field 'webDescription'", WebView.class);
    target.layoutParticipationAwards = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.layoutParticipationAwards, "field 'layoutParticipationAwards'", LinearLayout.class);
    target.layoutPersonalAwards = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.layoutPersonalAwards, "field 'layoutPersonalAwards'", LinearLayout.class);
    target.layoutGroupAwards = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.layoutGroupAwards, "field 'layoutGroupAwards'", LinearLayout.class);
    target.linearLayoutFAQ = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutFAQ, "field 'linearLayoutFAQ'", LinearLayout.class);
    target.recyclerViewFAQ = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.recyclerViewFAQ, "field 'recyclerViewFAQ'", RecyclerView.class);
    // The program status, new status, section seat and alternative challenge status views are
    // optional. The event and session views that follow are required again.
    target.linearLayoutProgramStatus = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutProgramStatus, "field 'linearLayoutProgramStatus'", LinearLayout.class);
    target.txtProgramStatusLeft = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtProgramStatusLeft, "field 'txtProgramStatusLeft'", TextView.class);
    target.txtProgramStatusRight = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtProgramStatusRight, "field 'txtProgramStatusRight'", TextView.class);
    target.linearLayoutNewProgramStatus = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutNewProgramStatus, "field 'linearLayoutNewProgramStatus'", LinearLayout.class);
    target.txtNewProgramStatus = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtNewProgramStatus, "field 'txtNewProgramStatus'", TextView.class);
    target.txtSectionSeatsRemaining = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtSectionSeatsRemaining, "field 'txtSectionSeatsRemaining'", TextView.class);
    target.txtAlternativeChallengeStatus = Utils.findOptionalViewAsType(source, com.meritain.CylaRix.R.id.txtAlternativeChallengeStatus, "field 'txtAlternativeChallengeStatus'", TextView.class);
    target.linearLayoutEvent = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutEvent, "field 'linearLayoutEvent'", LinearLayout.class);
    target.txtSeatsRemaining = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtSeatsRemaining, "field 'txtSeatsRemaining'", TextView.class);
    target.linearLayoutSessionsDisplay = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutSessionsDisplay, "field 'linearLayoutSessionsDisplay'", LinearLayout.class);
    target.imgSessionExpanded = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.imgSessionExpanded, "field 'imgSessionExpanded'", ImageView.class);
    target.recyclerViewSession = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.recyclerViewSession, "field 'recyclerViewSession'", RecyclerView.class);
    target.linearLayoutPeerToPeer = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutPeerToPeer, "field 'linearLayoutPeerToPeer'", RelativeLayout.class);
    target.videoFrameLayout = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.videoFrameLayout, "field 'videoFrameLayout'", FrameLayout.class);
    target.imgVideoPreview = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.imgVideoPreview, "field 'imgVideoPreview'", ImageView.class);
    // Field names and ids differ here: exoVideoPlayer receives the view with id videoplayer2, and
    // fullscreenButton receives the one with id exo_fullscreen_icon. Renaming either layout id
    // means editing these lookups, not the fields.
    target.exoVideoPlayer = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.videoplayer2, "field 'exoVideoPlayer'", PlayerView.class);
    target.fullscreenButton = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.exo_fullscreen_icon, "field 'fullscreenButton'", ImageView.class);
    target.imgVideoPreviewPlay = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.imgVideoPreviewPlay, "field 'imgVideoPreviewPlay'", ImageView.class);
    // Bound without a type argument, so the field receives a plain View and no type check is made;
    // the lookup still throws if the id is missing.
    target.imgVideoPreviewAlpha = Utils.findRequiredView(source, com.meritain.CylaRix.R.id.imgVideoPreviewAlpha, "field 'imgVideoPreviewAlpha'");
    target.layoutMessages = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.layoutMessages, "field 'layoutMessages'", LinearLayout.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.loadingIndicator, "field 'loadingIndicator'", LottieAnimationView.class);
    // The ComposeView hosts are all required. This binding only finds them and sets no content on
    // them.
    target.composeCoachScheduling = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeCoachScheduling, "field 'composeCoachScheduling'", ComposeView.class);
    target.composeSelfReportSubmissions = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeSelfReportSubmissions, "field 'composeSelfReportSubmissions'", ComposeView.class);
    target.composeSelfReportProgress = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeSelfReportProgress, "field 'composeSelfReportProgress'", ComposeView.class);
    target.composeProgramDocuments = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeProgramDocuments, "field 'composeProgramDocuments'", ComposeView.class);
    target.composeProgressBeforeJoin = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeProgressBeforeJoin, "field 'composeProgressBeforeJoin'", ComposeView.class);
    target.composeBottomRowBeforeJoin = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeBottomRowBeforeJoin, "field 'composeBottomRowBeforeJoin'", ComposeView.class);
    target.composeSettingsToolbar = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeSettingsToolbar, "field 'composeSettingsToolbar'", ComposeView.class);
    target.composeDialog = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.composeDialog, "field 'composeDialog'", ComposeView.class);
  }

  /**
   * Drops every view reference taken in the constructor, so the activity no longer points into the
   * old view tree. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the field itself can be cleared before the views are
    // released.
    ProgramDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, so any later unbind fails the check above
    // instead of running twice.
    this.target = null;

    // Every field assigned in the constructor, optional ones included, is reset to null here. A
    // field added to the constructor needs a matching line in this list, or the activity keeps
    // that view after unbind.
    target.scrollView = null;
    target.bannerLayout = null;
    target.imgBannerChallenge = null;
    target.genericBanner = null;
    target.imgNoBannerThumbnail = null;
    target.txtNoBannerChallengeName = null;
    target.relativeLayoutPieChartForEvents = null;
    target.pieChart = null;
    target.relativeLayoutChartsForChallenges = null;
    target.chartContentActual = null;
    target.chartViewpager = null;
    target.chartViewPagerIndicator = null;
    target.chartViewPagerCountDots = null;
    target.btnQuit = null;
    target.btnAction = null;
    target.btnLeaderBoard = null;
    target.btnRemindersGrey = null;
    target.btnRemindersGreen = null;
    target.btnRemindersGreenBackground = null;
    target.btnRemindersEnabledLayout = null;
    target.btnShare = null;
    target.txtSpecialMessage = null;
    target.layoutGroup = null;
    target.txtGroupWarning = null;
    target.txtGroup = null;
    target.txtStartEndDate = null;
    target.txtEventTime = null;
    target.txtEventLocation = null;
    target.txtEventAddress = null;
    target.btnDownloadForm = null;
    target.webDescription = null;
    target.layoutParticipationAwards = null;
    target.layoutPersonalAwards = null;
    target.layoutGroupAwards = null;
    target.linearLayoutFAQ = null;
    target.recyclerViewFAQ = null;
    target.linearLayoutProgramStatus = null;
    target.txtProgramStatusLeft = null;
    target.txtProgramStatusRight = null;
    target.linearLayoutNewProgramStatus = null;
    target.txtNewProgramStatus = null;
    target.txtSectionSeatsRemaining = null;
    target.txtAlternativeChallengeStatus = null;
    target.linearLayoutEvent = null;
    target.txtSeatsRemaining = null;
    target.linearLayoutSessionsDisplay = null;
    target.imgSessionExpanded = null;
    target.recyclerViewSession = null;
    target.linearLayoutPeerToPeer = null;
    target.videoFrameLayout = null;
    target.imgVideoPreview = null;
    target.exoVideoPlayer = null;
    target.fullscreenButton = null;
    target.imgVideoPreviewPlay = null;
    target.imgVideoPreviewAlpha = null;
    target.layoutMessages = null;
    target.loadingIndicator = null;
    target.composeCoachScheduling = null;
    target.composeSelfReportSubmissions = null;
    target.composeSelfReportProgress = null;
    target.composeProgramDocuments = null;
    target.composeProgressBeforeJoin = null;
    target.composeBottomRowBeforeJoin = null;
    target.composeSettingsToolbar = null;
    target.composeDialog = null;

    // The base binding is released last, the reverse of the constructor, which bound the base
    // fields first.
    super.unbind();
  }
}
