/*
 * Copies an OptionV3 into an Android Parcel and rebuilds it from one.
 * TrackerEntryTypeV3$$Parcelable also calls the static write and read pair for each option in a
 * field's list. Both methods take one IdentityCollection per pass, so an option met twice is
 * written once and afterwards referenced only by its key.
 */
package com.cylarix.cylarix.network1.getTrackerV3;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OptionV3$$Parcelable
    implements Parcelable, ParcelWrapper<OptionV3>
{

    private OptionV3 optionV3;
    /**
     * Each createFromParcel starts a fresh IdentityCollection, so keys from one parcel are never
     * matched against another.
     */
    public static final android.os.Parcelable.Creator<OptionV3$$Parcelable> CREATOR = new android.os.Parcelable.Creator<OptionV3$$Parcelable>() {

        public OptionV3$$Parcelable createFromParcel(Parcel parcel1)
        {
            return new OptionV3$$Parcelable(OptionV3$$Parcelable.read(parcel1, new IdentityCollection()));
        }

        public OptionV3$$Parcelable[] newArray(int size)
        {
            return new OptionV3$$Parcelable[size];
        }

    };

    public OptionV3$$Parcelable(OptionV3 optionv3)
    {
        optionV3 = optionv3;
    }

    public int describeContents()
    {
        return 0;
    }

    public OptionV3 getParcel()
    {
        return optionV3;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(optionV3, parcel, flags, new IdentityCollection());
    }

    public static void write(OptionV3 optionv3, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // A known instance (key other than -1) is written as its key alone, and read turns that
        // key back into the object it already built.
        int key = identitycollection.getKey(optionv3);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(optionv3));
            // The parcel holds no field names, so this order must match read exactly:
            // DisplayOrder, MPH, OptionValue, OptionName, IsChecked.
            parcel.writeInt(optionv3.DisplayOrder);
            parcel.writeString(optionv3.MPH);
            parcel.writeString(optionv3.OptionValue);
            parcel.writeString(optionv3.OptionName);
            // The boolean travels as an int, and read treats only 1 as true.
            parcel.writeInt(optionv3.IsChecked ? 1 : 0);
        }
    }

    public static OptionV3 read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if(identitycollection.containsKey(key))
        {
            if(identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (OptionV3)identitycollection.get(key);
        } else
        {
            // The new option is registered under a reserved slot before its fields are read, and
            // then stored under the parcel's own key at the end.
            int reserve = identitycollection.reserve();
            OptionV3 optionv3 = new OptionV3();
            identitycollection.put(reserve, optionv3);
            optionv3.DisplayOrder = parcel.readInt();
            optionv3.MPH = parcel.readString();
            optionv3.OptionValue = parcel.readString();
            optionv3.OptionName = parcel.readString();
            optionv3.IsChecked = parcel.readInt() == 1;
            identitycollection.put(key, optionv3);
            return optionv3;
        }
    }

}
