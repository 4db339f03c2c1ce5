/*
 * Shows the detail of one assessment result passed in as a Parceler-wrapped extra: its name as the
 * title and its overview as HTML. Its link data decides whether a join-challenge button, a
 * university button, both or neither are shown. The university button stores the curriculum id in
 * a shared helper and returns to the bottom-navigation screen. The challenge button opens personal
 * challenges filtered by the result's tags.
 */
package com.cylarix.cylarix.view5.hra.hra.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe;
import com.cylarix.cylarix.network1.v3Hra.result.LinkData;
import com.cylarix.cylarix.network1.v3Hra.result.Result;
import com.cylarix.cylarix.repositories.programs.ProgramsPresenter;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity;
import com.cylarix.cylarix.view4.university.UniversityHelper;
import com.cylarix.cylarix.view5.bottomNavigation.BottomNavigationActivity;
import com.cylarix.cylarix.view5.personalChallenges.listView.PersonalChallengesActivity;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

public class HraResultDetailActivityV3 extends BaseCylarixActivity {

    public Lazy<ProgramsPresenter> programsPresenter = KoinJavaComponent.inject(ProgramsPresenter.class);
    /**
     * Intent key for the Parceler-wrapped Result this screen displays.
     */
    public static final String EXTRA_CONDITION = "EXTRA_CONDITION";
    CylaRixService service;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.linearLayoutUniversity)
    LinearLayout linearLayoutUniversity;
    @BindView(R.id.relativeLayoutUniversity)
    RelativeLayout relativeLayoutUniversity;
    @BindView(R.id.imgUniversity)
    ImageView imgUniversity;
    @BindView(R.id.txtUniversity)
    TextView txtUniversity;
    @BindView(R.id.relativeLayoutJoinChallenge)
    RelativeLayout relativeLayoutJoinChallenge;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.txtJoinChallenge)
    TextView txtJoinChallenge;
    /**
     * Kept as a field so the click handlers can read the tags and curriculum id after onCreate.
     */
    LinkData linkData;
    @BindView(R.id.hraButtonDivider)
    ImageView hraButtonDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = FakeDaggerNetworking.getCylaRixService();

        // These defaults apply when the extra is missing: an empty title, an empty description in
        // the text view, and no buttons.
        String title = "";
        boolean isWebView = false;
        String description = "";

        Result result = null;

        if(getIntent().hasExtra(EXTRA_CONDITION)) {
            result = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CONDITION));
            title = result.getConditionName();
            description = result.getOverview();
            isWebView = true;
        }

        HraConditionTpe conditionTpe = HraConditionTpe.biometrics;
        // Maps the result's type text to a condition type; a missing result or any unlisted text
        // keeps the biometrics default.
        switch (result != null ? result.getConditionType() : "") {
            case "Conditions":
                conditionTpe = HraConditionTpe.conditions;
                break;
            case "Habits":
                conditionTpe = HraConditionTpe.habits;
                break;
            case "Dimensions":
                conditionTpe = HraConditionTpe.dimensions;
                break;
            case "Biometrics":
                conditionTpe = HraConditionTpe.biometrics;
                break;
        }

        // The layout is inflated only after the extras are read, and ButterKnife and the base
        // setup need it in place.
        setContentView(R.layout.view5_activity_hra_result_detail);
        ButterKnife.bind(this);
        initBase();
        initBaseAppBar(title, AppBarStyle.showBackButton_LeftJustifyTitle);

        linkData = result != null ? result.getLinkData() : null;
        // The challenge button needs link data that reports challenges and has at least one tag.
        // Otherwise the button and the divider are hidden and the container's weight sum is reset
        // to 0.
        if(linkData == null || !linkData.getHasChallenges() || linkData.getChallengeTags().isEmpty()) {
            relativeLayoutJoinChallenge.setVisibility(View.GONE);
            hraButtonDivider.setVisibility(View.GONE);
            linearLayoutUniversity.setWeightSum(0F);
        }
        else {
            relativeLayoutJoinChallenge.setVisibility(View.VISIBLE);
            relativeLayoutJoinChallenge.setOnClickListener(v -> clickChallenge());
        }

        // The university button needs a positive course count and a non-empty curriculum id.
        // Hiding it also hides the divider, so the divider shows only when both buttons do.
        if(linkData == null || linkData.getAvailableCoursesCount() <= 0 || linkData.getCurriculumId() == null || linkData.getCurriculumId().isEmpty()) {
            relativeLayoutUniversity.setVisibility(View.GONE);
            hraButtonDivider.setVisibility(View.GONE);
            linearLayoutUniversity.setWeightSum(0F);
        }
        else {
            relativeLayoutUniversity.setVisibility(View.VISIBLE);
            relativeLayoutUniversity.setOnClickListener(v -> clickUniversity());
        }

        // When neither button remains, the whole button row is removed.
        if(relativeLayoutJoinChallenge.getVisibility() == View.GONE && relativeLayoutUniversity.getVisibility() == View.GONE) {
            linearLayoutUniversity.setVisibility(View.GONE);
        }

        if(isWebView) {
            // The overview is treated as HTML and rendered in the WebView, so the plain text view
            // is hidden.
            webView.loadDataWithBaseURL("", description, "text/html", "UTF-8", "");
            txtDescription.setVisibility(View.GONE);
        }
        else {
            txtDescription.setText(description);
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * The curriculum id goes into the UniversityHelper singleton before the bottom-navigation
     * screen opens. CLEAR_TOP removes the screens above it, and this screen finishes.
     */
    private void clickUniversity() {
        UniversityHelper.INSTANCE.setCurriculumId(linkData.getCurriculumId());
        Intent mainIntent = new Intent(HraResultDetailActivityV3.this, BottomNavigationActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    /**
     * Passes the result's challenge tags as a string list extra under the key defined by
     * AvailableProgramsActivity. This screen stays on the back stack.
     */
    private void clickChallenge() {
        Intent intent = new Intent(HraResultDetailActivityV3.this, PersonalChallengesActivity.class);
        intent.putStringArrayListExtra(AvailableProgramsActivity.getEXTRA_HRA_CHALLENGE_TAGS(), linkData.getChallengeTags());
        startActivity(intent);
    }
}
