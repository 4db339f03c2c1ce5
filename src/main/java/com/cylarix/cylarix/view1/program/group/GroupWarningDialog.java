/*
 * Shows one of two warnings about a program's groups, chosen by warningType before the dialog is
 * created: groups pending, or the group minimum not met with the current group name and a
 * change-group button. Unless the user takes the change-group path, dismissing the dialog posts
 * EVENT_V3_FINISH_PROGRAM_DETAIL on the EventBus. The change-group button opens a GroupDialog for
 * the same program and dismisses this one without that event.
 */
package com.cylarix.cylarix.view1.program.group;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;

public class GroupWarningDialog extends BaseCylarixDialogFragment {

    public enum WarningType {
        GroupsPending,
        GroupMinimumNotMet
    }

    @BindView(R.id.btnChangeGroup)
    Button btnChangeGroup;
    @BindView(R.id.linearLayoutGroupMinimum)
    LinearLayout linearLayoutGroupMinimum;
    @BindView(R.id.linearLayoutGroupsPending)
    LinearLayout linearLayoutGroupsPending;
    @BindView(R.id.txtCurrentGroup)
    TextView txtCurrentGroup;

    public V3Program program;

    CylaRixService service;
    /**
     * Decides in onDismiss whether the finish event is posted; onCreateDialog sets it true and
     * only the change-group click resets it to false.
     */
    boolean forceDetailFinish = false;

    /**
     * Read once in onCreateDialog, so changing it after the dialog is built does not change the
     * shown layout.
     */
    public WarningType warningType = WarningType.GroupsPending;

    // ----------------
    // Lifecycle
    // ----------------
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_group_warning);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            forceDetailFinish = true;

            // Any value other than GroupsPending falls to the minimum-not-met layout.
            if (warningType == WarningType.GroupsPending) {
                linearLayoutGroupsPending.setVisibility(View.VISIBLE);
                linearLayoutGroupMinimum.setVisibility(View.GONE);
            } else {
                linearLayoutGroupsPending.setVisibility(View.GONE);
                linearLayoutGroupMinimum.setVisibility(View.VISIBLE);

                String groupName = "";

                // Each link of the chain is checked; if any is null the name stays empty and the
                // click listener is never attached.
                if (program != null && program.detail != null && program.detail.getCurrentGroup() != null && program.detail.getCurrentGroup().getName() != null) {
                    groupName = program.detail.getCurrentGroup().getName();

                    btnChangeGroup.setOnClickListener((v -> {
                        // Cleared before dismiss so onDismiss skips the finish event while the
                        // replacement dialog is showing.
                        forceDetailFinish = false;

                        GroupDialog groupDialog = new GroupDialog();
                        groupDialog.setProgram(program);
                        // showNow adds the new dialog synchronously, so it is in place before this
                        // dialog is dismissed on the next line.
                        groupDialog.showNow(getActivity().getSupportFragmentManager(), "");

                        dismiss();
                    }));
                }

                txtCurrentGroup.setText(getContext().getString(R.string.group_current_group_with_value, groupName));
                ButtonHelper.styleButton(btnChangeGroup, ButtonHelper.ButtonType.Branding, true);
            }

            updateWidth();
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

        // With forceDetailFinish still true, a dismissal from an outside tap or back press also
        // posts this event, since the dialog is cancelable on outside touch.
        if (forceDetailFinish) {
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_FINISH_PROGRAM_DETAIL));
        }

        System.gc(); // Force a garbage collection now
    }

}
