/*
 * Lets the user pick event sessions and saves all changes as one register request. onCreate
 * unwraps the program passed by EventHelperV3.showEventSignUp and first loads the unexploded
 * sessions, which fill the location and description. Event_Multiple builds its list from that body
 * alone. Other types then load the exploded sessions and build the list from both, so the second
 * request always follows the first. Challenge_HealthScreening programs address every request by
 * associatedEventId, others by challengeId. Save walks the sessions and sends Register or
 * Unregister for each changed one. The screen closes on success, or at once when nothing changed.
 */
package com.cylarix.cylarix.view1.program.events;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.events.Day;
import com.cylarix.cylarix.network1.events.GetSessionExplodedBody;
import com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody;
import com.cylarix.cylarix.network1.events.Session2;
import com.cylarix.cylarix.network1.events.TimeSlot;
import com.cylarix.cylarix.network1.registerEvent.RegisterEventBody;
import com.cylarix.cylarix.network1.registerEvent.SessionAction;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession;
import com.cylarix.cylarix.view1.BaseCylarixActivity;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class EventSignUpActivityV3 extends BaseCylarixActivity {
    @BindView(R.id.txtEventName) public TextView txtEventName;
    @BindView(R.id.txtLocationName) public TextView txtLocationName;
    @BindView(R.id.txtLocationAddress) public TextView txtLocationAddress;
    @BindView(R.id.linearLayoutDescription) public LinearLayout linearLayoutDescription;
    @BindView(R.id.webViewDescription) public WebView  webViewDescription;
    @BindView(R.id.imgExpand) public ImageView imgExpand;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView((R.id.btnCancel)) Button btnCancel;
    @BindView((R.id.btnSave)) Button btnSave;

    V3Program challenge;
    ArrayList<V3RegisteredSession> events;

    /**
     * Stays null until the session responses arrive; the event-bus handler and save run inside try
     * blocks that log any exception.
     */
    EventSessionJoinAdapterV3   adapter;

    CylaRixService service;

    /**
     * Set by the response callbacks; the exploded body stays null for Event_Multiple.
     */
    GetSessionUnexplodedBody getSessionUnexplodedBody = null;
    GetSessionExplodedBody getSessionExplodedBody = null;

    /**
     * The description starts shown, so the first tap on imgExpand hides it.
     */
    private boolean descriptionIsOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.service = FakeDaggerNetworking.getCylaRixService();

        setContentView(R.layout.view1_activity_event_signup);
        ButterKnife.bind(this);

        initBase();
        initBaseAppBar("", AppBarStyle.none);
        this.challenge = (V3Program) Parcels.unwrap(this.getIntent().getParcelableExtra("EXTRA_PROGRAM"));

        txtEventName.setText(challenge.name);
        // Location fields stay blank until the unexploded response fills them.
        txtLocationName.setText("");
        txtLocationAddress.setText("");
        imgExpand.setOnClickListener(view -> toggleDescription());

        // Both program kinds start with the unexploded request; the split by type happens in its
        // callback.
        if (challenge.getTypeEnum() == V3Program.TypeEnum.Event_Multiple) {
            getSessionsUnexploded();
        } else {
            getSessionsUnexploded();
        }

        btnCancel.setOnClickListener(view -> finish());
        ButtonHelper.styleButton(btnCancel, ButtonHelper.ButtonType.GreyBackground, true);

        btnSave.setOnClickListener(view -> save());
        ButtonHelper.styleButton(btnSave, ButtonHelper.ButtonType.BlueBackground, true);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);

        if (challenge.getTypeEnum() == V3Program.TypeEnum.Event_Multiple) {
            adapter = new EventSessionJoinAdapterV3(challenge, this.getSessionUnexplodedBody);
        } else {
            // This adapter also takes IsLimitToOneSessionRegistration from the unexploded body, so
            // this path needs both responses stored.
            adapter = new EventSessionJoinAdapterV3(challenge, this.getSessionExplodedBody, getSessionUnexplodedBody.data.IsLimitToOneSessionRegistration);
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Wraps the HTML in a body with black text on a grey background, e.g. "<p>Hi</p>" becomes the
     * same paragraph inside that styled body tag.
     */
    private String tweakDescription(String description) {
        return  "<body style=\"color:black;"+
                "background-color: #757575\">"+description+"</body>";
    }


    /**
     * When open, it hides the WebView and shows expand_less; when closed, it shows the WebView
     * again with expand_more; the flag flips after either case.
     */
    private void toggleDescription() {
        if (this.descriptionIsOpen) {
            this.webViewDescription.setVisibility(View.GONE);
            this.imgExpand.setImageResource(R.drawable.svg_expand_less_black);
        } else {
            this.webViewDescription.setVisibility(View.VISIBLE);
            this.imgExpand.setImageResource(R.drawable.svg_expand_more_black);
        }

        this.descriptionIsOpen = !this.descriptionIsOpen;
    }


    /**
     * On EVENT_TOGGLE_SESSIONS the adapter rebuilds its rows and the whole list is redrawn on the
     * main thread. If the event arrives before the adapter exists, the exception is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicEvent event) {
        try {
            if (event.getEventType() == EventType.EVENT_TOGGLE_SESSIONS) {
                adapter.updateObjects();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Timber.d("EventBus error: " + ex.getMessage());
        }
    }



    protected void getSessionsUnexploded() {
        // Uses the same id choice as the exploded request and the save, so all three address one
        // event.
        String challengeID = challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_HealthScreening
                            ? challenge.associatedEventId
                            : challenge.challengeId;

        Call<GetSessionUnexplodedBody> call = service.getSessionsUnexploded(challengeID);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetSessionUnexplodedBody>(call) {
            @Override
            public void onResponse(@NonNull Call<GetSessionUnexplodedBody> call, @NonNull Response<GetSessionUnexplodedBody> rawResponse) {
                // A response without a body is passed to the base class's onErrorResponse with its
                // status code, and nothing on screen is filled in.
                if (rawResponse.body() == null) {
                    EventSignUpActivityV3.this.onErrorResponse(rawResponse.code());
                    return;
                }

                getSessionUnexplodedBody = rawResponse.body();

                txtLocationName.setText(getSessionUnexplodedBody.data.locationName);
                txtLocationAddress.setText(getSessionUnexplodedBody.data.locationAddressCityStateZip);

                String htmlData = tweakDescription(getSessionUnexplodedBody.data.description);
                webViewDescription.loadDataWithBaseURL("", htmlData, "text/html", "UTF-8", "");

                // Event_Multiple needs only this body, so its list is built now; other types wait
                // for the exploded sessions.
                if (challenge.getTypeEnum() == V3Program.TypeEnum.Event_Multiple) {
                    initRecyclerView();
                }

                if (challenge.getTypeEnum() != V3Program.TypeEnum.Event_Multiple) {
                    getSessionsExploded();
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetSessionUnexplodedBody> call, @NonNull Throwable t) {
                // A network failure only shows a snackbar; the location and list stay empty.
                Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    protected void getSessionsExploded() {
        final String challengeID = challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_HealthScreening
                            ? challenge.associatedEventId
                            : challenge.challengeId;

        Call<GetSessionExplodedBody> call = service.getSessionsExploded(challengeID);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<GetSessionExplodedBody>(call) {
            @Override
            public void onResponse(@NonNull Call<GetSessionExplodedBody> call, @NonNull Response<GetSessionExplodedBody> rawResponse) {
                if (rawResponse.body() == null) {
                    EventSignUpActivityV3.this.onErrorResponse(rawResponse.code());
                    return;
                }

                getSessionExplodedBody = rawResponse.body();
                // Runs only after the unexploded body is stored, which initRecyclerView reads for
                // the one-session limit.
                initRecyclerView();
            }

            @Override
            public void onFailure(@NonNull Call<GetSessionExplodedBody> call, @NonNull Throwable t) {
                Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
            }
        });
    }


    private void save() {
        try {
            String challengeID = challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_HealthScreening
                    ? challenge.associatedEventId
                    : challenge.challengeId;

            // Only sessions whose isDirty reports a change are sent. Selected becomes Register,
            // Available becomes Unregister, and any other status adds nothing.
            ArrayList<SessionAction> sessionActionItems = new ArrayList<>();

            if (challenge.getTypeEnum() == V3Program.TypeEnum.Event_Multiple) {
                if (this.adapter.getSessionUnexplodedBody != null) {
                    // For Event_Multiple the sessions come from the adapter's unexploded body.
                    // Other types walk every day and time slot of the exploded body, including
                    // days collapsed in the list.
                    for (Session2 session : adapter.getSessionUnexplodedBody.data.sessions) {
                        if (session.isDirty()) {
                            if (session.currentStatus == Session2.SessionStatus.Selected) {
                                sessionActionItems.add(new SessionAction(session.sessionIdStartDateTime, "Register"));
                            }
                            if (session.currentStatus == Session2.SessionStatus.Available) {
                                sessionActionItems.add(new SessionAction(session.sessionIdStartDateTime, "Unregister"));
                            }
                        }
                    }
                }
            } else {
                if (this.getSessionExplodedBody != null) {
                    for (Day day : getSessionExplodedBody.data.days) {
                        for (TimeSlot timeSlot : day.timeSlots) {
                            for (Session2 session : timeSlot.sessions) {
                                if (session.isDirty()) {
                                    if (session.currentStatus == Session2.SessionStatus.Selected) {
                                        sessionActionItems.add(new SessionAction(session.sessionIdStartDateTime, "Register"));
                                    }
                                    if (session.currentStatus == Session2.SessionStatus.Available) {
                                        sessionActionItems.add(new SessionAction(session.sessionIdStartDateTime, "Unregister"));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // No changes means no request; the screen just closes.
            if (sessionActionItems.size() == 0) {
                finish();
                return;
            }

            // All actions go in one request. Example: one newly picked and one cleared session
            // send two actions, "Register" and "Unregister", under the same id.
            RegisterEventBody registerEventBody = new RegisterEventBody(challengeID, sessionActionItems);
            Call<Object> call = service.registerEvent(registerEventBody);
            RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> rawResponse) {
                    // A missing body reports the status code, shows the general error and keeps
                    // the screen open; only a response with a body closes it.
                    if (rawResponse.body() == null){
                        EventSignUpActivityV3.this.onErrorResponse(rawResponse.code());
                        Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    finish();
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    Snackbar.make(toolbar, getString(R.string.general_error), Snackbar.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            // Any exception while collecting or sending actions ends here; it is logged and the
            // screen stays open.
            Timber.d("Error saving event sign up: " + ex.getMessage());
        }
    }
}
