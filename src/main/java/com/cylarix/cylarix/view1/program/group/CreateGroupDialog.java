/*
 * Shows a dialog where the user types a group name for a program and, depending on the program's
 * rules, picks peers to invite, then sends a create-group request through the service and reports
 * the result. The caller must assign program before the dialog is built, because onCreateDialog
 * reads it to set the inherited programId and to choose between the invite layout and the plain
 * layout. Each text change runs validateButton, which restyles the create button from the name and
 * the invite list. On a successful response a confirmation alert appears, and its OK button posts
 * EVENT_GROUP_CHOSEN and dismisses this dialog.
 */
package com.cylarix.cylarix.view1.program.group;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.userSearch.PeerToPeerUserSearchResult;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network2.SelfSelectCreateGroupRequest;
import com.cylarix.cylarix.network2.SelfSelectCreateGroupResponse;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.program.peer.ManagePeerToPeerDialog;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class CreateGroupDialog extends ManagePeerToPeerDialog {
    @BindView(R.id.btnCreateGroup)
    Button btnCreateGroup;
    @BindView(R.id.flowLayoutScrollView)
    ScrollView flowLayoutScrollView;
    @BindView(R.id.frameLayoutInvite)
    FrameLayout frameLayoutInvite;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.txtGroupName)
    TextView txtGroupName;
    @BindView(R.id.txtGroupName2)
    TextInputEditText txtGroupName2;

    /**
     * Program the group is created for; it has to be set before onCreateDialog, which dereferences
     * it without a null check.
     */
    V3Program program;

    CylaRixService service;

    /**
     * Hands the inherited peer-to-peer logic the service this dialog fetched; before
     * onCreateDialog has run this returns null.
     */
    @Override
    protected CylaRixService getCylarixService() {
        return service;
    }

    // Overridden Methods
    @Override
    public void onEntryAdded() {
        // Reveals the scroll view holding added entries, which onCreateDialog hides at first when
        // the invite layout is used.
        flowLayoutScrollView.setVisibility(View.VISIBLE);
    }

    // ----------------
    // Lifecycle
    // ----------------
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null check makes repeated calls return the same dialog; onDismiss clears mDialog so
        // the next show builds a fresh one and rebinds the views.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_create_group);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Views are bound from the decor view after setContentView, so every @BindView field
            // is usable only from this line on.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            programId = program.challengeId;

            groupMode = GroupMode.GroupChallengeCaptain;

            updateWidth();

            btnCreateGroup.setOnClickListener((view) -> onClickCreateGroup());
            // The group name starts empty, so the button starts with the false styling that
            // validateButton also gives an empty name.
            ButtonHelper.styleButton(btnCreateGroup, ButtonHelper.ButtonType.Branding, false);

            // When the group cannot be changed, the invite area stays, focus goes to the current
            // group label, the entry list starts hidden until onEntryAdded, and autocomplete is
            // wired; otherwise the invite frame and the inherited results text are hidden.
            if (!program.canChangeGroup()) {
                txtGroupName.requestFocus();
                flowLayoutScrollView.setVisibility(View.GONE);
                setupAutoComplete();
            } else {
                frameLayoutInvite.setVisibility(View.GONE);
                txtResults.setVisibility(View.GONE);
            }

            setCurrentGroup();

            txtGroupName2.addTextChangedListener(groupNameTextWatcher);
        }
        return mDialog;
    }

    /**
     * Shows the current group's name, or the general_none string when there is no current group or
     * its name is null or empty, and hides the error text.
     */
    private void setCurrentGroup() {

        if (program.detail.getCurrentGroup() == null || program.detail.getCurrentGroup().getName() == null || program.detail.getCurrentGroup().getName().length() == 0) {
            txtGroupName.setText(getString(R.string.general_none));
        } else {
            txtGroupName.setText(program.detail.getCurrentGroup().getName());
        }

        txtError.setVisibility(View.GONE);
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
        System.gc(); // Force a garbage collection now
    }

    // -----------------
    // Validation
    // -----------------
    private TextWatcher groupNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only this callback acts, so validateButton reruns on every edit of the name field,
            // including deletions back to empty.
            validateButton();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    // -----------------
    // API
    // -----------------
    protected ArrayList<String> getPeerToPeerInvites() {
        // Maps each peer entry to its getValue string in list order; with no entries the request
        // gets an empty list.
        ArrayList<String> peerToPeerInvites = new ArrayList<>();
        for (PeerToPeerUserSearchResult entry : peerToPeerEntries) {
            peerToPeerInvites.add(entry.getValue());
        }
        return peerToPeerInvites;
    }

    private void onClickCreateGroup() {
        // Builds the request from the current name text, the program's challengeId and ownerId and
        // the invite list; the first two arguments are passed as empty strings.
        SelfSelectCreateGroupRequest request = new SelfSelectCreateGroupRequest(
                "",
                "",
                txtGroupName2.getText().toString(),
                program.challengeId,
                program.ownerId,
                getPeerToPeerInvites());

        final Call<SelfSelectCreateGroupResponse> call = service.createGroup(request);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<SelfSelectCreateGroupResponse>(call) {
            @Override
            public void onResponse(Call<SelfSelectCreateGroupResponse> call, Response<SelfSelectCreateGroupResponse> response) {

                // Retrofit leaves body() null for unsuccessful HTTP responses, so a non-null body
                // counts as success; the alert then follows canChangeGroup, with the join wording
                // when true and the create wording when false.
                if (response.body() != null) {
                    txtError.setVisibility(View.GONE);
                    if (program.canChangeGroup()) {
                        showNonCaptainGroupCreationDialog();
                    } else {
                        showCaptainGroupCreationDialog();
                    }
                } else {
                    txtError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<SelfSelectCreateGroupResponse> call, Throwable t) {
                // Network or conversion failures show the same error text as an empty response
                // body and are only logged at debug level.
                txtError.setVisibility(View.VISIBLE);
                Timber.d("Create Group Error");
            }
        });
    }

    // --------------
    // Helpers
    // --------------
    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnCreateGroup.getWindowToken(), 0);
    }

    /**
     * Returns false only for a zero-length name, so whitespace alone passes; the error text is
     * hidden either way.
     */
    private boolean validateGroupName() {
        if (txtGroupName2.getText().toString().length() == 0) {
            txtError.setVisibility(View.GONE);
            return false;
        } else {
            txtError.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    protected void validateButton() {
        // An empty name gives false styling; a name with canManageParticipants also needs at least
        // one peer entry, e.g. name "Runners" with 0 entries gives false and with 1 entry gives
        // true; a name without canManageParticipants always gives true.
        if (validateGroupName()) {
            if (program.canManageParticipants()) {
                if (peerToPeerEntries.size() > 0) {
                    ButtonHelper.styleButton(btnCreateGroup, ButtonHelper.ButtonType.Branding, true);
                } else {
                    ButtonHelper.styleButton(btnCreateGroup, ButtonHelper.ButtonType.Branding, false);
                }
            } else {
                ButtonHelper.styleButton(btnCreateGroup, ButtonHelper.ButtonType.Branding, true);
            }
        } else {
            ButtonHelper.styleButton(btnCreateGroup, ButtonHelper.ButtonType.Branding, false);
        }
    }

    // ----------------
    // Alerts
    // ----------------
    public void showCaptainGroupCreationDialog() {
        // The message is formatted with the name currently in the field, which is the name that
        // was sent unless the user edited it while the request was running.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.group_create_dialog,txtGroupName2.getText().toString())).setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                onShowCreationDialogOK();
            }
        });

        // Create the AlertDialog object and show it
        AlertDialog alertDialog = builder.create();


        alertDialog.show();
    }

    /**
     * Same alert as the captain variant but with the group_join_dialog wording, used when
     * program.canChangeGroup() is true.
     */
    public void showNonCaptainGroupCreationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.group_join_dialog,txtGroupName2.getText().toString())).setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                onShowCreationDialogOK();
            }
        });

        // Create the AlertDialog object and show it
        AlertDialog alertDialog = builder.create();


        alertDialog.show();
    }

    public void onShowCreationDialogOK() {
        // SimpleGroupChooserDialogV3 listens for this event and dismisses itself, so confirming
        // closes both dialogs when the chooser is open.
        EventBus.getDefault().post(new BasicEvent(EventType.EVENT_GROUP_CHOSEN));
        dismiss();
    }
}
