/*
 * Writes a GroupLeaderboardEntry, including its list of GroupUser members, into an Android Parcel
 * and rebuilds it. writeToParcel and CREATOR each start a fresh IdentityCollection and call the
 * static write and read. These pass that same table down to GroupUser$$Parcelable, so a member
 * object that appears more than once is written once. Every object starts with an int identity
 * key, and the nullable numbers and the list each carry a marker int. write and read must keep the
 * same field order, which differs from the declaration order in GroupLeaderboardEntry.
 */
package com.cylarix.cylarix.network1.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GroupLeaderboardEntry$$Parcelable
    implements Parcelable, ParcelWrapper<GroupLeaderboardEntry>
{

    private GroupLeaderboardEntry groupLeaderboardEntry$$0;
    public static final Creator<GroupLeaderboardEntry$$Parcelable> CREATOR = new Creator<GroupLeaderboardEntry$$Parcelable>() {


        public GroupLeaderboardEntry$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GroupLeaderboardEntry$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public GroupLeaderboardEntry$$Parcelable[] newArray(int size)
        {
            return new GroupLeaderboardEntry$$Parcelable[size];
        }
    };

    public GroupLeaderboardEntry$$Parcelable(GroupLeaderboardEntry groupleaderboardentry)
    {
        groupLeaderboardEntry$$0 = groupleaderboardentry;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(groupLeaderboardEntry$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(GroupLeaderboardEntry groupleaderboardentry, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // -1 means the entry has not yet been written in this pass. Otherwise only the existing
        // key is written, and read returns the earlier instance for it.
        int key = identitycollection.getKey(groupleaderboardentry);
        if(key != -1)
            parcel.writeInt(key);
        else
        {
            parcel.writeInt(identitycollection.put(groupleaderboardentry));
            parcel.writeString(groupleaderboardentry.ownerType);
            parcel.writeString(groupleaderboardentry.userInfo);
            // Nullable boxed numbers use a marker int: -1 for null, or 1 followed by the value.
            // For example, rank 3 writes 1 then 3, while a null rank writes only -1.
            if(groupleaderboardentry.totalDays == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(groupleaderboardentry.totalDays.intValue());
            }
            if(groupleaderboardentry.rank == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(groupleaderboardentry.rank.intValue());
            }
            // Here the marker doubles as the size: -1 for a null list, 0 for an empty one, or
            // otherwise the count followed by each member.
            if(groupleaderboardentry.groupUsers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(groupleaderboardentry.groupUsers.size());
                GroupUser groupuser;
                // The loop body fetches each member, and the update clause then writes it.
                for(Iterator iterator = groupleaderboardentry.groupUsers.iterator(); iterator.hasNext(); GroupUser$$Parcelable.write(groupuser, parcel, flags, identitycollection))
                    groupuser = (GroupUser)iterator.next();

            }
            if(groupleaderboardentry.unitTotal == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeFloat(groupleaderboardentry.unitTotal.floatValue());
            }
            parcel.writeString(groupleaderboardentry.ownerId);
            parcel.writeString(groupleaderboardentry.userId);
            parcel.writeString(groupleaderboardentry.direction);
        }
    }

    public GroupLeaderboardEntry getParcel()
    {
        return groupLeaderboardEntry$$0;
    }

    public static GroupLeaderboardEntry read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key belongs to an entry still being built higher up this same read. The
            // read stops with an exception rather than return that half-filled entry.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (GroupLeaderboardEntry)identitycollection.get(identity);
        } else
        {
            // The empty entry sits in a reserved slot while its fields and members are read. The
            // read key is bound to it only at the end.
            int reserved = identitycollection.reserve();
            GroupLeaderboardEntry groupleaderboardentry = new GroupLeaderboardEntry();
            identitycollection.put(reserved, groupleaderboardentry);
            groupleaderboardentry.ownerType = parcel.readString();
            groupleaderboardentry.userInfo = parcel.readString();
            int totalDaysFlag = parcel.readInt();
            ArrayList arraylist;
            int size;
            Float unitTotal;
            Integer totalDays;
            Integer rank;
            // Any negative marker means null, and otherwise the value int follows. Because the
            // check is < 0, the 1 written for a present value passes.
            if(totalDaysFlag < 0)
                totalDays = null;
            else
                totalDays = Integer.valueOf(parcel.readInt());
            groupleaderboardentry.totalDays = totalDays;
            if(parcel.readInt() < 0)
                rank = null;
            else
                rank = Integer.valueOf(parcel.readInt());
            groupleaderboardentry.rank = rank;
            size = parcel.readInt();
            if(size < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList(size);
                for(int index = 0; index < size; index++)
                    arraylist.add(GroupUser$$Parcelable.read(parcel, identitycollection));

            }
            groupleaderboardentry.groupUsers = arraylist;
            // unitTotal comes back as a Float, so a stored 2.5 is restored as 2.5 and a null stays
            // null.
            if(parcel.readInt() < 0)
                unitTotal = null;
            else
                unitTotal = Float.valueOf(parcel.readFloat());
            groupleaderboardentry.unitTotal = unitTotal;
            groupleaderboardentry.ownerId = parcel.readString();
            groupleaderboardentry.userId = parcel.readString();
            groupleaderboardentry.direction = parcel.readString();
            // Bind the finished entry to the key written for it, so later references to that key
            // in this parcel resolve to this instance.
            identitycollection.put(identity, groupleaderboardentry);
            return groupleaderboardentry;
        }
    }
}
