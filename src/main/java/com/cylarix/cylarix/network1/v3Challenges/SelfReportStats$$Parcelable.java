/*
 * Parcels SelfReportStats, whose three nullable Integer counts each take a marker int followed by
 * an optional value. write emits the identity key and then total, pending and required in that
 * order. read checks each marker before deciding whether to read a value, so the two methods must
 * keep the same order and the same marker rule.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SelfReportStats$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.v3Challenges.SelfReportStats> {

    private com.cylarix.cylarix.network1.v3Challenges.SelfReportStats selfReportStats$$0;

    public SelfReportStats$$Parcelable(com.cylarix.cylarix.network1.v3Challenges.SelfReportStats selfReportStats$$2) {
        selfReportStats$$0 = selfReportStats$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(selfReportStats$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key, then one marker-plus-value group per count.
     */
    public static void write(com.cylarix.cylarix.network1.v3Challenges.SelfReportStats selfReportStats$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$2 = identityMap$$0.getKey(selfReportStats$$1);
        if (identity$$2 != -1) {
            parcel$$1.writeInt(identity$$2);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(selfReportStats$$1));
            // A null count writes only -1. A present count writes 1 and then the value. For
            // total=5, pending=null and required=3, the ints after the key are 1,5,-1,1,3.
            if (selfReportStats$$1.total == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(selfReportStats$$1.total);
            }
            if (selfReportStats$$1.pending == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(selfReportStats$$1.pending);
            }
            if (selfReportStats$$1.required == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(selfReportStats$$1.required);
            }
        }
    }

    @Override
    public com.cylarix.cylarix.network1.v3Challenges.SelfReportStats getParcel() {
        return selfReportStats$$0;
    }

    public static final Creator<com.cylarix.cylarix.network1.v3Challenges.SelfReportStats$$Parcelable> CREATOR = new Creator<com.cylarix.cylarix.network1.v3Challenges.SelfReportStats$$Parcelable>() {


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SelfReportStats$$Parcelable createFromParcel(Parcel parcel$$8) {
            return new com.cylarix.cylarix.network1.v3Challenges.SelfReportStats$$Parcelable(read(parcel$$8, new IdentityCollection()));
        }


        @Override
        public com.cylarix.cylarix.network1.v3Challenges.SelfReportStats$$Parcelable[] newArray(int size) {
            return new com.cylarix.cylarix.network1.v3Challenges.SelfReportStats$$Parcelable[size];
        }
    };

    /**
     * Reverses write, reading a marker for each count and then a value only when the marker allows
     * it.
     */
    public static com.cylarix.cylarix.network1.v3Challenges.SelfReportStats read(Parcel parcel$$9, IdentityCollection identityMap$$8) {
        int identity$$10 = parcel$$9.readInt();
        if (identityMap$$8.containsKey(identity$$10)) {
            if (identityMap$$8.isReserved(identity$$10)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.v3Challenges.SelfReportStats) identityMap$$8.get(identity$$10);
        }

        // The empty instance is reserved and stored before any count is read, which matches the
        // other wrappers' protocol.
        int key$$5 = identityMap$$8.reserve();
        com.cylarix.cylarix.network1.v3Challenges.SelfReportStats selfReportStats$$3 = new com.cylarix.cylarix.network1.v3Challenges.SelfReportStats();
        identityMap$$8.put(key$$5, selfReportStats$$3);

        java.lang.Integer integer$$3;
        // A negative marker means null, and no value int follows. Otherwise the next int is the
        // count. Reading the value when the marker is -1 would shift every later field.
        if (parcel$$9.readInt() < 0) {
            integer$$3 = null;
        } else {
            integer$$3 = parcel$$9.readInt();
        }
        selfReportStats$$3.total = integer$$3;

        java.lang.Integer integer$$4;
        if (parcel$$9.readInt() < 0) {
            integer$$4 = null;
        } else {
            integer$$4 = parcel$$9.readInt();
        }
        selfReportStats$$3.pending = integer$$4;

        java.lang.Integer integer$$5;
        if (parcel$$9.readInt() < 0) {
            integer$$5 = null;
        } else {
            integer$$5 = parcel$$9.readInt();
        }
        selfReportStats$$3.required = integer$$5;

        // Registering under the parcel's key lets later references to this identity resolve to the
        // same instance.
        identityMap$$8.put(identity$$10, selfReportStats$$3);
        return selfReportStats$$3;

    }
}
