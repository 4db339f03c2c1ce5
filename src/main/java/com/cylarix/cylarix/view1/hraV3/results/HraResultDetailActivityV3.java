/*
 * Shows one biometric, condition, dimension or habit entry from the results screen. It unwraps a
 * Parceler-wrapped Result from the intent, uses its name as the app-bar title and renders its
 * overview as HTML in a WebView. Two optional buttons depend on the result's link data. Joining a
 * challenge opens the available-programs list with the personal section and the challenge tags.
 * Opening the university stores the curriculum id and goes to the bottom-navigation screen. The
 * linkData field is set in onCreate and read by both click handlers.
 */
package com.cylarix.cylarix.view1.hraV3.results;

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
import com.cylarix.cylarix.repositories.programs.StubSection;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view3.home.SelectedPlanYear;
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity;
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity;
import com.cylarix.cylarix.view4.university.UniversityHelper;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

public class HraResultDetailActivityV3 extends BaseCylarixActivity {
    /**
     * Intent key for the Result, which callers must wrap with Parcels.wrap.
     */
    public static final String EXTRA_CONDITION = "EXTRA_CONDITION";

    public Lazy<ProgramsPresenter> programsPresenter = KoinJavaComponent.inject(ProgramsPresenter.class);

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

    @BindView(R.id.hraButtonDivider)
    ImageView hraButtonDivider;

    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.txtJoinChallenge)
    TextView txtJoinChallenge;
    @BindView(R.id.relativeLayoutJoinChallenge)
    RelativeLayout relativeLayoutJoinChallenge;

    CylaRixService service;

    /**
     * Set once in onCreate; each click handler is attached only when its button is shown, which
     * requires non-null link data.
     */
    LinkData linkData;

    /**
     * Display the Conditions/Dimension/Habit detail data from the HRA Results screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = FakeDaggerNetworking.getCylaRixService();

        // Stays false only when the extra is absent; title and description then remain empty
        // strings, and the plain text view is used.
        boolean useHtml = false; // Use html instead of raw text data?
        Result condition = null;
        // Kept as the default when the extra is missing or the type string matches none of the
        // four cases.
        HraConditionTpe type = HraConditionTpe.biometrics;
        String title = "";
        String description = "";

        // Unpack the condition from an intent extra
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_CONDITION)) {
            useHtml = true;

            condition = Parcels.unwrap(intent.getParcelableExtra(EXTRA_CONDITION));
            title = condition.getConditionName();
            description = condition.getOverview();

            // Matching is exact and case-sensitive on the type string.
            switch (condition.getConditionType()) {
                case ("Biometrics"):
                    type = HraConditionTpe.biometrics;
                    break;
                case ("Conditions"):
                    type = HraConditionTpe.conditions;
                    break;
                case ("Dimensions"):
                    type = HraConditionTpe.dimensions;
                    break;
                case ("Habits"):
                    type = HraConditionTpe.habits;
                    break;
            }
        }

        // The extra is read before the layout is set, and views are touched only after binding.
        setContentView(R.layout.view1_activity_hra_result_detail);
        ButterKnife.bind(this);

        initBase();

        initBaseAppBar(title, AppBarStyle.showBackButton_LeftJustifyTitle);

        linkData = condition != null ? condition.getLinkData() : null;

        // The challenge button needs challenges flagged and at least one tag; otherwise the button
        // and divider are hidden, and a weight sum of 0 makes the layout add up the remaining
        // children's weights.
        if ((linkData != null) && (linkData.getHasChallenges()) && (!linkData.getChallengeTags().isEmpty())) {
            relativeLayoutJoinChallenge.setVisibility(View.VISIBLE);
            relativeLayoutJoinChallenge.setOnClickListener(view -> clickChallenge());
        } else {
            relativeLayoutJoinChallenge.setVisibility(View.GONE);
            hraButtonDivider.setVisibility(View.GONE);
            linearLayoutUniversity.setWeightSum(0);
        }

        // The university button needs a positive course count and a non-empty curriculum id;
        // hiding it repeats the same divider and weight-sum reset, which has no further effect if
        // the challenge branch already did it.
        if ((linkData != null) && (linkData.getAvailableCoursesCount() > 0) && (linkData.getCurriculumId() != null) && (!linkData.getCurriculumId().isEmpty())) {
            relativeLayoutUniversity.setVisibility(View.VISIBLE);
            relativeLayoutUniversity.setOnClickListener(view -> clickUniversity());
        } else {
            relativeLayoutUniversity.setVisibility(View.GONE);
            hraButtonDivider.setVisibility(View.GONE);
            linearLayoutUniversity.setWeightSum(0);
        }

        // With both buttons gone, the whole button row is hidden.
        if ((relativeLayoutJoinChallenge.getVisibility() == View.GONE) && (relativeLayoutUniversity.getVisibility() == View.GONE)) {
            linearLayoutUniversity.setVisibility(View.GONE);
        }

        // Display condition
        if (useHtml) {
            // HTML data
            webView.loadDataWithBaseURL("", description, "text/html", "UTF-8", "");
            // The HTML is loaded with empty base and history URLs, and the plain text view is
            // hidden.
            txtDescription.setVisibility(View.GONE);
        } else {
            // Plain text data
            txtDescription.setText(description);
            // Reached only without the extra, so the text view shows an empty description.
            webView.setVisibility(View.GONE);
        }
    }

    private void clickUniversity() {
        // Store curriculum ID (for Universtity)
        UniversityHelper.INSTANCE.setCurriculumId(linkData.getCurriculumId());

        // Go to University feed
        Intent intent = new Intent(this, BottomNavActivity.class);
        // CLEAR_TOP brings back an existing bottom-navigation activity in the task and closes the
        // activities above it, and finish() closes this screen in either case.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void clickChallenge() {
        // Without a personal section from the programs presenter, the tap does nothing.
        StubSection personalSection = programsPresenter.getValue().getPersonalSection();

        if (personalSection != null) {
            // Go to Program list screen
            Intent intent = new Intent(this, AvailableProgramsActivity.class);
            intent.putExtra(AvailableProgramsActivity.getEXTRA_AVAILABLE_SECTION(), personalSection);
            // The plan year travels as the enum's ordinal, so the receiver maps it back by
            // position.
            intent.putExtra(AvailableProgramsActivity.getEXTRA_SELECTED_PLANYEAR(), SelectedPlanYear.Present.ordinal());
            // Send tags
            intent.putStringArrayListExtra(AvailableProgramsActivity.getEXTRA_HRA_CHALLENGE_TAGS(), linkData.getChallengeTags());
            // This screen is not finished, unlike on the university path, so going back returns
            // here.
            startActivity(intent);
        }
    }
}
