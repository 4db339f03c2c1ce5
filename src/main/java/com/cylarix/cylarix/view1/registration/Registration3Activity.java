/*
 * Shows the company's profile questions for the chosen role, validates the answers as they change
 * and submits the registration. onCreate reads the entity, language code and role from the intent
 * extras. It edits entity.profileItemAnswers for the role, then gives that list to
 * RegistrationQuestionAdapter. EventBus value-change events rerun validation, which enables or
 * disables Next. submitRegistration sends the entity and, on success, saves a trust token when the
 * server returns one and shows Registration4CheckEmailDialog.
 */
package com.cylarix.cylarix.view1.registration;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.checkEntity.Entity;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ValidationResult;
import com.cylarix.cylarix.network2.RegistrationResult;
import com.cylarix.cylarix.util2.SecurePreferencesKotlin;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;
import com.cylarix.cylarix.view1.registration.registrationQuestions.RegistrationQuestionAdapter;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class Registration3Activity extends BaseCylarixActivity {

    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.txtError) TextView txtError;

    public static final String EXTRA_ROLE = "EXTRA_ROLE";
    Entity entity;
    CylaRixService service;
    String languageCode = "en";
    /**
     * Set only for the "Employee" role and passed to the adapter.
     */
    boolean isEmployee = false;

    RegistrationQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = FakeDaggerNetworking.getCylaRixService();
        setContentView(R.layout.view1_activity_registration);
        ButterKnife.bind(this);
        initBase();
        initBaseAppBar(getString(R.string.registration_screen_title), AppBarStyle.showBackButton_LeftJustifyTitle);
        toolbar.setBackgroundColor(Color.parseColor("#5e86c4"));

        entity = Parcels.unwrap(getIntent().getParcelableExtra(Registration2SelectRoleDialog.EXTRA_ENTITY));
        languageCode = getIntent().getStringExtra(Registration2SelectRoleDialog.EXTRA_LANGUAGE_CODE);
        String value = getIntent().getStringExtra(EXTRA_ROLE);
        // A role matching no case leaves the answers unchanged and isEmployee false.
        switch (value) {
            case "Employee":
                isEmployee = true;

                // remove RelationshipWithPrimaryMember and PrimaryMemberEmail fields
                ProfileItemAnswer itemToRemove = null;
                // The match is removed after the loop ends, because removing an element while
                // iterating the list would throw ConcurrentModificationException. If several
                // answers share a field name, only the last one found is removed.
                for(ProfileItemAnswer a : entity.profileItemAnswers) {
                    if(a.fieldName.equals("RelationshipWithPrimaryMember")) {
                        itemToRemove = a;
                    }
                }
                if(itemToRemove != null) {
                    entity.profileItemAnswers.remove(itemToRemove);
                }
                // Reset so that the second search cannot remove the item found by the first.
                itemToRemove = null;
                for(ProfileItemAnswer a : entity.profileItemAnswers) {
                    if(a.fieldName.equals("PrimaryMemberEmail")) {
                        itemToRemove = a;
                    }
                }
                if(itemToRemove != null) {
                    entity.profileItemAnswers.remove(itemToRemove);
                }
                break;
            // Spouse and Dependent share this branch. The relationship answer becomes the role
            // string itself, for example "Spouse".
            case "Spouse":
            case "Dependent":
                // update value for RelationshipWithPrimaryMember
                for(ProfileItemAnswer a : entity.profileItemAnswers) {
                    if(a.fieldName.equals("RelationshipWithPrimaryMember")) {
                        a.userAnswer = value;
                    }
                }
                break;
        }

        // Runs after the role edits so the adapter is built on the edited list.
        initRecyclerView();

        btnNext.setOnClickListener(view -> submitRegistration());
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // Only the exact tag "es-419" shows the questions in Spanish; any other code shows
        // English.
        MultiLingualHelper.Language displayLanguage = languageCode.equals("es-419") ? MultiLingualHelper.Language.Spanish : MultiLingualHelper.Language.English;

        adapter = new RegistrationQuestionAdapter(RegistrationQuestionAdapter.Display.Registration, isEmployee, entity.profileItemAnswers, null, this, entity.id, displayLanguage);
        recyclerView.setAdapter(adapter);

        updateSubmitButton();
    }

    /**
     * Called once at setup and then on each EVENT_REGISTRATION_VALUE_CHANGED. txtError shows the
     * validation message when the result is invalid, and is cleared when it is valid.
     */
    private void updateSubmitButton() {
        ValidationResult result = adapter.validate();
        if(result.valid) {
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
            txtError.setText("");
        }
        else {
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, false);
            txtError.setText(result.validationMessage);
        }
    }

    private void submitRegistration() {
        // Disabled while the request is in flight; both callbacks re-enable it.
        ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, false);
        service.registerUser(entity, languageCode).enqueue(new Callback<RegistrationResult>() {
            @Override
            public void onResponse(Call<RegistrationResult> call, Response<RegistrationResult> response) {
                ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
                // On a 500 response the error body is read as JSON. For example,
                // {"message":"Invalid","errors":["Email taken"]} gives "Invalid Email taken". If
                // "errors" is missing, the exception leaves just "Invalid". A body that cannot be
                // parsed leaves "". Any other status gives "Unexpected error".
                if(response == null || response.body() == null) {
                    String message = "";
                    if(response.code() == 500) {
                        try {
                            JSONObject errorJson = new JSONObject(response.errorBody().string());
                            message = errorJson.getString("message");
                            message += (" " + errorJson.getJSONArray("errors").get(0).toString());
                        }
                        catch (Exception e) {
                            Timber.d("Error: " + e.getMessage());
                        }
                    }
                    else {
                        message = "Unexpected error";
                    }
                    Snackbar.make(btnNext,
                            getString(R.string.general_error_with_detail, message),
                            Snackbar.LENGTH_LONG).show();
                    return;
                }

                if(response.body() != null) {
                    // The trust token is saved only when both the device id and the user id hash
                    // are present, keyed by the Email answer.
                    if (response.body().getTrustDeviceId() != null &&
                            response.body().getUserIdHash() != null) {
                        String userName = getEmail();
                        String userIdHash = response.body().getUserIdHash();
                        String deviceID = response.body().getTrustDeviceId();
                        SecurePreferencesKotlin.INSTANCE.setTrustToken(userName,userIdHash,deviceID);
                    }
                    Registration4CheckEmailDialog dialog = new Registration4CheckEmailDialog();
                    // Must be set before show(), because the dialog reads languageCode once when
                    // it builds its view.
                    dialog.languageCode = languageCode;
                    dialog.show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onFailure(Call<RegistrationResult> call, Throwable t) {
                ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
                // Network failures show only the generic error, with no detail.
                Snackbar.make(btnNext,
                        getString(R.string.general_error),
                        Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the first "Email" answer, or null when no such field exists.
     */
    private String getEmail() {
        for(ProfileItemAnswer a : entity.profileItemAnswers) {
            if(a.fieldName.equals("Email")) {
                return a.userAnswer;
            }
        }
        return null;
    }

    /**
     * Delivered on the main thread so the view updates are allowed. Exceptions are caught and
     * logged, so a failing validation does not crash the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent basicEvent) {
        try {
            if (basicEvent.getEventType() == EventType.EVENT_REGISTRATION_VALUE_CHANGED) {
                updateSubmitButton();
            }
        } catch (Exception e) {
            Timber.d("EventBus error: " + e.getMessage());
        }
    }
}
