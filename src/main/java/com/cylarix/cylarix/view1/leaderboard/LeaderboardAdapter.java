/*
 * Binds the helper's entries to one row layout. Group rows hide the avatar, and individual rows
 * load it with Glide. Which entries the helper yields depends on its showIndividual flag, which
 * updateGroup sets from the chosen tab before the list is rebuilt and fully redrawn. Group rows
 * open a member dialog built by showGroup, whose arguments carry the group, the challenge and the
 * unit.
 */
package com.cylarix.cylarix.view1.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails;
import com.cylarix.cylarix.view4.DecimalDisplayHelper;

/**
 * Ranking rows of a challenge leaderboard: the individual users, or the groups once the Group tab
 * is chosen. Tapping a group opens its members, offered only when the challenge allows fewer than
 * 200 groups.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    LeaderboardHelper helper;
    LeaderboardDetails leaderboard;
    AppCompatActivity activity;
    String challengeId;
    /**
     * Decided once in the constructor. A maxGroupCount of 150 enables taps on group rows, while
     * 200 or more leaves them inert.
     */
    boolean enableGroupExpansion;

    public LeaderboardAdapter(LeaderboardDetails leaderboard, AppCompatActivity activity, String challengeId, Integer maxGroupCount) {
        this.leaderboard = leaderboard;
        this.activity = activity;
        this.challengeId = challengeId;
        this.enableGroupExpansion = maxGroupCount < 200;
        this.helper = new LeaderboardHelper(leaderboard);
    }

    public void updateGroup(LeaderboardActivity.SelectedTab tab) {
        // Only the You tab shows individuals; any other tab switches the helper to groups.
        helper.showIndividual = tab == LeaderboardActivity.SelectedTab.You;
        helper.updateObjects();
        // The whole list is redrawn because the set of rows changes completely between the two
        // modes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_leaderboard, parent, false);
        return new LeaderboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {
        final LeaderboardHelper.LeaderboardEntry entry = helper.get(position);
        holder.txtRank.setText(String.valueOf(entry.rank));
        holder.txtName.setText(entry.name);
        // The total is turned into text with String.valueOf, and the helper returns the rounded
        // string that is shown.
        holder.txtTotal.setText(DecimalDisplayHelper.INSTANCE.roundValueToTwoDecimals(String.valueOf(entry.total)));
        holder.txtDaysTracked.setText(entry.daysTracked);

        if (entry.isGroup) {
            holder.imgUser.setVisibility(View.GONE);
            // The listener is set or cleared on every bind, because a recycled holder keeps the
            // previous row's listener.
            holder.itemView.setOnClickListener(enableGroupExpansion ? view -> showGroup(entry) : null);
        } else {
            holder.imgUser.setVisibility(View.VISIBLE);
            Glide.with(holder.imgUser.getContext()).load(entry.image).into(holder.imgUser);
            // Individual rows take no taps. Clearing the listener also drops one left behind by a
            // recycled group row.
            holder.itemView.setOnClickListener(null);
        }
    }

    private void showGroup(LeaderboardHelper.LeaderboardEntry entry) {
        Bundle bundle = new Bundle();
        bundle.putString(LeaderBoardGroupDialog.EXTRA_GROUP_ID, entry.id);
        bundle.putString(LeaderBoardGroupDialog.EXTRA_GROUP_NAME, entry.name);
        bundle.putString(LeaderBoardGroupDialog.EXTRA_CHALLENGE_ID, challengeId);
        // The unit name comes from the whole leaderboard, not from the entry, so every group
        // dialog shows the same unit.
        bundle.putString(LeaderBoardGroupDialog.EXTRA_UNIT_NAME, leaderboard.Units);

        LeaderBoardGroupDialog dialog = new LeaderBoardGroupDialog();
        dialog.setArguments(bundle);
        // Shown through the activity's support fragment manager under a fixed tag.
        dialog.show(activity.getSupportFragmentManager(), "LeaderBoardGroupDialog");
    }

    @Override
    public int getItemCount() {
        return helper.getSize();
    }

    static class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        ImageView imgUser;
        TextView txtRank;
        TextView txtName;
        TextView txtTotal;
        TextView txtDaysTracked;

        LeaderboardViewHolder(View itemView) {
            super(itemView);
            imgUser = itemView.findViewById(R.id.imgUser);
            txtRank = itemView.findViewById(R.id.txtRank);
            txtName = itemView.findViewById(R.id.txtName);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            txtDaysTracked = itemView.findViewById(R.id.txtDaysTracked);
        }
    }
}
