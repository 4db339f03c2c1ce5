/*
 * setProgram must be called first, because onCreateDialog reads the program's name, owner id and
 * challenge id. onCreateDialog builds the dialog once, binds the views, and wires each button to a
 * service call that is handed to answer. answer disables both buttons while the call runs. On a
 * successful response it flags HomeRefreshHelper, posts a program-detail refresh event on EventBus
 * and dismisses the dialog; otherwise it re-enables the buttons so the user can answer again.
 */
package com.cylarix.cylarix.view1.program.peer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks an invited user to accept or decline a peer-to-peer challenge. Either answer is sent to the
 * server, then the program detail reloads.
 */
public class JoinPeerToPeerDialog extends BaseCylarixDialogFragment {

    @BindView(R.id.txtPeerToPeerJoin) TextView txtPeerToPeerJoin;
    @BindView(R.id.btnAccept) Button btnAccept;
    @BindView(R.id.btnDecline) Button btnDecline;

    V3Program program;
    CylaRixService service;

    public void setProgram(V3Program program) {
        this.program = program;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only while mDialog is null; later calls return the same instance
        // with its bindings and listeners already in place.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_join_peer_to_peer);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding runs before the text and listeners are set, since the view fields stay null
            // until then.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();
            txtPeerToPeerJoin.setText(getString(R.string.join_p2p_dialog_description, program.name));
            btnAccept.setOnClickListener(v -> answer(service.peerToPeerAccept(program.ownerId, program.challengeId)));
            btnDecline.setOnClickListener(v -> answer(service.peerToPeerDecline(program.ownerId, program.challengeId)));

            updateWidth();
        }

        return mDialog;
    }

    private void answer(Call<Object> call) {
        // Disabling both buttons keeps a second accept or decline from being sent while this one
        // is pending.
        btnAccept.setEnabled(false);
        btnDecline.setEnabled(false);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (!response.isSuccessful()) {
                    btnAccept.setEnabled(true);
                    btnDecline.setEnabled(true);
                    return;
                }
                HomeRefreshHelper.INSTANCE.setIsDirty();
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL));
                // dismissAllowingStateLoss lets the dismiss go through even if the host's state
                // was saved while the request was running.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                btnAccept.setEnabled(true);
                btnDecline.setEnabled(true);
            }
        });
    }
}
