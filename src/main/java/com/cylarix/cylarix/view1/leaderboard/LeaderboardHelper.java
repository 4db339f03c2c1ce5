/*
 * Turns a LeaderboardDetails into a flat list of display rows, built from users or from groups
 * depending on showIndividual. The constructor builds the list once. After showIndividual changes,
 * updateObjects must be called to rebuild it, and getSize and get read whatever list was built
 * last.
 */
package com.cylarix.cylarix.view1.leaderboard;

import com.cylarix.cylarix.network1.leaderboard.GroupLeaderboardEntry;
import com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails;
import com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry;

import java.util.ArrayList;

public class LeaderboardHelper {

    /**
     * true by default, so a new helper starts with the user rows.
     */
    public boolean showIndividual = true;

    LeaderboardDetails leaderboard = null;
    ArrayList<LeaderboardEntry> objects = new ArrayList<LeaderboardEntry>();

    public LeaderboardHelper(LeaderboardDetails leaderboard) {
        this.leaderboard = leaderboard;
        updateObjects();
    }

    public void updateObjects() {
        // The list is cleared first, so switching modes replaces the rows instead of adding to
        // them.
        this.objects.clear();

        if (showIndividual) {
            // The chosen list, Users or Groups, must be non-null, or the loop throws.
            for (UserLeaderboardEntry user : leaderboard.Users) {
                objects.add(new LeaderboardEntry(user));
            }
        } else {
            for (GroupLeaderboardEntry group : leaderboard.Groups) {
                objects.add(new LeaderboardEntry(group));
            }
        }
    }

    public int getSize() {
        return this.objects.size();
    }

    public LeaderboardEntry get(int i) {
        return this.objects.get(i);
    }

    /**
     * An inner class that is not static, so each entry is created through a helper instance.
     */
    public class LeaderboardEntry {
        public int rank;
        public String name;
        public float total;
        public String daysTracked;
        public String image;
        public boolean isGroup = false;
        public String id;

        public LeaderboardEntry(UserLeaderboardEntry entry) {
            this.isGroup = false;
            this.rank = entry.Rank;
            this.name = entry.UserInfo;
            // Stores the whole-number part of TotalDays as text; a value of 12.7 would be stored
            // as "12".
            this.daysTracked = Integer.toString(entry.TotalDays.intValue());
            this.total = entry.UnitTotal;
            this.image = entry.photoUri;
        }

        public LeaderboardEntry(GroupLeaderboardEntry entry) {
            // Group rows get an id and an empty days text, and they leave image null.
            this.isGroup = true;
            this.rank = entry.rank;
            this.name = entry.userInfo;
            this.id = entry.userId;
            this.daysTracked = "";
            this.total = entry.unitTotal;
        }
    }
}
