/*
 * Copies a TrackerEntryTypeV3 into an Android Parcel and rebuilds it, along with its options and
 * validation rules. Those are passed to OptionV3$$Parcelable and CommonValidationV3$$Parcelable
 * with the same IdentityCollection, so shared instances keep one identity across the whole tree.
 * TrackerV3$$Parcelable calls the static write and read for each field of a tracker. The layout is
 * positional: read consumes values in exactly the order write produced them, so a value added to
 * one must be added at the same spot in the other.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylarix.cylarix.network1.CommonValidationV3;
import com.cylarix.cylarix.network1.CommonValidationV3$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TrackerEntryTypeV3$$Parcelable
    implements Parcelable, ParcelWrapper<TrackerEntryTypeV3>
{

    private TrackerEntryTypeV3 trackerEntryType;
    /**
     * createFromParcel gives each parcel its own IdentityCollection, so keys only mean something
     * within one write and read pass.
     */
    public static final android.os.Parcelable.Creator<TrackerEntryTypeV3$$Parcelable> CREATOR = new android.os.Parcelable.Creator<TrackerEntryTypeV3$$Parcelable>() {

        public TrackerEntryTypeV3$$Parcelable createFromParcel(Parcel parcel)
        {
            return new TrackerEntryTypeV3$$Parcelable(TrackerEntryTypeV3$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public TrackerEntryTypeV3$$Parcelable[] newArray(int size)
        {
            return new TrackerEntryTypeV3$$Parcelable[size];
        }

    }
;

    public TrackerEntryTypeV3$$Parcelable(TrackerEntryTypeV3 trackerentrytype)
    {
        trackerEntryType = trackerentrytype;
    }

    public int describeContents()
    {
        return 0;
    }

    public TrackerEntryTypeV3 getParcel()
    {
        return trackerEntryType;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(trackerEntryType, parcel, flags, new IdentityCollection());
    }

    public static void write(TrackerEntryTypeV3 trackerentrytypev3, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(trackerentrytypev3);
        // A repeated instance is written as its key alone, and read returns the object already
        // built for that key.
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(trackerentrytypev3));
            parcel.writeString(trackerentrytypev3.EntrySingularUnits);
            // For the nullable Integer, -1 marks null; otherwise a 1 flag comes before the value,
            // so DecimalPlaces 2 is written as 1 then 2.
            if(trackerentrytypev3.DecimalPlaces == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(trackerentrytypev3.DecimalPlaces.intValue());
            }
            // Lists carry a length prefix, with -1 for null, so null and empty stay distinct: an
            // empty list writes 0 and reads back as an empty ArrayList, while null writes -1 and
            // reads back as null.
            if(trackerentrytypev3.Options == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trackerentrytypev3.Options.size());
                OptionV3 optionv3;
                for(Iterator iterator = trackerentrytypev3.Options.iterator(); iterator.hasNext(); OptionV3$$Parcelable.write(optionv3, parcel, flags, identitycollection))
                    optionv3 = (OptionV3)iterator.next();

            }
            parcel.writeString(trackerentrytypev3.EntryPluralUnits);
            parcel.writeString(trackerentrytypev3.FieldNameDisplay);
            if(trackerentrytypev3.EntryValidations == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(trackerentrytypev3.EntryValidations.size());
                CommonValidationV3 commonvalidationv3;
                for(Iterator iterator1 = trackerentrytypev3.EntryValidations.iterator(); iterator1.hasNext(); CommonValidationV3$$Parcelable.write(commonvalidationv3, parcel, flags, identitycollection))
                    commonvalidationv3 = (CommonValidationV3)iterator1.next();

            }
            parcel.writeString(trackerentrytypev3.FieldName);
            parcel.writeString(trackerentrytypev3.FieldType);
        }
    }

    public static TrackerEntryTypeV3 read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if(identitycollection.containsKey(key))
        {
            // A key still marked reserved belongs to an object whose read has not finished; it is
            // treated as an instance loop, and the read fails with ParcelerRuntimeException.
            if(identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (TrackerEntryTypeV3)identitycollection.get(key);
        } else
        {
            int reserve = identitycollection.reserve();
            TrackerEntryTypeV3 trackerentrytypev3 = new TrackerEntryTypeV3();
            // The instance is registered before its nested options and validations are read,
            // because those nested reads share this IdentityCollection.
            identitycollection.put(reserve, trackerentrytypev3);
            trackerentrytypev3.EntrySingularUnits = parcel.readString();
            int size = parcel.readInt();
            Object validations = null;
            Object decimalPlaces;
            // Any negative flag, not just -1, yields null.
            if(size < 0)
                decimalPlaces = null;
            else
                decimalPlaces = Integer.valueOf(parcel.readInt());
            trackerentrytypev3.DecimalPlaces = ((Integer) (decimalPlaces));
            size = parcel.readInt();
            Object options;
            if(size < 0)
            {
                options = null;
            } else
            {
                // The list is presized to the count read. Each element comes from
                // OptionV3$$Parcelable.read, which may return an option already rebuilt earlier in
                // the parcel.
                options = new ArrayList(size);
                for(int k = 0; k < size; k++)
                    ((ArrayList) (options)).add(OptionV3$$Parcelable.read(parcel, identitycollection));

            }
            trackerentrytypev3.Options = ((java.util.List) (options));
            trackerentrytypev3.EntryPluralUnits = parcel.readString();
            trackerentrytypev3.FieldNameDisplay = parcel.readString();
            size = parcel.readInt();
            if(size >= 0)
            {
                validations = new ArrayList(size);
                for(int l = 0; l < size; l++)
                    ((ArrayList) (validations)).add(CommonValidationV3$$Parcelable.read(parcel, identitycollection));

            }
            // EntryValidations is typed ArrayList, so the raw list is cast to that type; a
            // negative count leaves the null it started with.
            trackerentrytypev3.EntryValidations = ((ArrayList) (validations));
            trackerentrytypev3.FieldName = parcel.readString();
            trackerentrytypev3.FieldType = parcel.readString();
            // Storing the object under the parcel's key lets later references to that key resolve
            // to it.
            identitycollection.put(key, trackerentrytypev3);
            return trackerentrytypev3;
        }
    }


}
