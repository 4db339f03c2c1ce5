/*
 * Copies a UserLeaderboardEntry to and from an Android Parcel in this order: OwnerType, OwnerId,
 * UserId and photoUri, then TotalDays, Rank, UserInfo, the GroupUsers list, Direction, and
 * UnitTotal last. The parcel order differs from the field order in the class, so write and read
 * define the format and must be changed together. The static write and read carry an
 * IdentityCollection, so a repeated instance is stored once and read back as the same object.
 * GroupUsers elements go to GroupUser's wrapper with that same collection. writeToParcel and
 * CREATOR start a fresh collection.
 */
package com.cylarix.cylarix.network1.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserLeaderboardEntry$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry> {

private com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry userLeaderboardEntry$$0;

public UserLeaderboardEntry$$Parcelable(com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry userLeaderboardEntry$$2) {
    userLeaderboardEntry$$0 = userLeaderboardEntry$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userLeaderboardEntry$$0, parcel$$0, flags, new IdentityCollection());
}

/**
 * The first int is the object's identity. Fields follow only if this instance has not already been
 * written into the same collection.
 */
public static void write(com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry userLeaderboardEntry$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(userLeaderboardEntry$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(userLeaderboardEntry$$1));
        // Strings need no null flag here, because writeString encodes null itself.
        parcel$$1.writeString(userLeaderboardEntry$$1.OwnerType);
        parcel$$1.writeString(userLeaderboardEntry$$1.OwnerId);
        parcel$$1.writeString(userLeaderboardEntry$$1.UserId);
        parcel$$1.writeString(userLeaderboardEntry$$1.photoUri);
        // A null Integer writes just -1. A value such as TotalDays 12 writes 1 then 12, so read
        // knows whether a second int follows.
        if (userLeaderboardEntry$$1.TotalDays == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(userLeaderboardEntry$$1.TotalDays);
        }
        if (userLeaderboardEntry$$1.Rank == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(userLeaderboardEntry$$1.Rank);
        }
        parcel$$1.writeString(userLeaderboardEntry$$1.UserInfo);
        // List encoding is -1 for null, otherwise the size followed by each GroupUser, so 2 users
        // write 2 and then two GroupUser records.
        if (userLeaderboardEntry$$1.GroupUsers == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(userLeaderboardEntry$$1.GroupUsers.size());
            java.util.Iterator<com.cylarix.cylarix.network1.leaderboard.GroupUser> iter$$0 = userLeaderboardEntry$$1.GroupUsers.iterator();
            while (iter$$0.hasNext()) {
                GroupUser$$Parcelable.write(iter$$0.next(), parcel$$1, flags$$0, identityMap$$0);
            }
        }
        parcel$$1.writeString(userLeaderboardEntry$$1.Direction);
        // UnitTotal uses an int flag but a float payload, for example 1 then 4.5f.
        if (userLeaderboardEntry$$1.UnitTotal == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeFloat(userLeaderboardEntry$$1.UnitTotal);
        }
    }
}

@Override
public int describeContents() {
    return 0;
}

@Override
public com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry getParcel() {
    return userLeaderboardEntry$$0;
}

/**
 * Reads fields in the same order write produced them; a mismatch would shift every later value.
 */
public static com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        if (identityMap$$1.isReserved(identity$$1)) {
            // A reserved identity is treated as an instance loop, and reading stops with a
            // ParcelerRuntimeException.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry) identityMap$$1.get(identity$$1);
        }
    } else {
        int key$$0 = identityMap$$1.reserve();
        com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry userLeaderboardEntry$$4 = new com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry();
        identityMap$$1.put(key$$0, userLeaderboardEntry$$4);
        userLeaderboardEntry$$4.OwnerType = parcel$$3.readString();
        userLeaderboardEntry$$4.OwnerId = parcel$$3.readString();
        userLeaderboardEntry$$4.UserId = parcel$$3.readString();
        userLeaderboardEntry$$4.photoUri = parcel$$3.readString();
        java.lang.Integer totalDays$$0;
        // The flag and the value are two separate readInt calls, and only a negative flag skips
        // reading the value.
        if (parcel$$3.readInt() < 0) {
            totalDays$$0 = null;
        } else {
            totalDays$$0 = parcel$$3.readInt();
        }
        userLeaderboardEntry$$4.TotalDays = totalDays$$0;
        java.lang.Integer rank$$0;
        if (parcel$$3.readInt() < 0) {
            rank$$0 = null;
        } else {
            rank$$0 = parcel$$3.readInt();
        }
        userLeaderboardEntry$$4.Rank = rank$$0;
        userLeaderboardEntry$$4.UserInfo = parcel$$3.readString();
        java.util.List<com.cylarix.cylarix.network1.leaderboard.GroupUser> groupUsers$$0;
        int count$$0 = parcel$$3.readInt();
        if (count$$0 < 0) {
            groupUsers$$0 = null;
        } else {
            // A count of 0 gives an empty list, while a negative count gives null and overrides
            // the field's empty default.
            groupUsers$$0 = new ArrayList<GroupUser>(count$$0);
            for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                // Sharing identityMap$$1 means a GroupUser already read in this pass comes back as
                // the same instance.
                groupUsers$$0.add(GroupUser$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        userLeaderboardEntry$$4.GroupUsers = groupUsers$$0;
        userLeaderboardEntry$$4.Direction = parcel$$3.readString();
        java.lang.Float unitTotal$$0;
        if (parcel$$3.readInt() < 0) {
            unitTotal$$0 = null;
        } else {
            unitTotal$$0 = parcel$$3.readFloat();
        }
        userLeaderboardEntry$$4.UnitTotal = unitTotal$$0;
        com.cylarix.cylarix.network1.leaderboard.UserLeaderboardEntry userLeaderboardEntry$$3 = userLeaderboardEntry$$4;
        // The entry becomes visible under its parcel identity only after every field has been
        // read.
        identityMap$$1.put(identity$$1, userLeaderboardEntry$$3);
        return userLeaderboardEntry$$3;
    }
}

public static final Parcelable.Creator<UserLeaderboardEntry$$Parcelable> CREATOR = new Parcelable.Creator<UserLeaderboardEntry$$Parcelable>() {

        @Override
        public UserLeaderboardEntry$$Parcelable[] newArray(int size) {
            return new UserLeaderboardEntry$$Parcelable[size];
        }

        @Override
        public UserLeaderboardEntry$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new UserLeaderboardEntry$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

    };
}
