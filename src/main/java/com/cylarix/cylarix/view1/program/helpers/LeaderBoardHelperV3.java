/*
 * Shows the leaderboard button for programs with a leaderboard or peer-to-peer enabled, and hides
 * it otherwise. A tap starts LeaderboardActivity with the challenge id and, when known, the
 * current group's maximum size.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.leaderboard.LeaderboardActivity;

public class LeaderBoardHelperV3 {

    public static void initLeaderboard(V3Program challenge, ImageButton btnLeaderBoard) {
        if (challenge.isLeaderBoardEnabled() || challenge.isPeerToPeer()) {
            btnLeaderBoard.setVisibility(View.VISIBLE);

            btnLeaderBoard.setOnClickListener(v -> {
                    Intent intent = new Intent(btnLeaderBoard.getContext(), LeaderboardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_CHALLENGE_ID", challenge.challengeId);
                    // Both the group and its details must be present; otherwise
                    // EXTRA_MAX_GROUP_COUNT is left out and the receiver falls back to its
                    // default.
                    if (challenge.detail.getCurrentGroup() != null && challenge.detail.getCurrentGroup().getDetails() !=null) {
                        bundle.putInt("EXTRA_MAX_GROUP_COUNT", challenge.detail.getCurrentGroup().getDetails().getMax());
                    }

                    intent.putExtras(bundle);
                    btnLeaderBoard.getContext().startActivity(intent);
            });
        } else {
            btnLeaderBoard.setVisibility(View.GONE);
        }
    }




}
