/*
 * Shows a full-screen, transparent dialog listing a program's groups in a RecyclerView, dismissed
 * by a tap on the background. The list waits for the authentication presenter's result: the first
 * non-null AuthenticateV3Result builds a SimpleGroupListAdapter from the program's groups, the
 * service, the program and that result. The dialog stays registered with the EventBus while it
 * exists and closes itself when EVENT_GROUP_CHOSEN arrives, the event CreateGroupDialog posts
 * after a group is confirmed.
 */
package com.cylarix.cylarix.view1.program.group;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class SimpleGroupChooserDialogV3 extends BaseCylarixDialogFragment {
    public V3Program program;

    /**
     * Resolved from Koin on the first getValue, which happens in initSimpleRecyclerView.
     */
    public Lazy<AuthenticationPresenter> authenticationPresenter = KoinJavaComponent.inject(AuthenticationPresenter.class);

    CylaRixService service;
    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    SimpleGroupListAdapter simpleGroupListAdapter;

    // ----------------
    // Lifecycle
    // ----------------

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseTransparent);
            mDialog.setContentView(R.layout.view1_dialog_simple_group_chooser);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            // Registered inside the mDialog null check and unregistered in onDismiss, so each
            // built dialog registers once; EventBus rejects a second registration of the same
            // subscriber.
            EventBus.getDefault().register(this);

            updateWidthCustom();

            background.setOnClickListener((view) -> {mDialog.dismiss();});

            initSimpleRecyclerView();
        }
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        mDialog = null;
        EventBus.getDefault().unregister(this);
        System.gc(); // Force a garbage collection now
    }

    /**
     * Copies the current window attributes and overrides only width and height to MATCH_PARENT, so
     * the dialog fills the screen while other window settings are kept.
     */
    private void updateWidthCustom() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();

        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    void initSimpleRecyclerView() {
        // An anonymous Observer is used rather than a lambda so that this inside onChanged is the
        // observer itself, which removeObserver needs; the fragment serves as the lifecycle owner.
        authenticationPresenter.getValue().getAuthenticateResult().observe(this, new Observer<AuthenticateV3Result>() {
            @Override
            public void onChanged(AuthenticateV3Result authenticateResult) {
                if (authenticateResult != null) {
                    // Removing itself on the first non-null result makes the list build once;
                    // later authentication updates do not rebuild it.
                    authenticationPresenter.getValue().getAuthenticateResult().removeObserver(this);

                    // With no program or null programGroups no adapter is set and the list stays
                    // empty.
                    if(program != null && program.detail.programGroups != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setFocusable(false);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(new SimpleGroupListAdapter(program.detail.programGroups, service, program, authenticateResult));
                    }
                }
            }
        });
    }

    // -------------
    // EventBus
    // -------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final BasicEvent basicEvent) {
        try {
            // Other event types are ignored; any exception while dismissing is logged rather than
            // rethrown.
            if (basicEvent.getEventType() == EventType.EVENT_GROUP_CHOSEN) {
                dismiss();
            }
        } catch (Exception ex) {
            Timber.d("EventBus error: " + ex.getMessage());
        }
    }
}
