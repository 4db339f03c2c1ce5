/*
 * Shows a dialog for inviting users to a program. It reads the program from the fragment arguments
 * and picks peer-to-peer or group-captain mode from it. It then seeds the inherited entry list
 * with members of the current group whose status is "Invited". Clicking Invite sends the value of
 * every entry through one of two service calls, chosen by that mode, with retry. A non-null
 * response body posts a refresh event, hides the keyboard and closes the dialog. The dialog is
 * built once per showing, because onDismiss clears it and the next onCreateDialog rebuilds it.
 */
package com.cylarix.cylarix.view1.program.peer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.selfSelectGroups.SelfSelectInviteRequest;
import com.cylarix.cylarix.network1.userSearch.PeerToPeerUserSearchResult;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetailUser;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class PeerToPeerInviteDialog extends ManagePeerToPeerDialog {

    /**
     * Both views are bound from the dialog's decor view in onCreateDialog and stay null until
     * then.
     */
    @BindView(R.id.btnInvite) Button btnInvite;
    @BindView(R.id.txtIntroduction) TextView txtIntroduction;

    /**
     * Unwrapped from the "EXTRA_PROGRAM" argument in onCreateDialog. onClickInvite reads its owner
     * id, challenge id and current group, so the dialog must be created first.
     */
    V3Program program;
    /**
     * Fetched in onCreateDialog and returned by getCylarixService, so it is null before the dialog
     * is built.
     */
    CylaRixService service;

    /**
     * Adding an entry triggers no extra work in this dialog.
     */
    @Override
    public void onEntryAdded(){}

    @Override
    protected CylaRixService getCylarixService() {
        return service;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The guard reuses an existing dialog on repeated calls. onDismiss resets mDialog to null,
        // so this setup runs once per showing.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_challenge_peer_to_peer_invite);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Binding must come before the uses of txtIntroduction and btnInvite below, which are
            // null until it runs.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();
            program = Parcels.unwrap(getArguments().getParcelable("EXTRA_PROGRAM"));
            programId = program.challengeId;

            // Peer-to-peer programs hide the introduction. Any other program puts the dialog in
            // captain mode, and the introduction names the current group.
            if(program.isPeerToPeer()){
                groupMode = GroupMode.PeerToPeer;
                txtIntroduction.setVisibility(View.GONE);
            }
            else{
                groupMode = GroupMode.GroupChallengeCaptain;
                txtIntroduction.setVisibility(View.VISIBLE);
                txtIntroduction.setText(getContext().getString(R.string.group_invite_intro, program.detail.getCurrentGroup().getName()));
            }

            updateWidth();

            btnInvite.setOnClickListener(v -> onClickInvite());

            // The button starts styled with the same flag that validateButton uses when entries
            // exist.
            ButtonHelper.styleButton(btnInvite, ButtonHelper.ButtonType.Branding, true);

            autoCompleteTextViewNew.requestFocus();
            setupAutoComplete();

            // Seeds the entry list with users already invited to the current group, matching
            // groups by name. Any exception, such as a null detail, group or status, is only
            // logged, and entries added before it are kept.
            try {
                for(ProgramGroup programGroup: program.detail.programGroups){
                    if(programGroup.getName().equals(program.detail.getCurrentGroup().getName()))
                    {
                        for(ProgramGroupDetailUser user: programGroup.getDetails().getUsers()) {
                           if (user.getGroupStatus().equals("Invited")) {
                               PeerToPeerUserSearchResult entry = new PeerToPeerUserSearchResult(user.getUserId(),  "user.email" , user.getFirstName() + " " + user.getLastName());
                               peerToPeerEntries.add(entry);
                           }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.d("Error filtering group users");
            }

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

        // Clearing mDialog makes the next onCreateDialog rebuild the view and rerun all the setup,
        // including the invited-user seeding.
        mDialog = null;
        System.gc();
    }

    /**
     * Collects getValue() of each entry in list order. An empty entry list gives an empty list.
     */
    protected ArrayList<String> getPeerToPeerInvites(){
        ArrayList<String> invites = new ArrayList<>();
        for(PeerToPeerUserSearchResult result:peerToPeerEntries){
            invites.add(result.getValue());
        }

        return invites;
    }

    /**
     * Peer-to-peer mode sends the owner id, challenge id and invite list directly. Captain mode
     * wraps the same list with the challenge id, owner id and current group id in a
     * SelfSelectInviteRequest. Both calls go through RetryUtil with a CallbackWithRetry built on
     * that same call.
     */
    private void onClickInvite(){
        Call<Object> call;
        if(groupMode == GroupMode.PeerToPeer) {
            call = service.peerToPeerInvite(program.ownerId, program.challengeId, getPeerToPeerInvites());
        }
        else{
            SelfSelectInviteRequest inviteRequest = new SelfSelectInviteRequest(getPeerToPeerInvites(), program.challengeId, program.ownerId, program.detail.getCurrentGroup().getId());
            call = service.inviteSelfSelectGroupUser(inviteRequest);
        }

        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<Object>(call) {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A null body stops here without a refresh or dismissal, so the dialog stays open.
                if(response.body() == null)
                    return;

                // The refresh event is posted before the context check, so listeners refresh even
                // when the fragment is detached. Hiding the keyboard and dismissing need a context
                // and run only while attached.
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_V3_REFRESH_PROGRAM_DETAIL));
                if (getContext() == null)
                    return;
                dismissKeyboard();
                dismiss();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) { }

        });
    }

    /**
     * Needs an attached context and uses btnInvite's window token to find the window whose
     * keyboard is hidden.
     */
    private void dismissKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnInvite.getWindowToken(), 0);
    }

    /**
     * Any entry gives the enabled styling flag. An empty list gives false.
     */
    @Override
    protected void validateButton(){
        if(peerToPeerEntries.size() > 0) {
            ButtonHelper.styleButton(btnInvite, ButtonHelper.ButtonType.Branding, true);
        }
        else {
            ButtonHelper.styleButton(btnInvite, ButtonHelper.ButtonType.Branding, false);
        }
    }
}
