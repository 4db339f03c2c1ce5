/*
 * Confirmation dialog for leaving a program. The Leave button hands the decision to listener when
 * one is set, and otherwise posts EVENT_V3_PROGRAM_QUIT_CONFIRMED on the default EventBus; either
 * way the dialog is then dismissed. isEvent picks event wording or challenge wording, and must be
 * set before the dialog is created because the texts are written only once.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;

public class QuitChallengeDialog extends BaseCylarixDialogFragment {
    @BindView(R.id.txtQuit1)
    TextView txtQuit1;
    @BindView(R.id.txtQuit2)
    TextView txtQuit2;
    @BindView(R.id.btnLeave)
    Button btnLeave;
    @BindView(R.id.btnStay)
    Button btnStay;
    /**
     * Read only while the dialog is first built; changing it later has no effect on a built
     * dialog.
     */
    public boolean isEvent = false;

    public interface QuitChallengeDialogListener {
        void quitChallenge();
    }

    public QuitChallengeDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mDialog is built on the first call only, so later calls return the same dialog with the
        // wording and handlers it was first given.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_quit_challenge);
            mDialog.setCanceledOnTouchOutside(true);

            mDialog.getWindow()
                    .setGravity(Gravity.CENTER);

            // Binding must come before the listeners and texts are set, because the view fields
            // are null until bound.
            ButterKnife.bind(this, mDialog.getWindow()
                    .getDecorView());

            super.updateWidth();

            btnLeave.setOnClickListener(view -> {
                // A set listener takes precedence; the event is posted only when there is none.
                if (listener != null) {
                    listener.quitChallenge();
                }
                else {
                    EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_PROGRAM_QUIT_CONFIRMED));
                }
                dismiss();
            });

            btnStay.setOnClickListener(view -> dismiss());

            if (isEvent) {
                txtQuit1.setText(getString(R.string.quit_event_dialog_sure));
                txtQuit2.setText(getString(R.string.quit_event_dialog_disclaimer));
            } else {
                txtQuit1.setText(getString(R.string.quit_challenge_dialog_sure));
                txtQuit2.setText(getString(R.string.quit_challenge_dialog_disclaimer));
            }

            ButtonHelper.styleButton(btnLeave, ButtonHelper.ButtonType.GreyBorder, true);
            ButtonHelper.styleButton(btnStay, ButtonHelper.ButtonType.GreyBorder, true);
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
}
