/*
 * Flattens a UserProfile and its ProfileItemAnswer list into an Android Parcel and rebuilds it.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write and
 * read, which pass that table down to ProfileItemAnswer$$Parcelable. Each object is prefixed by an
 * int identity key, so an instance that appears more than once is written once and resolved by its
 * key on read. write and read must visit the fields in exactly the same order with the same
 * encodings, because the parcel holds no field names.
 */
package com.cylarix.cylarix.network1.getUserProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer;
import com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserProfile$$Parcelable
    implements Parcelable, ParcelWrapper<UserProfile>
{

    /**
     * The wrapped profile, returned unchanged by getParcel.
     */
    private UserProfile userProfile$$0;
    public static final Creator<UserProfile$$Parcelable> CREATOR = new Creator<UserProfile$$Parcelable>() {


        public UserProfile$$Parcelable createFromParcel(Parcel parcel)
        {
            return new UserProfile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public UserProfile$$Parcelable[] newArray(int size)
        {
            return new UserProfile$$Parcelable[size];
        }
    }
;

    public UserProfile$$Parcelable(UserProfile userprofile)
    {
        userProfile$$0 = userprofile;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(userProfile$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(UserProfile userprofile, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        // getKey gives -1 for an object not yet written in this pass. Any other value means the
        // object was already flattened, so only its key is written.
        int key = identitycollection.getKey(userprofile);
        if(key != -1)
            parcel.writeInt(key);
        else
        {
            // Register the profile, write its new key, then write the fields. Booleans go out as
            // ints, 1 for true and 0 for false.
            parcel.writeInt(identitycollection.put(userprofile));
            int removeText;
            if(userprofile.removeTextCommunications)
                removeText = 1;
            else
                removeText = 0;
            parcel.writeInt(removeText);
            parcel.writeString(userprofile.preferredLanguage);
            parcel.writeString(userprofile.preferredEmail);
            int removeEmail;
            if(userprofile.removeEmailCommunications)
                removeEmail = 1;
            else
                removeEmail = 0;
            parcel.writeInt(removeEmail);
            int hideWeekly;
            if(userprofile.hideWeeklyStatusEmail)
                hideWeekly = 1;
            else
                hideWeekly = 0;
            parcel.writeInt(hideWeekly);
            int hideLeaderboards;
            if(userprofile.hideFromLeaderboards)
                hideLeaderboards = 1;
            else
                hideLeaderboards = 0;
            parcel.writeInt(hideLeaderboards);
            parcel.writeString(userprofile.textToolStatus);
            parcel.writeString(userprofile.mobileNumber);
            int textEnabled;
            if(userprofile.isTextEnabled)
                textEnabled = 1;
            else
                textEnabled = 0;
            parcel.writeInt(textEnabled);
            parcel.writeString(userprofile.TextToolVerificationStatus);
            // A null list writes -1 so read can restore null, while an empty list writes 0.
            if(userprofile.profileAnswers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(userprofile.profileAnswers.size());
                ProfileItemAnswer profileitemanswer;
                // The loop body only fetches the next answer. The update clause then writes it
                // with the same identity table.
                for(Iterator iterator = userprofile.profileAnswers.iterator(); iterator.hasNext(); ProfileItemAnswer$$Parcelable.write(profileitemanswer, parcel, flags, identitycollection))
                    profileitemanswer = (ProfileItemAnswer)iterator.next();

            }
        }
    }

    public UserProfile getParcel()
    {
        return userProfile$$0;
    }

    public static UserProfile read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key belongs to a profile still being built higher up this same read. The
            // read stops with an exception rather than return that half-filled profile.
            if(identitycollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (UserProfile)identitycollection.get(identity);
        } else
        {
            // The empty profile sits in a reserved slot while its fields and nested answers are
            // read.
            int reserved = identitycollection.reserve();
            UserProfile userprofile = new UserProfile();
            identitycollection.put(reserved, userprofile);
            boolean removeText;
            boolean removeEmail;
            // Only an exact 1 becomes true, and any other int reads as false. The reads below
            // follow write's order field for field.
            if(parcel.readInt() == 1)
                removeText = true;
            else
                removeText = false;
            userprofile.removeTextCommunications = removeText;
            userprofile.preferredLanguage = parcel.readString();
            userprofile.preferredEmail = parcel.readString();
            boolean hideWeekly;
            boolean hideLeaderboards;
            boolean textEnabled;
            ArrayList arraylist;
            if(parcel.readInt() == 1)
                removeEmail = true;
            else
                removeEmail = false;
            userprofile.removeEmailCommunications = removeEmail;
            if(parcel.readInt() == 1)
                hideWeekly = true;
            else
                hideWeekly = false;
            userprofile.hideWeeklyStatusEmail = hideWeekly;
            if(parcel.readInt() == 1)
                hideLeaderboards = true;
            else
                hideLeaderboards = false;
            userprofile.hideFromLeaderboards = hideLeaderboards;
            // readString can yield null, which replaces the empty-string default that UserProfile
            // gives textToolStatus.
            userprofile.textToolStatus = parcel.readString();
            userprofile.mobileNumber = parcel.readString();
            if(parcel.readInt() == 1)
                textEnabled = true;
            else
                textEnabled = false;
            userprofile.isTextEnabled = textEnabled;
            userprofile.TextToolVerificationStatus = parcel.readString();
            // Size -1 restores null over the non-null default list. A size of 2 reads two answers
            // back in order.
            int size = parcel.readInt();
            if(size < 0)
            {
                arraylist = null;
            } else
            {
                arraylist = new ArrayList(size);
                for(int index = 0; index < size; index++)
                    arraylist.add(ProfileItemAnswer$$Parcelable.read(parcel, identitycollection));

            }
            userprofile.profileAnswers = arraylist;
            // The finished profile is bound to the key that was read, so later references to that
            // key in this parcel return this instance.
            identitycollection.put(identity, userprofile);
            return userprofile;
        }
    }
}
