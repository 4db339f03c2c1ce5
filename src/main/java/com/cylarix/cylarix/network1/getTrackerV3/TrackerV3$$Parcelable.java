/*
 * Copies a TrackerV3 into an Android Parcel and rebuilds it, in a fixed positional order that read
 * must follow exactly. Field definitions go through TrackerEntryTypeV3$$Parcelable with the shared
 * IdentityCollection. Entries go to the Parcel as ordinary Parcelable objects, so they sit outside
 * that identity tracking. createFromParcel starts a fresh IdentityCollection for each parcel.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylarix.cylarix.network2.TrackerEntry;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackerV3$$Parcelable
    implements Parcelable, ParcelWrapper<TrackerV3>
{

    private TrackerV3 trackerV3;
    public static final android.os.Parcelable.Creator<TrackerV3$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TrackerV3$$Parcelable>() {

        public TrackerV3$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TrackerV3$$Parcelable(TrackerV3$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TrackerV3$$Parcelable[] newArray(int size)
        {
            return new TrackerV3$$Parcelable[size];
        }

    }
;

    public TrackerV3$$Parcelable(TrackerV3 trackerv3)
    {
        trackerV3 = trackerv3;
    }

    public int describeContents()
    {
        return 0;
    }

    public TrackerV3 getParcel()
    {
        return trackerV3;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(trackerV3, parcel, flags, new IdentityCollection());
    }

    public static void write(TrackerV3 trackerv3, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(trackerv3);
        // If this tracker was already written in the current pass, only its key is written, and
        // read resolves that key to the same instance.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(trackerv3));
            parcel.writeString(trackerv3.TrackerName);
            parcel.writeString(trackerv3.TrackerType);
            // A null list writes -1 and reads back as null; otherwise the count comes before the
            // elements, so an empty list round-trips as empty.
            if(trackerv3.TrackerEntriesList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trackerv3.TrackerEntriesList.size());
                TrackerEntry trackerentry;
                // writeParcelable records each entry's class name ahead of its data, which lets
                // readParcelable pick the matching creator; this needs TrackerEntry to be
                // Parcelable.
                for(Iterator iterator = trackerv3.TrackerEntriesList.iterator(); iterator.hasNext(); parcel.writeParcelable(trackerentry, flags))
                    trackerentry = (TrackerEntry)iterator.next();

            }
            parcel.writeString(trackerv3.Id);
            parcel.writeString(trackerv3.TrackerIcon);
            if(trackerv3.TrackerEntryTypes == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trackerv3.TrackerEntryTypes.size());
                TrackerEntryTypeV3 trackerentrytypev3;
                for(Iterator iterator1 = trackerv3.TrackerEntryTypes.iterator(); iterator1.hasNext(); TrackerEntryTypeV3$$Parcelable.write(trackerentrytypev3, parcel, flags, identitycollection))
                    trackerentrytypev3 = (TrackerEntryTypeV3)iterator1.next();

            }
        }
    }

    public static TrackerV3 read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if(identitycollection.containsKey(key))
        {
            if(identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TrackerV3)identitycollection.get(key);
        } else
        {
            // The tracker is registered under a reserved slot before the nested field definitions
            // are read, because those reads share this IdentityCollection; a key still reserved on
            // lookup is reported as an instance loop.
            int reserve = identitycollection.reserve();
            TrackerV3 trackerv3 = new TrackerV3();
            identitycollection.put(reserve, trackerv3);
            trackerv3.TrackerName = parcel.readString();
            trackerv3.TrackerType = parcel.readString();
            int size = parcel.readInt();
            Object list;
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList(size);
                for(int k = 0; k < size; k++)
                    ((ArrayList) (list)).add((TrackerEntry)parcel.readParcelable(TrackerV3$$Parcelable.class.getClassLoader()));

            }
            trackerv3.TrackerEntriesList = ((java.util.List) (list));
            trackerv3.Id = parcel.readString();
            trackerv3.TrackerIcon = parcel.readString();
            // The local list is reused for the second length-prefixed block, the field
            // definitions, which follow Id and TrackerIcon in the parcel.
            size = parcel.readInt();
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList(size);
                for(int l = 0; l < size; l++)
                    ((ArrayList) (list)).add(TrackerEntryTypeV3$$Parcelable.read(parcel, identitycollection));

            }
            trackerv3.TrackerEntryTypes = ((java.util.List) (list));
            // Stores the finished tracker under the key read from the parcel, so later references
            // in the same pass resolve to it.
            identitycollection.put(key, trackerv3);
            return trackerv3;
        }
    }


}
