/*
 * Flattens a TimeSlot and its list of Session2 entries into an Android Parcel and rebuilds them
 * with the Parceler runtime. Each session goes through Session2$$Parcelable with the shared
 * identity map. A session that appears more than once in one pass is therefore written once and
 * read back as a single instance.
 */
package com.cylarix.cylarix.network1.events;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TimeSlot$$Parcelable implements Parcelable, ParcelWrapper<TimeSlot> {

    public static final TimeSlot$$Parcelable.Creator<TimeSlot$$Parcelable> CREATOR = new TimeSlot$$Parcelable.Creator<TimeSlot$$Parcelable>() {
        public TimeSlot$$Parcelable createFromParcel(Parcel parcel) {
            return new TimeSlot$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TimeSlot$$Parcelable[] newArray(int size) {
            return new TimeSlot$$Parcelable[size];
        }
    };
    private TimeSlot timeSlot;

    public TimeSlot$$Parcelable(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(timeSlot, parcel, flags, new IdentityCollection());
    }

    public static void write(TimeSlot timeSlot, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(timeSlot);
        // A slot already written in this pass is emitted as its key alone.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(timeSlot));
            // A count of -1 marks a null sessions list, and 0 marks an empty one.
            if (timeSlot.sessions == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(timeSlot.sessions.size());
                for (Session2 session2 : timeSlot.sessions) {
                    Session2$$Parcelable.write(session2, parcel, flags, identityMap);
                }
            }

            // sessionTime comes after the sessions, and read must take it in the same position.
            parcel.writeString(timeSlot.sessionTime);
        }
    }

    public TimeSlot getParcel() {
        return timeSlot;
    }

    public int describeContents() {
        return 0;
    }

    public static TimeSlot read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means this slot is still being built, so a reference to it from
            // inside its own sessions cannot be satisfied.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (TimeSlot) identityMap.get(identity);
            }
        } else {
            // Registers the empty slot before its sessions are read.
            int key = identityMap.reserve();
            TimeSlot timeSlot = new TimeSlot();
            identityMap.put(key, timeSlot);
            int sessionCount = parcel.readInt();
            ArrayList<Session2> sessions;
            if (sessionCount < 0) {
                sessions = null;
            } else {
                sessions = new ArrayList<Session2>(sessionCount);

                for (int i = 0; i < sessionCount; ++i) {
                    sessions.add(Session2$$Parcelable.read(parcel, identityMap));
                }
            }

            timeSlot.sessions = sessions;
            timeSlot.sessionTime = parcel.readString();
            // Stores the finished slot under the key taken from the parcel, so later references to
            // that key return this instance.
            identityMap.put(identity, timeSlot);
            return timeSlot;
        }
    }
}
