/*
 * Writes one GroupUser into an Android Parcel and rebuilds it, either on its own through CREATOR
 * or nested inside GroupLeaderboardEntry$$Parcelable with a shared IdentityCollection. An int
 * identity key comes first. A user already written in the same pass is sent as that key alone, and
 * read returns the instance it built earlier. The four fields follow in a fixed order that read
 * repeats exactly.
 */
package com.cylarix.cylarix.network1.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupUser$$Parcelable
    implements Parcelable, ParcelWrapper<GroupUser>
{

    private GroupUser groupUser$$0;
    public static final Creator<GroupUser$$Parcelable> CREATOR = new Creator<GroupUser$$Parcelable>() {


        public GroupUser$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GroupUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GroupUser$$Parcelable[] newArray(int size)
        {
            return new GroupUser$$Parcelable[size];
        }
    };

    public GroupUser$$Parcelable(GroupUser groupuser)
    {
        groupUser$$0 = groupuser;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(groupUser$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GroupUser groupuser, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(groupuser);
        if(key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(groupuser));
            parcel.writeString(groupuser.userInfo);
            parcel.writeString(groupuser.userImage);
            // rankValue is a primitive float, so it is written directly with no null marker,
            // unlike the boxed numbers in GroupLeaderboardEntry.
            parcel.writeFloat(groupuser.rankValue);
            parcel.writeString(groupuser.userId);
        }
    }

    public GroupUser getParcel()
    {
        return groupUser$$0;
    }

    public static GroupUser read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means this user is still being built higher up the same read, so
            // deserialization stops with an exception.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (GroupUser)identitycollection.get(identity);
        } else
        {
            int reserved = identitycollection.reserve();
            GroupUser groupuser = new GroupUser();
            // Store the new user under the reserved slot before its fields are read, then under
            // the read key once it is complete.
            identitycollection.put(reserved, groupuser);
            groupuser.userInfo = parcel.readString();
            groupuser.userImage = parcel.readString();
            groupuser.rankValue = parcel.readFloat();
            groupuser.userId = parcel.readString();
            identitycollection.put(identity, groupuser);
            return groupuser;
        }
    }
}
