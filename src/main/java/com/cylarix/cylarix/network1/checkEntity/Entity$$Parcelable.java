/*
 * Converts an Entity to and from an Android Parcel through Parceler's wrapper contract.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the static
 * write and read. Those pass it down to ProfileItemAnswer$$Parcelable, so an object reached twice
 * within one parcel is written once and read back as one shared instance. The read path must
 * consume values in exactly the order the write path emits them.
 */
package com.cylarix.cylarix.network1.checkEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Entity$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.checkEntity.Entity>
{

    /**
     * Android rebuilds the wrapper through this field; each call reads one whole Entity graph with
     * its own identity map.
     */
    public static final Parcelable.Creator<Entity$$Parcelable> CREATOR = new Parcelable.Creator<Entity$$Parcelable>() {


        public Entity$$Parcelable createFromParcel(Parcel parcel) {
            return new Entity$$Parcelable(Entity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Entity$$Parcelable[] newArray(int size) {
            return new Entity$$Parcelable[size] ;
        }
    }
    ;
    /**
     * The wrapped Entity, set once by the constructor and handed back by getParcel.
     */
    private com.cylarix.cylarix.network1.checkEntity.Entity entity$$0;

    public Entity$$Parcelable(com.cylarix.cylarix.network1.checkEntity.Entity entity$$2) {
        entity$$0 = entity$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Entity$$Parcelable.write(entity$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity key first: a key already in the map means this instance was written
     * earlier in the same parcel, so only that key is emitted and the fields are skipped.
     */
    public static void write(com.cylarix.cylarix.network1.checkEntity.Entity entity$$4, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(entity$$4);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(entity$$4));
        // Nullable Booleans use a marker: -1 alone for null, otherwise 1 followed by 1 or 0, so
        // isDependentPlan = true writes 1, 1.
        if (entity$$4.isDependentPlan == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(entity$$4.isDependentPlan.booleanValue() ? 1 : 0);
        }
        // Lists write -1 for null, else the size followed by each element, so an empty list writes
        // just 0.
        if (entity$$4.profileItemAnswers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(entity$$4.profileItemAnswers.size());
            for (com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer profileitemanswer : entity$$4.profileItemAnswers) {
                ProfileItemAnswer$$Parcelable.write(profileitemanswer, parcel, flags, identityMap);
            }
        }
        // writeString carries null itself, so strings need no marker.
        parcel.writeString(entity$$4.entityName);
        if (entity$$4.isEmployeePlan == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(entity$$4.isEmployeePlan.booleanValue() ? 1 : 0);
        }
        parcel.writeString(entity$$4.id);
        parcel.writeString(entity$$4.url);
        if (entity$$4.isSpousePlan == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(entity$$4.isSpousePlan.booleanValue() ? 1 : 0);
        }
    }

    public com.cylarix.cylarix.network1.checkEntity.Entity getParcel() {
        return entity$$0;
    }

    /**
     * A key already held returns the earlier instance, while a key still reserved means that
     * instance is being built higher up in this same read, so reading stops with an exception.
     */
    public static com.cylarix.cylarix.network1.checkEntity.Entity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.checkEntity.Entity) identityMap.get(identity);
        }
        // Reserves a slot and binds the empty instance to it before any field is read, which needs
        // Entity's no-argument constructor.
        int key = identityMap.reserve();
        com.cylarix.cylarix.network1.checkEntity.Entity entity$$1 = new com.cylarix.cylarix.network1.checkEntity.Entity();
        identityMap.put(key, entity$$1);
        // The first int is the null marker; only when it is not negative is a second int read, so
        // 1, 0 gives false and -1 gives null.
        Boolean bool = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        entity$$1.isDependentPlan = bool;
        java.util.ArrayList<ProfileItemAnswer> list;
        int val$count$$2 = parcel.readInt();
        if (val$count$$2 < 0) {
            list = null;
        } else {
            list = new ArrayList<com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer>(val$count$$2);
            for (int i = 0; i < val$count$$2; i++) {
                list.add(ProfileItemAnswer$$Parcelable.read(parcel, identityMap));
            }
        }
        entity$$1.profileItemAnswers = list;
        String str = parcel.readString();
        entity$$1.entityName = str;
        Boolean bool$1 = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        entity$$1.isEmployeePlan = bool$1;
        String str$1 = parcel.readString();
        entity$$1.id = str$1;
        String str$2 = parcel.readString();
        entity$$1.url = str$2;
        Boolean bool$0 = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        entity$$1.isSpousePlan = bool$0;
        // Records the finished instance under the key read from the parcel so later references to
        // that key resolve to it.
        identityMap.put(identity, entity$$1);
        return entity$$1;
    }


}
