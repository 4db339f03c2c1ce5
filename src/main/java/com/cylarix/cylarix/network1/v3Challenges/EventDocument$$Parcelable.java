/*
 * Serializes an EventDocument into an Android Parcel and rebuilds it, with Parceler's
 * IdentityCollection mapping each distinct instance to an int. The public constructor and
 * getParcel wrap and unwrap the model. writeToParcel and CREATOR each begin a new map, and the
 * static write and read can be called by an enclosing wrapper that shares its map. The stream
 * holds an identity int and then, only for a first occurrence, id and label as strings.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventDocument$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.EventDocument> {

    private com.cylarix.cylarix.network1.v3Challenges.EventDocument eventDocument$$0;

    public EventDocument$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.EventDocument eventDocument$$0) {
        this.eventDocument$$0 = eventDocument$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(eventDocument$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.cylarix.cylarix.network1.v3Challenges.EventDocument eventDocument$$2, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // When this exact instance was already written under the map, getKey returns its number,
        // and that number alone is written. A result of -1 means the instance is new.
        int identity$$0 = identityMap$$0.getKey(eventDocument$$2);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put hands out the next identity number. The id string is written before the label
            // string, and read must take them in that order.
            parcel$$1.writeInt(identityMap$$0.put(eventDocument$$2));
            parcel$$1.writeString(eventDocument$$2.id);
            parcel$$1.writeString(eventDocument$$2.label);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.EventDocument getParcel() {
        return eventDocument$$0;
    }

    public static com.cylarix.cylarix.network1.v3Challenges.EventDocument read(Parcel parcel$$2, IdentityCollection identityMap$$2) {
        com.cylarix.cylarix.network1.v3Challenges.EventDocument eventDocument$$1;
        int token$$0 = parcel$$2.readInt();
        int identity$$1 = token$$0;
        // A token that is already known resolves to the instance rebuilt earlier, so shared
        // references stay shared after unparceling. A token that is still reserved aborts with a
        // ParcelerRuntimeException.
        if (identityMap$$2.containsKey(identity$$1)) {
            if (identityMap$$2.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            eventDocument$$1 = (com.cylarix.cylarix.network1.v3Challenges.EventDocument) identityMap$$2.get(identity$$1);
        } else {
            // The empty EventDocument is entered under a reserved slot before its strings are
            // read. After the strings are read, it is entered under the token taken from the
            // stream.
            identity$$1 = identityMap$$2.reserve();
            eventDocument$$1 = new com.cylarix.cylarix.network1.v3Challenges.EventDocument();
            identityMap$$2.put(identity$$1, eventDocument$$1);
            eventDocument$$1.id = parcel$$2.readString();
            eventDocument$$1.label = parcel$$2.readString();
            identityMap$$2.put(token$$0, eventDocument$$1);
        }
        return eventDocument$$1;
    }

    public static final Parcelable.Creator<EventDocument$$Parcelable> CREATOR = new Creator<EventDocument$$Parcelable>() {
        @Override
        public EventDocument$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Passes in a new empty map, matching the fresh map that writeToParcel used when
            // writing.
            return new EventDocument$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public EventDocument$$Parcelable[] newArray(int size) {
            return new EventDocument$$Parcelable[size];
        }
    };
}
