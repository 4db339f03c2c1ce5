/*
 * Flattens a FirstLoginRequest into an Android Parcel and rebuilds it with the Parceler runtime.
 * All twelve fields are strings, written in a fixed order that differs from the class's
 * declaration order. read assigns them in that same order, so adding, removing or reordering a
 * field means changing both methods together. Identity keys let a request that is shared within
 * one pass be written only once.
 */
package com.cylarix.cylarix.network1.firstLogin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirstLoginRequest$$Parcelable implements Parcelable, ParcelWrapper<FirstLoginRequest> {

    /**
     * Each parcel read starts its own identity map.
     */
    public static final FirstLoginRequest$$Parcelable.Creator<FirstLoginRequest$$Parcelable> CREATOR = new FirstLoginRequest$$Parcelable.Creator<FirstLoginRequest$$Parcelable>() {
        public FirstLoginRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new FirstLoginRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public FirstLoginRequest$$Parcelable[] newArray(int size) {
            return new FirstLoginRequest$$Parcelable[size];
        }
    };
    private FirstLoginRequest firstLoginRequest;

    public FirstLoginRequest$$Parcelable(FirstLoginRequest firstLoginRequest) {
        this.firstLoginRequest = firstLoginRequest;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(firstLoginRequest, parcel, flags, new IdentityCollection());
    }

    public static void write(FirstLoginRequest firstLoginRequest, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(firstLoginRequest);
        // A known key means the object is already in this parcel, so only the key is written.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(firstLoginRequest));
            // Parcel.writeString accepts null, so unset fields round-trip as null.
            parcel.writeString(firstLoginRequest.heightUnits);
            parcel.writeString(firstLoginRequest.height2);
            parcel.writeString(firstLoginRequest.mobileNumber);
            parcel.writeString(firstLoginRequest.mobileChanged);
            parcel.writeString(firstLoginRequest.distanceUnits);
            parcel.writeString(firstLoginRequest.weightUnits);
            parcel.writeString(firstLoginRequest.weight);
            parcel.writeString(firstLoginRequest.entityId);
            parcel.writeString(firstLoginRequest.lengthUnits);
            parcel.writeString(firstLoginRequest.userId);
            parcel.writeString(firstLoginRequest.email);
            parcel.writeString(firstLoginRequest.height);
        }
    }

    public FirstLoginRequest getParcel() {
        return firstLoginRequest;
    }

    public int describeContents() {
        return 0;
    }

    public static FirstLoginRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an object still being built, which signals a reference cycle.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (FirstLoginRequest) identityMap.get(identity);
            }
        } else {
            // Reserves a slot for the new request and fills it before reading any field, matching
            // the key assignment done by write.
            int key = identityMap.reserve();
            FirstLoginRequest firstLoginRequest = new FirstLoginRequest();
            identityMap.put(key, firstLoginRequest);
            firstLoginRequest.heightUnits = parcel.readString();
            firstLoginRequest.height2 = parcel.readString();
            firstLoginRequest.mobileNumber = parcel.readString();
            firstLoginRequest.mobileChanged = parcel.readString();
            firstLoginRequest.distanceUnits = parcel.readString();
            firstLoginRequest.weightUnits = parcel.readString();
            firstLoginRequest.weight = parcel.readString();
            firstLoginRequest.entityId = parcel.readString();
            firstLoginRequest.lengthUnits = parcel.readString();
            firstLoginRequest.userId = parcel.readString();
            firstLoginRequest.email = parcel.readString();
            firstLoginRequest.height = parcel.readString();
            // Stores the finished request under the key read from the parcel.
            identityMap.put(identity, firstLoginRequest);
            return firstLoginRequest;
        }
    }
}
