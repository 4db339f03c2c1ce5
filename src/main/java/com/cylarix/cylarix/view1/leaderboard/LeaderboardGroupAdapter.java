/*
 * Shows a name and a two-decimal score for each member, reading the list by position on each bind.
 */
package com.cylarix.cylarix.view1.leaderboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.leaderboard.GroupUserV2;
import com.cylarix.cylarix.view4.DecimalDisplayHelper;

import java.util.ArrayList;

/**
 * Members of one leaderboard group, each with their score, in the order the server sends them.
 */
public class LeaderboardGroupAdapter extends RecyclerView.Adapter<LeaderboardGroupAdapter.GroupUserViewHolder> {

    /**
     * Held by reference, not copied. If the list changes afterwards, the adapter must be notified
     * before RecyclerView sees the new size.
     */
    ArrayList<GroupUserV2> users;
    Activity activity;

    public LeaderboardGroupAdapter(ArrayList<GroupUserV2> users, Activity activity) {
        this.users = users;
        this.activity = activity;
    }

    @NonNull
    @Override
    public GroupUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_leaderboard_group, parent, false);
        return new GroupUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupUserViewHolder holder, int position) {
        // Positions map one to one onto list indexes, with no header rows, so rows appear in list
        // order.
        GroupUserV2 user = users.get(position);
        holder.txtName.setText(user.name);
        // rankValue is turned into text with String.valueOf, and the helper returns the rounded
        // string that is shown.
        holder.txtScore.setText(DecimalDisplayHelper.INSTANCE.roundValueToTwoDecimals(String.valueOf(user.rankValue)));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class GroupUserViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtScore;

        /**
         * Both text views are looked up once per holder, so binding only sets text.
         */
        GroupUserViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtScore = itemView.findViewById(R.id.txtScore);
        }
    }
}
