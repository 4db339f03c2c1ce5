/*
 * Collects a new user's unit preferences, height, weight and mobile number, then sends them as a
 * first-login request. onCreate binds the views and reads the entity id and wellness flag from the
 * intent. It makes the four unit fields open single-choice pickers, shows the almost-there dialog,
 * and sets the phone disclaimer from the first non-null authentication result. Each tap on Next
 * runs submit(), which waits for an authentication result to get the user id and email, builds the
 * request from the field texts and posts it. On success it stores the units in the presenter,
 * opens the notification screen or the bottom navigation screen, and finishes.
 */
package com.cylarix.cylarix.view1.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.hbb20.CountryCodePicker;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.firstLogin.FirstLoginRequest;
import com.cylarix.cylarix.network1.firstLogin.FirstLoginResponse;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.ProgramNotifications;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.notifications2.GenericNotification;
import com.cylarix.cylarix.view1.notifications2.GenericNotificationActivity;
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class Registration6FirstTimeLoginActivity extends BaseCylarixActivity {

    @BindView(R.id.txtHeightUnit)
    EditText txtHeightUnit;

    @BindView(R.id.txtWeightUnit)
    EditText txtWeightUnit;

    @BindView(R.id.txtLengthUnit)
    EditText txtLengthUnit;

    @BindView(R.id.txtDistanceUnit)
    EditText txtDistanceUnit;

    @BindView(R.id.txtHeightFeet)
    EditText txtHeightFeet;

    @BindView(R.id.txtHeightInches)
    EditText txtHeightInches;

    @BindView(R.id.txtHeightCentimeters)
    EditText txtHeightCentimeters;

    @BindView(R.id.txtWeight)
    EditText txtWeight;

    @BindView(R.id.ccp)
    CountryCodePicker ccp;

    @BindView(R.id.txtMobileNumber)
    EditText txtMobileNumber;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.txtPhoneDisclaimer)
    TextView txtPhoneDisclaimer;

    /**
     * Intent extra keys read in onCreate; a missing wellness flag defaults to false, and a missing
     * entity id leaves entityId null.
     */
    public static final String EXTRA_SHOW_WELLNESS_NOTIFICATION = "EXTRA_SHOW_WELLNESS_NOTIFICATION";
    public static final String EXTRA_ENTITY_ID = "EXTRA_ENTITY_ID";
    /**
     * Set in onCreate; entityId is sent both as a call argument and inside the request body.
     */
    CylaRixService service;
    String entityId;
    boolean showWellnessNotification = false;

    /**
     * Koin resolves the presenter on the first getValue() and the Lazy then returns that same
     * instance, so both observers and the later unit update all use one presenter.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it.
        setContentView(R.layout.view1_activity_first_time_login);
        ButterKnife.bind(this);
        initBase();
        initBaseAppBar(getString(R.string.general_register),
                AppBarStyle.showBackButton_LeftJustifyTitle);

        service = FakeDaggerNetworking.getCylaRixService();

        // toolbar is inherited from the base activity and is styled only after initBaseAppBar has
        // set it up.
        toolbar.setBackgroundColor(Color.parseColor("#5e86c4"));

        entityId = getIntent().getStringExtra(EXTRA_ENTITY_ID);
        showWellnessNotification = getIntent().getBooleanExtra(EXTRA_SHOW_WELLNESS_NOTIFICATION, false);

        initUnitPreferences();

        initMeasurements();

        // Each field's background drawable is tinted with the toolbar's color; SRC_ATOP keeps the
        // drawable's shape and replaces only its color.
        txtHeightUnit.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtWeightUnit.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtLengthUnit.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtDistanceUnit.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtHeightFeet.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtHeightInches.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtHeightCentimeters.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtWeight.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);
        txtMobileNumber.getBackground().setColorFilter(Color.parseColor("#5e86c4"), PorterDuff.Mode.SRC_ATOP);

        ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.Branding, true);
        // Every tap calls submit(), which registers a new one-shot observer, so the submitted and
        // pending flags are what stop duplicate requests.
        btnNext.setOnClickListener(v -> submit());

        // A new instance is shown on every onCreate, including when the activity is recreated.
        new Registration5AlmostThereDialog().show(getSupportFragmentManager(), "");

        txtMobileNumber.setHint(getString(R.string.first_time_login_screen_mobile_phone_number));
        // "+1" matches the US preselection below. On each country change the whole text is
        // replaced by the new code, for example "+44", which drops any digits already typed, and
        // the cursor is moved to the end.
        txtMobileNumber.setText("+1");
        ccp.setCountryForNameCode("US");
        ccp.setOnCountryChangeListener(() -> {
            txtMobileNumber.setText(ccp.getSelectedCountryCodeWithPlus());
            txtMobileNumber.setSelection(txtMobileNumber.getText().length());
        });

        // Null values return before removeObserver, so the observer stays registered until the
        // first non-null result. After that it detaches, and later results leave the disclaimer
        // unchanged.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {

            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                if (authenticateResult == null)
                    return;

                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                // The entity's text-tool flag decides which of the two disclaimer strings is
                // shown.
                txtPhoneDisclaimer.setText(getText(authenticateResult.getData().getEntity().isTextToolEnabled() ? R.string.first_time_login_screen_text_tool_phone : R.string.user_screen_sms_warning));
            }
        });
    }

    /**
     * Set only after a response with a body arrives and never cleared, so any observer delivery
     * after that sends nothing.
     */
    private boolean submitted = false;

    /**
     * True while a first-login request is in flight, so further taps send nothing until it ends.
     */
    private boolean pending = false;

    /**
     * Opens a single-choice picker for height units. There is no confirm button: a tap writes the
     * choice into txtHeightUnit and closes the dialog. submit() compares that text with
     * "Feet/Inches", so the strings here and there must match exactly.
     */
    public void showHeightDialog() {

        String[] choices = {"Feet/Inches", "Centimeters"};

        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.first_time_login_screen_height_units));

        int checked = 0;

        // Preselection follows the current text: "Centimeters" checks index 1; anything else,
        // including empty text, checks index 0.
        if (txtHeightUnit.getText().toString().equals("Centimeters"))
            checked = 1;

        dlg.setSingleChoiceItems(choices, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int itemIndex) {
                String selectedItem = choices[itemIndex];
                txtHeightUnit.setText(selectedItem);
                // Only one height input stays visible: the centimeters field, or the feet and
                // inches pair.
                if (selectedItem.equals("Centimeters")) {
                    txtHeightFeet.setVisibility(View.GONE);
                    txtHeightInches.setVisibility(View.GONE);
                    txtHeightCentimeters.setVisibility(View.VISIBLE);
                } else {
                    txtHeightFeet.setVisibility(View.VISIBLE);
                    txtHeightInches.setVisibility(View.VISIBLE);
                    txtHeightCentimeters.setVisibility(View.GONE);
                }

                dialogInterface.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Same picker pattern for weight. Only the hint on txtWeight changes; a number already typed
     * is not converted.
     */
    public void showWeightDialog() {

        String[] choices = {"Pounds", "Kilograms"};

        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.first_time_login_screen_weight_units));

        int checked = 0;

        if (txtWeightUnit.getText().toString().equals("Kilograms"))
            checked = 1;

        dlg.setSingleChoiceItems(choices, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int itemIndex) {
                String selectedItem = choices[itemIndex];
                txtWeightUnit.setText(selectedItem);

                if (selectedItem.equals("Kilograms")) {
                    txtWeight.setHint("Kilograms");
                } else {
                    txtWeight.setHint("Pounds");
                }

                dialogInterface.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * Length and distance pickers only store the chosen text, which submit() sends unchanged as
     * the unit value.
     */
    public void showLengthDialog() {

        String[] choices = {"Inches", "Centimeters"};

        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.first_time_login_screen_length_units));

        int checked = 0;

        if (txtLengthUnit.getText().toString().equals("Centimeters"))
            checked = 1;

        dlg.setSingleChoiceItems(choices, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int itemIndex) {
                String selectedItem = choices[itemIndex];
                txtLengthUnit.setText(selectedItem);
                dialogInterface.dismiss();
            }
        });

        dlg.show();
    }

    public void showDistanceDialog() {

        String[] choices = {"Miles", "Kilometers"};

        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle(getString(R.string.first_time_login_screen_distance_units));

        int checked = 0;

        if (txtDistanceUnit.getText().toString().equals("Kilometers"))
            checked = 1;

        dlg.setSingleChoiceItems(choices, checked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int itemIndex) {
                String selectedItem = choices[itemIndex];
                txtDistanceUnit.setText(selectedItem);
                dialogInterface.dismiss();
            }
        });

        dlg.show();
    }

    /**
     * TYPE_NULL keeps the soft keyboard from opening, so the four fields act as pickers. Both a
     * click and gaining focus open the dialog, so moving focus into a field also shows its picker.
     */
    private void initUnitPreferences() {
        txtHeightUnit.setInputType(InputType.TYPE_NULL);
        txtHeightUnit.setOnClickListener(v -> {
            showHeightDialog();
        });
        txtHeightUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showHeightDialog();
        });

        txtWeightUnit.setInputType(InputType.TYPE_NULL);
        txtWeightUnit.setOnClickListener(v -> {
            showWeightDialog();
        });
        txtWeightUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showWeightDialog();
        });

        txtLengthUnit.setInputType(InputType.TYPE_NULL);
        txtLengthUnit.setOnClickListener(v -> {
            showLengthDialog();
        });
        txtLengthUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showLengthDialog();
        });

        txtDistanceUnit.setInputType(InputType.TYPE_NULL);
        txtDistanceUnit.setOnClickListener(v -> {
            showDistanceDialog();
        });
        txtDistanceUnit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showDistanceDialog();
        });

    }

    /**
     * The weight hint starts as "Pounds" to match the weight picker's default index 0.
     */
    private void initMeasurements() {
        txtHeightFeet.setHint("Feet");
        txtHeightInches.setHint("Inches");
        txtHeightCentimeters.setHint("Centimeters");
        txtWeight.setHint("Pounds");
    }

    /**
     * LiveData hands the new observer the current value at once when one is set and the activity
     * is active; otherwise it waits for the next value.
     */
    private void submit() {

        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {

            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {

                // The observer removes itself before any check, so each tap handles at most one
                // delivered result.
                authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                if (submitted || pending)
                    return;

                // With no result nothing is sent and no flag changes, so another tap can try
                // again.
                if (authenticateResult == null) {
                    Timber.d("Received Null");

                } else {
                    String userId = authenticateResult.getData().getUser().getId();
                    String email = authenticateResult.getData().getUser().getEmail();

                    String heightUnits;
                    String weightUnits = txtWeightUnit.getText().toString();
                    String lengthUnits = txtLengthUnit.getText().toString();
                    String distanceUnits = txtDistanceUnit.getText().toString();

                    String height = "";
                    String inches = "";

                    // Feet go in the height field; otherwise the height is in centimeters
                    if (txtHeightUnit.getText().toString().equals("Feet/Inches")) {
                        heightUnits = "FeetInches";
                        height = txtHeightFeet.getText().toString();
                        inches = txtHeightInches.getText().toString();

                    } else {
                        heightUnits = "Centimeters";
                        height = txtHeightCentimeters.getText().toString();
                    }

                    String weight = txtWeight.getText().toString();
                    String phoneNumber = txtMobileNumber.getText().toString();

                    // Shorter input holds no more than the country code
                    if (phoneNumber.length() < 5) {
                        phoneNumber = "";
                    }

                    FirstLoginRequest request = new FirstLoginRequest(entityId, userId, email, heightUnits, weightUnits, lengthUnits, distanceUnits, height, inches, weight, phoneNumber);
                    // pending is raised before the call is queued. Both failure paths clear it,
                    // but success does not, because the activity finishes.
                    pending = true;
                    // Retrofit's enqueue runs the call off the main thread and delivers these
                    // callbacks on the Android main thread, where the views and flags are used.
                    service.firstTimeLogin(entityId, userId, request).enqueue(new Callback<FirstLoginResponse>() {
                        @Override
                        public void onResponse(Call<FirstLoginResponse> call, Response<FirstLoginResponse> response) {

                            // Only a response with a body counts as success; error statuses carry
                            // no body and fall through to the message handling below.
                            if (response != null && response.body() != null) {
                                submitted = true;

                                // The presenter takes the units in the order weight, distance,
                                // length, height, which differs from the request's order.
                                authenticationPresenter.getValue().updateUnitPreferences(weightUnits, distanceUnits, lengthUnits, heightUnits);

                                if (showWellnessNotification) {
                                    Intent intent = new Intent(Registration6FirstTimeLoginActivity.this, GenericNotificationActivity.class);
                                    Bundle bundleForIntent = new Bundle();
                                    List<GenericNotification> notifications = new ArrayList<GenericNotification>();
                                    for (ProgramNotifications notification : authenticateResult.getData().getUser().getProgramNotifications()) {
                                        // The third argument is the negation of
                                        // canProceedWithoutAccept, so it is true for notifications
                                        // that must be accepted before going on.
                                        notifications.add(new GenericNotification(notification.getProgramNotificationId(), notification.getContent(), !notification.getCanProceedWithoutAccept()));
                                    }
                                    // The list is wrapped with Parceler under
                                    // "EXTRA_NOTIFICATIONS" for the notification screen to read.
                                    bundleForIntent.putParcelable("EXTRA_NOTIFICATIONS", Parcels.wrap(notifications));
                                    intent.putExtras(bundleForIntent);

                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(Registration6FirstTimeLoginActivity.this, BottomNavActivity.class);
                                    startActivity(intent);
                                }
                                // Finishing removes this screen, so Back from the next screen does
                                // not return here.
                                finish();
                                return;
                            }

                            String message = "";
                            // Only status 500 is parsed, as JSON with "message" and an "errors"
                            // array. For example {"message":"Bad","errors":["x"]} gives "Bad x".
                            // If "errors" is missing, the message alone is kept; if parsing fails
                            // earlier, the message stays empty.
                            if (response.code() == 500) {
                                JSONObject jObjError;
                                try {
                                    jObjError = new JSONObject(response.errorBody().string());

                                    message = jObjError.getString("message");
                                    message = message + " " + jObjError.getJSONArray("errors").get(0).toString();
                                } catch (Exception e) {
                                    Timber.d("Error: " + e.getMessage());
                                }
                            } else {
                                message = "Unexpected error";
                            }

                            // Clearing pending lets the user correct the fields and tap Next
                            // again.
                            pending = false;
                            Snackbar.make(btnNext, getString(R.string.general_error) + ": " + message, Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(Call<FirstLoginResponse> call, Throwable t) {
                            // Network or conversion failures show only the generic error text,
                            // with no detail.
                            pending = false;
                            Snackbar.make(btnNext, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }
}
