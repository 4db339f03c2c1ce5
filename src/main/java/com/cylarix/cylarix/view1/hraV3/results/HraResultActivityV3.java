/*
 * Shows the user's health-assessment results screen. Once the shared authentication result
 * arrives, it hands that result and the network service to HraV3Helper2, which calls back
 * display() or error() on this activity. display() stores the DisplayResults. It then picks a top
 * section, either an animated age gauge or a prompt to take the assessment, and a bottom section,
 * either a results list built by HRAResultsAdapterV3 or nothing. Separate one-shot observers on
 * the same authentication LiveData set the title, the prompt text and the app-bar button.
 * Main-thread bus events refresh the list, close the screen or ask for the password again.
 */
package com.cylarix.cylarix.view1.hraV3.results;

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
import com.cylarix.cylarix.view1.hraV3.HraV3Activity;
import com.cylarix.cylarix.view1.hraV3.HraV3Helper2;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.hra.HraV3PasswordCheckDialog;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Implements the listener interfaces of the results adapter and of HraV3Helper2, so both can call
 * back into this activity.
 */
public class HraResultActivityV3 extends BaseCylarixActivity implements HRAResultsAdapterV3.ResultsAdapterListenerInterface, HraV3Helper2.Listener {

    /**
     * Resolved lazily through Koin on the first getValue(); all three authentication observers
     * read this presenter's result LiveData.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    // Row one
    CylaRixService service;

    @BindView(com.hbb20.R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.layoutTakeHRA)
    LinearLayout layoutTakeHRA;
    @BindView(R.id.txtTakeHRA)
    TextView txtTakeHRA;
    @BindView(R.id.btnStart)
    Button btnStart;

    // Row two - Age guage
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

    // Row three - Adapter
    @BindView(R.id.recyclerViewHRAResults)
    public RecyclerView recyclerViewHRAResults;

    HRAResultsAdapterV3 adapterHRAResults;

    /**
     * Null until the helper calls display(), which is why openInfoDialog checks it before reading
     * metrics.
     */
    HraV3Helper2.DisplayResults displayResults;
    /**
     * Read by the refresh event: while false, a refresh makes the list focusable again after
     * initRecyclerViewHRAResults turned focus off.
     */
    boolean hasScrolledToRecycler = false;

    @Override
    public void openInfoDialog(HraConditionTpe type) {
        // The condition type is set directly as a field, while the user metrics travel in the
        // argument bundle wrapped with Parceler.
        HraResultInfoDialogV3 resultDialog = new HraResultInfoDialogV3();
        resultDialog.type = type;

        Bundle args = new Bundle();

        // Without loaded results the bundle stays empty and the dialog opens without metrics.
        if ((displayResults != null) && (displayResults.getHealthResultsResponseData() != null)) {

            args.putParcelable(HraResultInfoDialogV3.EXTRA_CALORIE_RECOMENDATION, Parcels.wrap(displayResults.getHealthResultsResponseData().getUserMetrics()));
        }

        resultDialog.setArguments(args);

        resultDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view1_activity_hra_result);
        // Binding must follow setContentView so the generated binding can find the views in the
        // inflated layout.
        ButterKnife.bind(this);

        initBase();

