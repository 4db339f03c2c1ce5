/*
 * Shows a user's health-assessment results: an age gauge or a prompt to take the assessment at the
 * top, and a list of result cards below. onCreate hides both top sections and registers three
 * one-shot observers on the shared authentication result, which set the title, the app-bar button
 * and the data request. The data request passes this activity to HraV3Helper2 as its listener, so
 * results arrive later through display() or error(). display() stores the results and picks the
 * top and bottom sections from them, and event-bus messages then refresh the list, recheck the
 * password or close the screen.
 */
package com.cylarix.cylarix.view5.hra.hra.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.util2.DelayHelper;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.hra.HraV3PasswordCheckDialog;
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity;
import com.cylarix.cylarix.view5.hra.hra.HraV3Helper2;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import timber.log.Timber;

public class HraResultActivityV3 extends BaseCylarixActivity implements HRAResultsAdapterV3.ResultsAdapterListenerInterface, HraV3Helper2.Listener {

    /**
     * Resolved from Koin only on first getValue(), so the three observers below share one
     * presenter instance.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.<AuthenticationPresenter>inject(AuthenticationPresenter.class);

    @BindView(com.hbb20.R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.layoutTakeHRA)
    LinearLayout layoutTakeHRA;
    @BindView(R.id.txtTakeHRA)
    TextView txtTakeHRA;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.layoutAgeGauage)
    LinearLayout layoutAgeGauage;
    @BindView(R.id.imgInfo)
    ImageView imgInfoAgeGuage;
    @BindView(R.id.ageGage)
    AgeGage4 ageGage;
    @BindView(R.id.linearLayoutHealthAge)
    LinearLayout linearLayoutHealthAge;
    @BindView(R.id.txtActualAge)
    TextView txtActualAge;
    @BindView(R.id.txtHealthAge)
    TextView txtHealthAge;
    @BindView(R.id.recyclerViewHRAResults)
    public RecyclerView recyclerViewHRAResults;

    /**
     * Null until the helper calls display(), so openInfoDialog checks it before reading metrics.
     */
    HraV3Helper2.DisplayResults displayResults;
    HRAResultsAdapterV3 adapterHRAResults;
    CylaRixService service;

    /**
     * Opens the info dialog for one result type; the user metrics are wrapped with Parceler only
     * once results have loaded, otherwise the dialog gets an empty bundle.
     */
    public void openInfoDialog(HraConditionTpe type) {
        HraResultInfoDialogV3 infoDialog = new HraResultInfoDialogV3();
        infoDialog.type = type;

        Bundle b = new Bundle();
        if(displayResults != null && displayResults.getHealthResultsResponseData() != null) {
            b.putParcelable(HraResultInfoDialogV3.EXTRA_CALORIE_RECOMENDATION, Parcels.wrap(displayResults.getHealthResultsResponseData().getUserMetrics()));
        }
        infoDialog.setArguments(b);

        infoDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view5_activity_hra_result);
        ButterKnife.bind(this);
        // initBase runs after ButterKnife.bind so base-class views are bound before use.
        initBase();

