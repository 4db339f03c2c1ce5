/*
 * Shows a dialog that lists the members of one group in a challenge. onCreateDialog builds the
 * dialog once, binds its views and reads the group name, group id, challenge id and unit name from
 * the fragment arguments. It fills the two header texts and then requests the group leaderboard.
 * When the reply arrives, the callback stores the users in a field and builds the list from them.
 * onDismiss clears the cached dialog, so the next onCreateDialog builds a new one and fetches
 * again.
 */
package com.cylarix.cylarix.view1.leaderboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.koin.networking.old12.FakeDaggerNetworking;
import com.cylarix.cylarix.network1.CallbackWithRetry;
import com.cylarix.cylarix.network1.RetryUtil;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.leaderboard.GroupUserV2;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LeaderBoardGroupDialog extends BaseCylarixDialogFragment {
    /**
     * Argument keys the caller must put into the fragment's arguments bundle. getArguments() is
     * read without a null check, so the arguments must be set before the dialog is created.
     */
    public final static String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    public final static String EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME";
    public final static String EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID";
    public final static String EXTRA_UNIT_NAME = "EXTRA_UNIT_NAME";

    CylaRixService service;
    LeaderboardGroupAdapter adapter;

    ArrayList<GroupUserV2> users;
    String groupName;
    String groupId;
    String challengeId;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.txtGroupName)TextView txtGroupName;
    @BindView(R.id.txtUnits)TextView txtUnits;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built only while mDialog is null, so repeated onCreateDialog calls reuse
        // it and bind views and send the request once per dialog lifetime.
        if (this.mDialog == null) {
            this.mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            this.mDialog.setContentView(R.layout.view1_dialog_leaderboard_group);
            this.mDialog.setCanceledOnTouchOutside(true);
            this.mDialog.getWindow().setGravity(Gravity.CENTER);

            // Binding has to come after setContentView, because the views are looked up in the
            // decor view that the content was just placed in; the header texts below depend on it.
            ButterKnife.bind(this, this.mDialog.getWindow().getDecorView());

            service = FakeDaggerNetworking.getCylaRixService();

            groupName = getArguments().getString(EXTRA_GROUP_NAME);
            groupId = getArguments().getString(EXTRA_GROUP_ID);
            challengeId = getArguments().getString(EXTRA_CHALLENGE_ID);
            String unitName = getArguments().getString(EXTRA_UNIT_NAME);

            txtGroupName.setText(groupName);
            txtUnits.setText(unitName);

            updateWidth();
            // The request goes out after the headers are filled, so the name and units show at
            // once while the list stays empty until a reply arrives.
            getGroupDetails(this.challengeId, this.groupId);
        }

        return this.mDialog;
    }


    private void getGroupDetails(String challenegeId, String groupId) {
        Call<ArrayList<GroupUserV2>> call = service.getGroupLeaderBoard2(challenegeId, groupId);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<ArrayList<GroupUserV2>>(call) {
            @Override
            public void onResponse(Call<ArrayList<GroupUserV2>> call, Response<ArrayList<GroupUserV2>> response) {
                // Only a non-null, non-empty body replaces users and builds the list. An empty or
                // missing body leaves the recycler with no adapter, so no rows appear.
                if (response.body() != null) {
                    if (response.body() != null && response.body().size() > 0) {
                        users = response.body();
                        initRecyclerView();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GroupUserV2>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cached dialog makes the next onCreateDialog rebuild the views and request
        // the group again instead of reusing this instance.
        this.mDialog = null;
        System.gc();
    }

    /**
     * Builds a vertical list over the current users field, so it must run only after a response
     * has set users. Each call creates a new adapter.
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new LeaderboardGroupAdapter(users, getActivity());
        recyclerView.setAdapter(adapter);
    }
}
