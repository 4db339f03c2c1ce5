/*
 * Flattens a FirstLoginResponse, whose only field is a boolean, into an Android Parcel and
 * rebuilds it with the Parceler runtime. write emits an identity key and then the flag. read takes
 * the key, returns a known instance or builds a new one, and then reads the flag.
 */
package com.cylarix.cylarix.network1.firstLogin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FirstLoginResponse$$Parcelable implements Parcelable, ParcelWrapper<FirstLoginResponse> {

    public static final FirstLoginResponse$$Parcelable.Creator<FirstLoginResponse$$Parcelable> CREATOR = new FirstLoginResponse$$Parcelable.Creator<FirstLoginResponse$$Parcelable>() {
        public FirstLoginResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new FirstLoginResponse$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public FirstLoginResponse$$Parcelable[] newArray(int size) {
            return new FirstLoginResponse$$Parcelable[size];
        }
    };
    private FirstLoginResponse firstLoginResponse;

    public FirstLoginResponse$$Parcelable(FirstLoginResponse firstLoginResponse) {
        this.firstLoginResponse = firstLoginResponse;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(firstLoginResponse, parcel, flags, new IdentityCollection());
    }

    public static void write(FirstLoginResponse firstLoginResponse, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(firstLoginResponse);
        // A repeat of the same instance in one pass writes just its key.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(firstLoginResponse));
            // true is written as 1 and false as 0.
            parcel.writeInt(firstLoginResponse.verificationSent ? 1 : 0);
        }
    }

    public FirstLoginResponse getParcel() {
        return firstLoginResponse;
    }

    public int describeContents() {
        return 0;
    }

    public static FirstLoginResponse read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved key means an instance is still under construction, and that is reported as a
        // loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (FirstLoginResponse) identityMap.get(identity);
            }
        } else {
            int key = identityMap.reserve();
            FirstLoginResponse firstLoginResponse = new FirstLoginResponse();
            identityMap.put(key, firstLoginResponse);
            // Any value other than 1 becomes false.
            firstLoginResponse.verificationSent = parcel.readInt() == 1;
            // Registers the result under the key from the parcel, so later references to that key
            // resolve to this instance.
            identityMap.put(identity, firstLoginResponse);
            return firstLoginResponse;
        }
    }
}