        try {
            service = FakeDaggerNetworking.getCylaRixService();
            // Both top sections start hidden so neither shows before the results decide which one
            // applies.
            layoutAgeGauage.setVisibility(View.GONE);
            layoutTakeHRA.setVisibility(View.GONE);
            getDisplayState();  //  Async call to display()
            setHraName();
            setupAppBar();

        } catch (Exception e) {
            // Any setup exception is only logged, and the activity stays open with whatever was
            // set up before it.
            Timber.d("Error initializing: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Waits for the first non-null authentication result, then asks HraV3Helper2 for the results,
     * with this activity as the listener that receives display() or error().
     */
    private void getDisplayState() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result possibleResult) {
                // A null value is skipped and the observer stays registered until a real result
                // arrives.
                if (possibleResult == null) {
                    return;
                }

                // Removing the observer first keeps a later re-emission of the result from
                // starting a second request.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                HraV3Helper2.Companion.getBurgerAction(HraResultActivityV3.this, service, possibleResult);
            }
        });
    }

    //  Listener interface:
    public void error(String message) {
        Timber.d("HraV3Helper2.Listener: " + message);
    }

    /**
     * Listener callback from HraV3Helper2; a null payload is logged and the screen keeps its
     * hidden initial state.
     */
    public void display(HraV3Helper2.DisplayResults displayResults) {
        if (displayResults == null) {
            Timber.d("HraResultActivityV3.display() - displayResults == null");
            return;
        }

        this.displayResults = displayResults;
        displayResults();
    }

    /**
     * The top switch shows either the gauge or the take-assessment prompt. The bottom switch
     * builds the list for any of the three result kinds and hides it for None.
     */
    private void displayResults() {
        switch (displayResults.getResultsDisplayTop()) {
            case AgeGauge:
                initAgeGuage();
                break;
            case TakeHRA:
                layoutTakeHRA.setVisibility(View.VISIBLE);
                btnStart.setOnClickListener(v -> showHRA());
                break;
        }

        switch (displayResults.getResultsDisplayBottom()) {
            case BiometricResults:
            case FullResults:
            case EmptyBiometricResults:
                initRecyclerViewHRAResults();
                break;
            case None:
                recyclerViewHRAResults.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the right app-bar button, which opens the assessment, only when the user's details
     * have the assessment enabled; it is otherwise left unchanged.
     */
    private void setupAppBar() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticate) {
                if (authenticate == null) {
                    return;
                }

                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                if (authenticate.getData().getUser().getUserDetails().isHraEnabled()) {
                    btnAppBarRight.setImageResource(R.drawable.svg_hra_list_white);
                    btnAppBarRight.setVisibility(View.VISIBLE);
                    btnAppBarRight.setOnClickListener(v -> showHRA());
                }
            }
        });
    }

    /**
     * Finishing here means Back from the assessment does not return to these results.
     */
    private void showHRA() {
        startActivity(new Intent(HraResultActivityV3.this, HraV3Activity.class));
        finish();
    }

    /**
     * Uses the entity's assessment name for the title and prompt text when it has any non-blank
     * characters, and "Health Profile" otherwise.
     */
    private void setHraName() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result possibleResult) {
                if (possibleResult == null) {
                    return;
                }

                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                String assessmentName = possibleResult.getData().getEntity().getAssessmentName();
                if(assessmentName.trim().length() > 0) {
                    initBaseAppBar(assessmentName, AppBarStyle.showBackButton_LeftJustifyTitle);
                    txtTakeHRA.setText(getString(R.string.hra_result_screen_must_take_hra2, assessmentName));
                }
                else {
                    initBaseAppBar("Health Profile", AppBarStyle.showBackButton_LeftJustifyTitle);
                    txtTakeHRA.setText(getString(R.string.hra_result_screen_must_take_hra2, "Health Profile"));
                }
            }
        });
    }

    /**
     * Without response data the gauge stays hidden, since every label below comes from the user
     * metrics.
     */
    private void initAgeGuage() {
        if (displayResults.getHealthResultsResponseData() == null) {
            layoutAgeGauage.setVisibility(View.GONE);
            return;
        }

        layoutAgeGauage.setVisibility(View.VISIBLE);

        imgInfoAgeGuage.setOnClickListener(v -> openInfoDialog(HraConditionTpe.infoAgeGuage));

        int actualAge = displayResults.getHealthResultsResponseData().getUserMetrics().getAge();
        int healthAge = displayResults.getHealthResultsResponseData().getUserMetrics().getAgeScore();
        // The gauge labels are spaced around the actual age in steps of five. For actualAge 40 the
        // gauge value is 25 and the labels are 30, 35, 40, 45 and 50.
        int targetAge = actualAge - 15;

        int age0 = actualAge - 10;
        int age45 = actualAge - 5;
        int age90 = actualAge;
        int age135 = actualAge + 5;
        int age180 = actualAge + 10;

        ageGage.valid = true;
        ageGage.gaugeValue = targetAge;
        ageGage.label0 = age0;
        ageGage.label45 = age45;
        ageGage.label90 = age90;
        ageGage.label135 = age135;

        // The last label grows to the health age when that is higher, so the scale always covers
        // it; with actualAge 40 and healthAge 53 it reads 53 instead of 50.
        if (healthAge > age180) {
            ageGage.label180 = healthAge;
        } else {
            ageGage.label180 = age180;
        }
        ageGage.invalidate();
        startIncrementingGage();

        txtActualAge.setText(getString(R.string.view_pager_adapter_actual_age, actualAge));
        txtHealthAge.setText(getString(R.string.view_pager_adapter_health_age, healthAge));

        // Background colour: green when the health age is at or below the actual age, yellow up to
        // five years above it, red beyond. With actualAge 40, 43 gives yellow and 46 gives red.
        if (healthAge <= actualAge) {
            linearLayoutHealthAge.setBackgroundResource(R.drawable.shape_hra_age_gauge_green);
        } else if (healthAge <= age135) {
            linearLayoutHealthAge.setBackgroundResource(R.drawable.shape_hra_age_gauge_yellow);
        } else {
            linearLayoutHealthAge.setBackgroundResource(R.drawable.shape_hra_age_gauge_red);
        }
    }

    /**
     * Increments the gage for a cool bounce effect.
     */
    private void startIncrementingGage() {
        // DelayHelper moves the gauge toward the health age over time, starting from the value set
        // just before.
        int healthAge = displayResults.getHealthResultsResponseData().getUserMetrics().getAgeScore();
        DelayHelper.INSTANCE.incrementGageView5(healthAge, ageGage);
    }

    /**
     * Builds a vertical list whose adapter sections depend on the bottom display mode.
     */
    private void initRecyclerViewHRAResults() {
        try {
            recyclerViewHRAResults.setFocusable(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewHRAResults.setLayoutManager(layoutManager);
            recyclerViewHRAResults.setHasFixedSize(false);
            // Turning off nested scrolling lets the outer NestedScrollView scroll the list
            // together with the gauge.
            recyclerViewHRAResults.setNestedScrollingEnabled(false);

            switch (displayResults.getResultsDisplayBottom()) {
                case EmptyBiometricResults:
                case BiometricResults:
                    // Both biometric modes pass only the measurements; the habits, dimensions and
                    // conditions sections are null.
                    this.adapterHRAResults = new HRAResultsAdapterV3(this,
                            displayResults.getBiometricData().getMeasurements(),
                            null,
                            null,
                            null);

                    break;
                case FullResults:
                    // When the full results have no conditions object, no new adapter is built and
                    // the field keeps its earlier value.
                    if (displayResults.getHealthResultsResponseData().getConditions() != null) {
                        this.adapterHRAResults = new HRAResultsAdapterV3(this,
                                displayResults.getHealthResultsResponseData().getConditions().getBiometrics(),
                                displayResults.getHealthResultsResponseData().getConditions().getHabits(),
                                displayResults.getHealthResultsResponseData().getConditions().getDimensions(),
                                displayResults.getHealthResultsResponseData().getConditions().getConditions());
                    }
                    break;
                case None:
                    break;
            }
            recyclerViewHRAResults.setAdapter(adapterHRAResults);

        } catch (Exception e) {
            Timber.d("initRecyclerViewHRAResults error: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    boolean hasScrolledToRecycler = false;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so the view updates below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent basicEvent) {
        try {
            switch (basicEvent.getEventType()) {

                case EVENT_FOREGROUND_APP:

                    // When the app comes back to the foreground, the password dialog is shown if
                    // the helper reports that a password is required.
                    if (HraV3PasswordCheckDialog.Companion.requirePassword()) {
                        Timber.d("Check Password after app foregrounds");
                        HraV3PasswordCheckDialog hraV3PasswordCheckDialog = new HraV3PasswordCheckDialog();
                        hraV3PasswordCheckDialog.showPopUp(HraResultActivityV3.this);
                    } else {
                        Timber.d("Don't check Password after app foregrounds");
                    }
                    break;
                case EVENT_HRA_RESULTS_REFRESH:
                    // Until hasScrolledToRecycler is set, each refresh makes the list focusable
                    // again.
                    if (!hasScrolledToRecycler) {
                        recyclerViewHRAResults.setFocusable(true);
                    }
                    // Recomputes which items are visible and then redraws the list.
                    adapterHRAResults.updateVisibleObjects();
                    adapterHRAResults.notifyDataSetChanged();
                    break;
                case OnHraCheckFailure:
                    Timber.d("HRA Check Failure");
                    // A failed assessment check closes the screen.
                    finish();
                    break;
            }
        } catch (Exception e) {
            Timber.d("Exception in Home.onMessageEvent: " + e.getMessage());
        }
    }
}