        try {
            service = FakeDaggerNetworking.getCylaRixService();

            // Both top sections start hidden, and displayResults later reveals at most one of
            // them.
            layoutAgeGauage.setVisibility(View.GONE);
            layoutTakeHRA.setVisibility(View.GONE);

            // Each of these three calls only registers an observer; the real work happens when the
            // authentication result arrives.
            getDisplayState();

            setHraName();

            setupAppBar();
        } catch (Exception e) {
            Timber.d("Error initializing: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Waits for the authentication result, then asks the helper which results to display.
     */
    private void getDisplayState() {
        // Observes with this activity as lifecycle owner, so callbacks arrive only while it is at
        // least started.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result result) {
                // A null value is ignored and the observer stays registered, waiting for a real
                // result.
                if (result == null) return;

                // Removing itself makes this a one-shot request, so a later change of the
                // authentication result does not call the helper again.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);
                // The helper reports back through display() or error() on this activity.
                HraV3Helper2.Companion.getBurgerAction(HraResultActivityV3.this, service, result);
            }
        });
    }

    @Override
    public void error(String errorMessage) {
        Timber.d("HraV3Helper2.Listener: " + errorMessage);
    }

    @Override
    public void display(HraV3Helper2.DisplayResults displayResults) {
        // A null result leaves the top sections hidden, as onCreate set them.
        if (displayResults == null) {
            Timber.d("HraResultActivityV3.display() - displayResults == null");
            return;
        }
        
        switch (displayResults.getResultsDisplayBottom()) {
            case BiometricResults:
                break;
            case EmptyBiometricResults:
                break;
            case FullResults:
                break;
            case None:
                break;
        }

        // Stored before displayResults() runs, because that method and its helpers read the field,
        // not the parameter.
        this.displayResults = displayResults;
        displayResults();
    }

    private void displayResults() {
        // The top and bottom choices are independent, so a take-assessment prompt can sit above a
        // biometric list.
        switch (displayResults.getResultsDisplayTop()) {
            case AgeGauge:
                initAgeGuage();
                break;
            case TakeHRA:
                layoutTakeHRA.setVisibility(View.VISIBLE);
                // Both this button and the app-bar button lead to showHRA, which also closes this
                // screen.
                btnStart.setOnClickListener(view -> showHRA());
                break;
        }

        // Three of the four cases share one list set-up, and initRecyclerViewHRAResults then picks
        // the adapter data for each case.
        switch (displayResults.getResultsDisplayBottom()) {
            case BiometricResults:
            case EmptyBiometricResults:
            case FullResults:
                initRecyclerViewHRAResults();
                break;
            case None:
                recyclerViewHRAResults.setVisibility(View.GONE);
                break;
        }
    }

    private void setupAppBar() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result result) {
                if (result == null) return;

                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                // The right app-bar button is changed only when the user's details enable the
                // assessment; otherwise it keeps its prior state.
                if (result.getData().getUser().getUserDetails().isHraEnabled() == true) {

                    btnAppBarRight.setImageResource(R.drawable.svg_hra_list_white);
                    btnAppBarRight.setVisibility(View.VISIBLE);

                    btnAppBarRight.setOnClickListener(view -> showHRA());
                }
            }
        });
    }

    /**
     * finish() removes this screen from the back stack, so going back from the assessment does not
     * return here.
     */
    private void showHRA() {
        Intent intent = new Intent(this, HraV3Activity.class);
        startActivity(intent);
        finish();
    }

    private void setHraName() {
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result result) {
                if (result == null) return;

                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                String hraName = result.getData().getEntity().getAssessmentName();

                // A name made only of whitespace falls back to the fixed title, which then also
                // fills the take-assessment prompt.
                if (hraName.trim().length() > 0) {
                    initBaseAppBar(hraName, AppBarStyle.showBackButton_LeftJustifyTitle);
                    txtTakeHRA.setText(getString(R.string.hra_result_screen_must_take_hra2, hraName));
                } else {
                    String name = "Health Profile";
                    initBaseAppBar(name, AppBarStyle.showBackButton_LeftJustifyTitle);
                    txtTakeHRA.setText(getString(R.string.hra_result_screen_must_take_hra2, name));
                }
            }
        });
    }

    /**
     * Display the age gauage
     */
    private void initAgeGuage() {
        // Don't display if not available
        if (displayResults.getHealthResultsResponseData() == null) {
            layoutAgeGauage.setVisibility(View.GONE);
            return;
        }

        layoutAgeGauage.setVisibility(View.VISIBLE);

        // The info icon opens the info dialog with the age-gauge type, which carries the user
        // metrics.
        imgInfoAgeGuage.setOnClickListener(view -> openInfoDialog(HraConditionTpe.infoAgeGuage));

        // Both ages come from the same user metrics, and the age score is shown as the health age.
        int actualAge = displayResults.getHealthResultsResponseData().getUserMetrics().getAge();
        int healthAge = displayResults.getHealthResultsResponseData().getUserMetrics().getAgeScore();

        // gaugeValue starts 15 below the actual age, five below the lowest label;
        // startIncrementingGage then hands the health age and this gauge to DelayHelper.
        ageGage.valid = true;
        // Start the gauage.
        ageGage.gaugeValue = actualAge - 15;

        // Configure gauage
        ageGage.label0 = actualAge - 10;
        // Labels step by five around the actual age: for age 40 they read 30, 35, 40, 45 and, at
        // the right end, 50.
        ageGage.label45 = actualAge - 5;
        ageGage.label90 = actualAge;
        ageGage.label135 = actualAge + 5;
        // The right-end label stretches to the health age only when that is more than ten over, so
        // age 40 with health age 55 gives 55 instead of 50.
        if (healthAge > actualAge + 10) {
            ageGage.label180 = healthAge;
        } else {
            ageGage.label180 = actualAge+10;
        }
        // invalidate() makes the view redraw with the new labels.
        ageGage.invalidate();

        startIncrementingGage();

        // Display data
        txtActualAge.setText(getString(R.string.view_pager_adapter_actual_age, actualAge));
        txtHealthAge.setText(getString(R.string.view_pager_adapter_health_age, healthAge));

        // Health age color
        if (healthAge <= actualAge) {
            // Green is for a health age at or below the actual age, yellow for up to five years
            // over and red beyond that; with age 40, a health age of 43 or 45 is yellow and 46 is
            // red.
            linearLayoutHealthAge.setBackgroundResource(R.drawable.shape_hra_age_gauge_green);
        } else if (healthAge <= (actualAge + 5)) {
            linearLayoutHealthAge.setBackgroundResource(R.drawable.shape_hra_age_gauge_yellow);
        } else {
            linearLayoutHealthAge.setBackgroundResource(R.drawable.shape_hra_age_gauge_red);
        }
    }

    private void startIncrementingGage() {
        // Reads the age score from displayResults again, so it depends on the response data that
        // initAgeGuage has already checked for null.
        int value = displayResults.getHealthResultsResponseData().getUserMetrics().getAgeScore();
        DelayHelper.INSTANCE.incrementGage(value, ageGage);
    }

    /**
     * Display the health results recycler view
     */
    private void initRecyclerViewHRAResults() {
        try {
            // Focus starts off here, and a refresh event can turn it back on.
            recyclerViewHRAResults.setFocusable(false);

            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerViewHRAResults.setLayoutManager(mLayoutManager);
            recyclerViewHRAResults.setHasFixedSize(false);
            // Nested scrolling is off so that scrolling is left to the outer NestedScrollView
            // holding the whole page.
            recyclerViewHRAResults.setNestedScrollingEnabled(false);

            // The biometric and empty-biometric cases list only the biometric measurements, while
            // full results pass the four condition groups in the order biometrics, habits,
            // dimensions, conditions.
            switch (displayResults.getResultsDisplayBottom()) {
                case BiometricResults:
                    adapterHRAResults = new HRAResultsAdapterV3(this, displayResults.getBiometricData().getMeasurements(), null, null,null);
                    break;
                case FullResults:
                    // With no condition groups, no new adapter is built, and the adapter the field
                    // already holds is attached.
                    if (displayResults.getHealthResultsResponseData().getConditions() != null) {
                        adapterHRAResults = new HRAResultsAdapterV3(this, displayResults.getHealthResultsResponseData().getConditions().getBiometrics(), displayResults.getHealthResultsResponseData().getConditions().getHabits(), displayResults.getHealthResultsResponseData().getConditions().getDimensions(), displayResults.getHealthResultsResponseData().getConditions().getConditions());
                    }
                    break;
                case EmptyBiometricResults:
                    adapterHRAResults = new HRAResultsAdapterV3(this, displayResults.getBiometricData().getMeasurements(), null, null,null);
                    break;
            }

            recyclerViewHRAResults.setAdapter(adapterHRAResults);
        } catch (Exception e) {
            // Exceptions, such as a missing data object for the chosen case, are logged, and the
            // list gets no new adapter.
            Timber.d("initRecyclerViewHRAResults error: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread because the handlers touch views, close the activity and show
     * dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        try {
            switch (event.getEventType()) {
                case OnHraCheckFailure:
                    Timber.d("HRA Check Failure");
                    finish();
                    break;

                case EVENT_HRA_RESULTS_REFRESH:
                    if (!hasScrolledToRecycler) {
                        recyclerViewHRAResults.setFocusable(true);
                    }
                    // Recomputes which rows the adapter shows, then redraws the whole list.
                    adapterHRAResults.updateVisibleObjects();
                    adapterHRAResults.notifyDataSetChanged();
                    break;

                case EVENT_FOREGROUND_APP:
                    // Security – if user foregrounds app (screen)
                    if (HraV3PasswordCheckDialog.Companion.requirePassword()) {
                        Timber.d("Check Password after app foregrounds");
                        new HraV3PasswordCheckDialog().showPopUp(this);
                    } else {
                        Timber.d("Don't check Password after app foregrounds");
                    }
                    break;
            }
        } catch (Exception e) {
            Timber.d("Exception in Home.onMessageEvent: " + e.getMessage());
        }
    }
}
