/*
 * Carries an Action through an Android Parcel using Parceler's IdentityCollection. writeToParcel
 * and CREATOR each open a fresh identity map and hand off to the static write and read, which a
 * parent wrapper can also call with its own shared map. The layout is an int identity and then,
 * for a first occurrence, text, type and message as strings, which read consumes in the same
 * order.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Action$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.Action> {

    private com.cylarix.cylarix.network1.v3Challenges.Action action$$0;

    public Action$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.Action action$$0) {
        this.action$$0 = action$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(action$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * getKey gives -1 for an Action not yet seen under this map. A seen Action is written as its
     * identity int alone, a back reference with no string data.
     */
    public static void write(com.cylarix.cylarix.network1.v3Challenges.Action action$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(action$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the next identity. The strings then follow in the order read expects, so
            // reordering one side only would load text into type.
            parcel$$1.writeInt(identityMap$$0.put(action$$2));
            parcel$$1.writeString(action$$2.text);
            parcel$$1.writeString(action$$2.type);
            parcel$$1.writeString(action$$2.message);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.Action getParcel() {
        return action$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.Action read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        com.cylarix.cylarix.network1.v3Challenges.Action action$$1;
        int token$$0 = parcel$$2.readInt();
        int identity$$1 = token$$0;
        // A token already in the map refers to an Action rebuilt earlier in this stream. A
        // reserved entry is one whose build has not finished, and it is rejected with an
        // exception.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            action$$1 = (com.cylarix.cylarix.network1.v3Challenges.Action) identityMap$$2.get(identity$$1);
        } else {
            // The new Action is stored under a freshly reserved slot before its fields are read.
            // Once filled, it is stored under the stream's token, so later back references with
            // that number return this same object.
            identity$$1 = identityMap$$2.reserve();
            action$$1 = new com.cylarix.cylarix.network1.v3Challenges.Action();
            identityMap$$2.put(identity$$1, action$$1);
            action$$1.text = parcel$$2.readString();
            action$$1.type = parcel$$2.readString();
            action$$1.message = parcel$$2.readString();
            identityMap$$2.put(token$$0, action$$1);
        }
        return action$$1;
    }

    public static final Parcelable.Creator<Action$$Parcelable> CREATOR = new Creator<Action$$Parcelable>() {
        @Override
        public Action$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Action$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public Action$$Parcelable[] newArray(int size) {
            return new Action$$Parcelable[size];
        }
    };
}
