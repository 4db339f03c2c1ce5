/*
 * Wraps an AnnouncementUpdate so Android can pass it through a Parcel. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and hand it to the static write or read, so shared
 * references are tracked only within one parcel operation. read must consume values in exactly the
 * order write emits them: the identity key, then the archived flag as an int, then the
 * announcement id.
 */
package com.cylarix.cylarix.network1.announcements;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AnnouncementUpdate$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.announcements.AnnouncementUpdate>
{

  private com.cylarix.cylarix.network1.announcements.AnnouncementUpdate announcementUpdate$$0;

  public AnnouncementUpdate$$Parcelable(com.cylarix.cylarix.network1.announcements.AnnouncementUpdate announcementUpdate$$2) {
    announcementUpdate$$0 = announcementUpdate$$2;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    org.parceler.IdentityCollection identity$$0 = new org.parceler.IdentityCollection();
    write(announcementUpdate$$0, parcel$$0, flags, identity$$0);
  }

  public static void write(com.cylarix.cylarix.network1.announcements.AnnouncementUpdate announcementUpdate$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identity$$1) {

    // A key other than -1 means this object was already written in this operation, so only its key
    // goes out and read later returns the same instance.
    int id$$0 = identity$$1 .getKey(announcementUpdate$$1) ;
    if ( id$$0  != -1) {
        parcel$$1 .writeInt( id$$0) ;
        return;
    }
    id$$0  = identity$$1 .put(announcementUpdate$$1) ;
    parcel$$1 .writeInt( id$$0) ;
    // The boolean is stored as 1 or 0, and read treats only 1 as true.
    parcel$$1 .writeInt( ((announcementUpdate$$1.isArchived?1:0)) ) ;
    parcel$$1 .writeString( announcementUpdate$$1.announcementId) ;
  }

  public int describeContents() {
    return 0;
  }

  public com.cylarix.cylarix.network1.announcements.AnnouncementUpdate getParcel() {
    return announcementUpdate$$0;
  }

  public static final Parcelable.Creator<AnnouncementUpdate$$Parcelable> CREATOR = new Parcelable.Creator<AnnouncementUpdate$$Parcelable>() {


    public AnnouncementUpdate$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new AnnouncementUpdate$$Parcelable(read(parcel$$3, (new org.parceler.IdentityCollection())));
    }

    public AnnouncementUpdate$$Parcelable[] newArray(int size) {
      return new AnnouncementUpdate$$Parcelable[size];
    }
  }
  ;

  public static com.cylarix.cylarix.network1.announcements.AnnouncementUpdate read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$2) {

    int id$$1 = parcel$$4 .readInt() ;
    if (identity$$2 .containsKey( id$$1) ) {
        // A key that is reserved but not yet filled means the object is still being built further
        // up the stack, so returning it would hand out a half-built instance.
        if (identity$$2.isReserved( id$$1)) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return ((com.cylarix.cylarix.network1.announcements.AnnouncementUpdate) identity$$2 .get( id$$1) );
    }
    // The slot is reserved and filled with the new empty object before its fields are read, and
    // the object is registered under the parcel's key only after every field is read.
    int reserve$$0 = identity$$2 .reserve() ;

    com.cylarix.cylarix.network1.announcements.AnnouncementUpdate announcementUpdate$$5;
    announcementUpdate$$5 = new com.cylarix.cylarix.network1.announcements.AnnouncementUpdate();
    identity$$2 .put( reserve$$0, announcementUpdate$$5) ;
    announcementUpdate$$5.isArchived = ( ((parcel$$4 .readInt() ==1)?true:false) );
    announcementUpdate$$5.announcementId = parcel$$4 .readString();
    identity$$2 .put( id$$1, announcementUpdate$$5) ;
    return announcementUpdate$$5;
  }

}
