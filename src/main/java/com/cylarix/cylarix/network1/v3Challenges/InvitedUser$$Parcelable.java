/*
 * Writes an InvitedUser into an Android Parcel and reads it back, numbering distinct instances
 * with a Parceler IdentityCollection. writeToParcel and CREATOR start a new map for each top-level
 * object, while the static write and read accept a map from a caller that parcels several objects
 * together. A first occurrence lays out its identity, then ChallengeUserStatus, UserId, FirstName
 * and LastName as strings, then Coordinator as an int. A repeat emits only the identity.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InvitedUser$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.InvitedUser> {

    private com.cylarix.cylarix.network1.v3Challenges.InvitedUser invitedUser$$0;

    public InvitedUser$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.InvitedUser invitedUser$$0) {
        this.invitedUser$$0 = invitedUser$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(invitedUser$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.InvitedUser invitedUser$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A return other than -1 means this InvitedUser was already written under the current map.
        // Only that number is written, so read can hand back the same object.
        int identity$$0 = identityMap$$0.getKey(invitedUser$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The four strings come in a fixed order that read repeats exactly. Moving one, such
            // as UserId before ChallengeUserStatus, would swap their values on unparcel.
            parcel$$1.writeInt(identityMap$$0.put(invitedUser$$2));
            parcel$$1.writeString(invitedUser$$2.ChallengeUserStatus);
            parcel$$1.writeString(invitedUser$$2.UserId);
            parcel$$1.writeString(invitedUser$$2.FirstName);
            parcel$$1.writeString(invitedUser$$2.LastName);
            // Coordinator is stored as 1 for true and 0 for false. read treats only 1 as true.
            parcel$$1.writeInt(invitedUser$$2.Coordinator ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.InvitedUser getParcel() {
        return invitedUser$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.InvitedUser read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        com.cylarix.cylarix.network1.v3Challenges.InvitedUser invitedUser$$1;
        int token$$0 = parcel$$2.readInt();
        int identity$$1 = token$$0;
        // A token already in the map yields the earlier instance. A token that is only reserved
        // means that instance is unfinished, and read throws a ParcelerRuntimeException.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            invitedUser$$1 = (com.cylarix.cylarix.network1.v3Challenges.InvitedUser) identityMap$$2.get(identity$$1);
        } else {
            // A new InvitedUser is stored under a reserved slot before any field is read. After
            // Coordinator is read, it is stored again under the token from the stream.
            identity$$1 = identityMap$$2.reserve();
            invitedUser$$1 = new com.cylarix.cylarix.network1.v3Challenges.InvitedUser();
            identityMap$$2.put(identity$$1, invitedUser$$1);
            invitedUser$$1.ChallengeUserStatus = parcel$$2.readString();
            invitedUser$$1.UserId = parcel$$2.readString();
            invitedUser$$1.FirstName = parcel$$2.readString();
            invitedUser$$1.LastName = parcel$$2.readString();
            invitedUser$$1.Coordinator = parcel$$2.readInt() == 1;
            identityMap$$2.put(token$$0, invitedUser$$1);
        }
        return invitedUser$$1;
    }

    public static final Parcelable.Creator<InvitedUser$$Parcelable> CREATOR = new Creator<InvitedUser$$Parcelable>() {
        @Override
        public InvitedUser$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh map here pairs with the fresh map that writeToParcel created.
            return new InvitedUser$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public InvitedUser$$Parcelable[] newArray(int size) {
            return new InvitedUser$$Parcelable[size];
        }
    };
}
