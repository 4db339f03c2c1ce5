/*
 * Shows a challenge leaderboard with optional personal and group tabs. onCreate binds views, sets
 * up the app bar and requests the leaderboard for the challenge id from the intent, keeping the
 * content hidden. On a successful reply the data goes into leaderBoard, and the tab strip is shown
 * only when HasGroups is set. initRecyclerView then builds the adapter and picks the starting tab,
 * and the layout becomes visible. setTab and showHideWarning read both leaderBoard and adapter, so
 * they work only after that reply has been handled.
 */
package com.cylarix.cylarix.view1.leaderboard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails;
import com.cylarix.cylarix.view1.BaseCylarixActivity;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class LeaderboardActivity extends BaseCylarixActivity {
    /**
     * Intent extra keys. A missing max group count reads as 0, and the count is passed unchanged
     * to the adapter.
     */
    public final static String EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID";
    public final static String EXTRA_MAX_GROUP_COUNT = "EXTRA_MAX_GROUP_COUNT";

    /**
     * Which list is on screen: You is the personal tab and Group is the group tab.
     */
    public enum SelectedTab {You, Group}

    @BindView(R.id.pseudoTabs) LinearLayout pseudoTabs;
    @BindView(R.id.tabPersonal) LinearLayout tabPersonal;
    @BindView(R.id.tabGroup) LinearLayout tabGroup;
    @BindView(R.id.tabPersonalText) TextView tabPersonalText;
    @BindView(R.id.tabGroupText) TextView tabGroupText;
    @BindView(R.id.tabPersonalBottom) View tabPersonalBottom;
    @BindView(R.id.tabGroupBottom) View tabGroupBottom;

    @BindView(R.id.txtUnits) TextView txtUnits;
    @BindView(R.id.lblDaysTracked) TextView lblDaysTracked;
    @BindView(R.id.linearLayoutNoData) LinearLayout linearLayoutNoData;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.leaderBoardLayout) LinearLayout leaderBoardLayout;

    CylaRixService service;
    LeaderboardAdapter adapter;

    /**
     * Stays null until the first non-null response. initRecyclerView, setTab and showHideWarning
     * all dereference it.
     */
    LeaderboardDetails leaderBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view1_activity_leaderboard);

        ButterKnife.bind(this);

        initBase();

        initBaseAppBar(getString(R.string.leaderboard_screen_title), AppBarStyle.showBackButton_LeftJustifyTitle);
        service = FakeDaggerNetworking.getCylaRixService();
        getLeaderboard(getIntent().getStringExtra(EXTRA_CHALLENGE_ID), getIntent().getIntExtra(EXTRA_MAX_GROUP_COUNT, 0));

        // hide the layout until the leaderboard data has been retrieved
        leaderBoardLayout.setVisibility(View.INVISIBLE);
    }

    // Set the passed in tab
    private void setTab(SelectedTab tab) {
        // The adapter is created in initRecyclerView, so tab clicks are valid only after that has
        // run. The listeners are attached in the same response handler.
        adapter.updateGroup(tab);
        showHideWarning(tab);

        // Group rows carry no tracked days, so the days label is removed from the layout on the
        // Group tab and shown again on the personal tab.
        if (tab == SelectedTab.Group) {
            tabGroupText.setTextColor(Color.BLACK);
            tabGroupBottom.setVisibility(View.VISIBLE);
            tabPersonalText.setTextColor(Color.GRAY);
            tabPersonalBottom.setVisibility(View.INVISIBLE);

            lblDaysTracked.setVisibility(View.GONE);

        } else {
            tabPersonalText.setTextColor(Color.BLACK);
            tabPersonalBottom.setVisibility(View.VISIBLE);
            tabGroupText.setTextColor(Color.GRAY);
            tabGroupBottom.setVisibility(View.INVISIBLE);

            lblDaysTracked.setVisibility(View.VISIBLE);
        }
    }

    /**
     * maxGroupCount is the intent int, boxed, and it is forwarded to initRecyclerView when the
     * reply arrives.
     */
    private void getLeaderboard(String challengeId, Integer maxGroupCount) {
        Call<LeaderboardDetails> call = service.getIndividualLeaderBoard2(challengeId);
        RetryUtil.enqueueWithRetry(call, new CallbackWithRetry<LeaderboardDetails>(call) {
            @Override
            public void onResponse(Call<LeaderboardDetails> call, Response<LeaderboardDetails> response) {
                // A null body is only logged, and the layout stays invisible.
                if (response.body() == null) {
                    Timber.d("LeaderBoardDialog.getLeaderboard().onResponse error");
                } else {
                    leaderBoard = response.body();
                    txtUnits.setText(leaderBoard.Units);
                    // This styling first marks the personal tab as selected. initRecyclerView then
                    // calls setTab(Group), which overrides it, so a leaderboard with groups opens
                    // on the Group tab.
                    if (leaderBoard.HasGroups) {
                        pseudoTabs.setVisibility(View.VISIBLE);
                        tabPersonal.setOnClickListener((View v) -> {
                                setTab(SelectedTab.You);
                        });
                        tabGroup.setOnClickListener((View v) -> {
                                setTab(SelectedTab.Group);
                        });
                        tabPersonalText.setTextColor(Color.BLACK);
                        tabPersonalBottom.setVisibility(View.VISIBLE);
                        tabGroupText.setTextColor(Color.GRAY);
                        tabGroupBottom.setVisibility(View.INVISIBLE);

                    } else {
                        // Without groups the tab strip is removed, no click listeners exist, and
                        // only the personal list can be shown.
                        pseudoTabs.setVisibility(View.GONE);
                    }
                    // This must run after leaderBoard is assigned, since the adapter and the
                    // starting tab both read it.
                    initRecyclerView(challengeId, maxGroupCount);

                    // make the layout visible after all the work is done in initRecyclerView
                    leaderBoardLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LeaderboardDetails> call, Throwable t) {
                // A failure is only logged. The layout stays invisible and leaderBoard stays null.
                Timber.d("LeaderBoardDialog.getLeaderboard().onFailure error: " + t.getMessage());
            }
        });
    }

    private void initRecyclerView(String challengeId, Integer maxGroupCount){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new LeaderboardAdapter(leaderBoard, this, challengeId, maxGroupCount);
        recyclerView.setAdapter(adapter);

        // With groups, setTab also updates the warning. Without groups, only the no-data check for
        // users runs, and the tab styling is left alone because the strip is hidden.
        if (leaderBoard.HasGroups) {
            setTab(SelectedTab.Group);
        } else {
            showHideWarning(SelectedTab.You);
        }
    }

    /**
     * Shows the no-data panel when the list for the chosen tab is empty. For example, the Group
     * tab with a Groups size of 0 shows it, and a Users list of 3 on the You tab hides it. Both
     * lists must be non-null.
     */
    private void showHideWarning(SelectedTab tab) {
        if (tab == SelectedTab.Group){
            if (leaderBoard.Groups.size() == 0) {
                linearLayoutNoData.setVisibility(View.VISIBLE);
            } else {
                linearLayoutNoData.setVisibility(View.GONE);
            }
        } else {
            if (leaderBoard.Users.size() == 0) {
                linearLayoutNoData.setVisibility(View.VISIBLE);
            } else {
                linearLayoutNoData.setVisibility(View.GONE);
            }
        }
    }
}
