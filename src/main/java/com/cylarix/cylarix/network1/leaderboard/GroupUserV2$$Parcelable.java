/*
 * Converts a GroupUserV2 to and from an Android Parcel, writing its name and then its rank value.
 * The instance methods wrap one object for the Parcelable contract. The static write and read do
 * the field work and take an IdentityCollection, so a caller writing a larger object graph can
 * share one collection across it. Each object is written as an int identity first, and its fields
 * follow only the first time that object is seen in the collection.
 */
package com.cylarix.cylarix.network1.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupUserV2$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.leaderboard.GroupUserV2> {

private com.cylarix.cylarix.network1.leaderboard.GroupUserV2 groupUserV2$$0;

public GroupUserV2$$Parcelable(com.cylarix.cylarix.network1.leaderboard.GroupUserV2 groupUserV2$$2) {
    groupUserV2$$0 = groupUserV2$$2;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per top-level write means repeated references are collapsed only within
    // this one call.
    write(groupUserV2$$0, parcel$$0, flags, new IdentityCollection());
}

public static void write(com.cylarix.cylarix.network1.leaderboard.GroupUserV2 groupUserV2$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(groupUserV2$$1);
    // Seen before in this collection: only the key is written, so a second reference to the same
    // instance costs one int and no fields.
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        parcel$$1.writeInt(identityMap$$0.put(groupUserV2$$1));
        // Field order here must match the reads in read: name, then rankValue.
        parcel$$1.writeString(groupUserV2$$1.name);
        parcel$$1.writeFloat(groupUserV2$$1.rankValue);
    }
}

@Override
public int describeContents() {
    return 0;
}

@Override
public com.cylarix.cylarix.network1.leaderboard.GroupUserV2 getParcel() {
    return groupUserV2$$0;
}

public static com.cylarix.cylarix.network1.leaderboard.GroupUserV2 read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        // A reserved identity is treated as an instance loop, and reading stops with an exception.
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // Identity already read: the same instance is returned without reading fields, so
            // shared references stay shared after reading.
            return (com.cylarix.cylarix.network1.leaderboard.GroupUserV2) identityMap$$1.get(identity$$1);
        }
    } else {
        int key$$0 = identityMap$$1.reserve();
        com.cylarix.cylarix.network1.leaderboard.GroupUserV2 groupUserV2$$4 = new com.cylarix.cylarix.network1.leaderboard.GroupUserV2();
        identityMap$$1.put(key$$0, groupUserV2$$4);
        groupUserV2$$4.name = parcel$$2.readString();
        groupUserV2$$4.rankValue = parcel$$2.readFloat();
        com.cylarix.cylarix.network1.leaderboard.GroupUserV2 groupUserV2$$3 = groupUserV2$$4;
        // Registering under the identity read from the parcel lets later occurrences of that
        // identity resolve to this instance.
        identityMap$$1.put(identity$$1, groupUserV2$$3);
        return groupUserV2$$3;
    }
}

public static final Parcelable.Creator<GroupUserV2$$Parcelable> CREATOR = new Parcelable.Creator<GroupUserV2$$Parcelable>() {

        @Override
        public GroupUserV2$$Parcelable[] newArray(int size) {
            return new GroupUserV2$$Parcelable[size];
        }

        @Override
        public GroupUserV2$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new GroupUserV2$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    };
}
