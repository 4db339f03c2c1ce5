/*
 * Copies a LeaderboardDetails to and from an Android Parcel in the fixed order Groups, Users,
 * HasGroups, Units. The static write and read handle the fields and pass each list element to the
 * matching entry wrapper's write or read with the same IdentityCollection, so one collection
 * tracks every object in the graph during a single pass. writeToParcel and CREATOR each start a
 * new collection for a top-level object. Nullable values are encoded with a leading int, so null
 * survives the round trip instead of turning into an empty or default value.
 */
package com.cylarix.cylarix.network1.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LeaderboardDetails$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails> {

private com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails leaderboardDetails$$0;

public LeaderboardDetails$$Parcelable(com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails leaderboardDetails$$2) {
    leaderboardDetails$$0 = leaderboardDetails$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    write(leaderboardDetails$$0, parcel$$0, flags, new IdentityCollection());
}

/**
 * Writes the identity int first. A previously seen object gets only that int, and its nested lists
 * are written only the first time it is seen.
 */
public static void write(com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails leaderboardDetails$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(leaderboardDetails$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(leaderboardDetails$$1));
        // A null list is written as count -1. Otherwise the size comes before the elements, so an
        // empty list writes 0 and reads back as an empty list, not null.
        if (leaderboardDetails$$1.Groups == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(leaderboardDetails$$1.Groups.size());
            java.util.Iterator<com.cylarix.cylarix.network1.leaderboard.GroupLeaderboardEntry> iter$$2 = leaderboardDetails$$1.Groups.iterator();
            while (iter$$2.hasNext()) {
                // Passing identityMap$$0 down means an entry instance that appears twice is
                // written once and referenced by key afterwards.
                GroupLeaderboardEntry$$Parcelable.write(iter$$2.next(), parcel$$1, flags$$0, identityMap$$0);
            }
        }
        if (leaderboardDetails$$1.Users == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(leaderboardDetails$$1.Users.size());
            java.util.Iterator<com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry> iter$$1 = leaderboardDetails$$1.Users.iterator();
            while (iter$$1.hasNext()) {
                UserLeaderboardEntry$$Parcelable.write(iter$$1.next(), parcel$$1, flags$$0, identityMap$$0);
            }
        }
        // A set Boolean takes two ints: flag 1, then 1 for true or 0 for false. A null Boolean
        // writes only -1.
        if (leaderboardDetails$$1.HasGroups == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(leaderboardDetails$$1.HasGroups ? 1 : 0);
        }
        parcel$$1.writeString(leaderboardDetails$$1.Units);
    }
}

@Override
public int describeContents() {
    return 0;
}

@Override
public com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails getParcel() {
    return leaderboardDetails$$0;
}

/**
 * Must read in exactly the order write used; a change on one side has to be mirrored on the other,
 * or every later field shifts.
 */
public static com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails) identityMap$$1.get(identity$$1);
        }
    } else {
        int key$$0 = identityMap$$1.reserve();
        com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails leaderboardDetails$$4 = new com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails();
        identityMap$$1.put(key$$0, leaderboardDetails$$4);
        java.util.List<com.cylarix.cylarix.network1.leaderboard.GroupLeaderboardEntry> groups$$0;
        int count$$0 = parcel$$3.readInt();
        // A negative count restores null, replacing the empty list the field starts with.
        if (count$$0 < 0) {
            groups$$0 = null;
        } else {
            // The list is sized from the stored count, for example 3, and then exactly 3 entries
            // are read from the parcel.
            groups$$0 = new ArrayList<GroupLeaderboardEntry>(count$$0);
            for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                groups$$0.add(GroupLeaderboardEntry$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        leaderboardDetails$$4.Groups = groups$$0;
        java.util.List<com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry> users$$0;
        int count$$1 = parcel$$3.readInt();
        if (count$$1 < 0) {
            users$$0 = null;
        } else {
            users$$0 = new ArrayList<UserLeaderboardEntry>(count$$1);
            for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
                users$$0.add(UserLeaderboardEntry$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        leaderboardDetails$$4.Users = users$$0;
        java.lang.Boolean hasGroups$$0;
        // The second int is read only when the flag is non-negative, matching the one or two ints
        // that write emitted.
        if (parcel$$3.readInt() < 0) {
            hasGroups$$0 = null;
        } else {
            hasGroups$$0 = parcel$$3.readInt() == 1;
        }
        leaderboardDetails$$4.HasGroups = hasGroups$$0;
        leaderboardDetails$$4.Units = parcel$$3.readString();
        com.cylarix.cylarix.network1.leaderboard.LeaderboardDetails leaderboardDetails$$3 = leaderboardDetails$$4;
        // Registered under the parcel identity only once all fields are filled.
        identityMap$$1.put(identity$$1, leaderboardDetails$$3);
        return leaderboardDetails$$3;
    }
}

public static final Parcelable.Creator<LeaderboardDetails$$Parcelable> CREATOR = new Parcelable.Creator<LeaderboardDetails$$Parcelable>() {

        @Override
        public LeaderboardDetails$$Parcelable[] newArray(int size) {
            return new LeaderboardDetails$$Parcelable[size];
        }

        @Override
        public LeaderboardDetails$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new LeaderboardDetails$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

    };
}
