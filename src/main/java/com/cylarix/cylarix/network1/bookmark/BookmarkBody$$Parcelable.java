/*
 * Wraps a BookmarkBody for passing through an Android Parcel. writeToParcel and the CREATOR each
 * create a fresh IdentityCollection and call the static write or read, so repeated references are
 * recognised only within one parcel operation. For each new object the stream holds its identity
 * key, then Action, then ActivityId, and read consumes them in that same order.
 */
package com.cylarix.cylarix.network1.bookmark;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BookmarkBody$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.bookmark.BookmarkBody>
{

  private com.cylarix.cylarix.network1.bookmark.BookmarkBody bookmarkBody$$0;

  public BookmarkBody$$Parcelable(com.cylarix.cylarix.network1.bookmark.BookmarkBody bookmarkBody$$2) {
    bookmarkBody$$0 = bookmarkBody$$2;
  }

  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    org.parceler.IdentityCollection identity$$0 = new org.parceler.IdentityCollection();
    write(bookmarkBody$$0, parcel$$0, flags, identity$$0);
  }

  public static void write(com.cylarix.cylarix.network1.bookmark.BookmarkBody bookmarkBody$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identity$$1) {

    // A key other than -1 means this instance was already written in the current operation, so
    // only the key is written and read can return the same object.
    int id$$0 = identity$$1 .getKey(bookmarkBody$$1) ;
    if ( id$$0  != -1) {
        parcel$$1 .writeInt( id$$0) ;
        return;
    }
    id$$0  = identity$$1 .put(bookmarkBody$$1) ;
    parcel$$1 .writeInt( id$$0) ;
    // Action comes before ActivityId. Changing the order on only one side would put each string
    // into the other field on read.
    parcel$$1 .writeString( bookmarkBody$$1.Action) ;
    parcel$$1 .writeString( bookmarkBody$$1.ActivityId) ;
  }

  public int describeContents() {
    return 0;
  }

  public com.cylarix.cylarix.network1.bookmark.BookmarkBody getParcel() {
    return bookmarkBody$$0;
  }

  public static final Parcelable.Creator<BookmarkBody$$Parcelable> CREATOR = new Parcelable.Creator<BookmarkBody$$Parcelable>() {


    public BookmarkBody$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new BookmarkBody$$Parcelable(read(parcel$$3, (new org.parceler.IdentityCollection())));
    }

    public BookmarkBody$$Parcelable[] newArray(int size) {
      return new BookmarkBody$$Parcelable[size];
    }
  }
  ;

  public static com.cylarix.cylarix.network1.bookmark.BookmarkBody read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$2) {

    int id$$1 = parcel$$4 .readInt() ;
    if (identity$$2 .containsKey( id$$1) ) {
        // A reserved key marks an object whose construction has started but not finished, so the
        // read stops with an exception instead of returning it.
        if (identity$$2.isReserved( id$$1)) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return ((com.cylarix.cylarix.network1.bookmark.BookmarkBody) identity$$2 .get( id$$1) );
    }
    int reserve$$0 = identity$$2 .reserve() ;

    com.cylarix.cylarix.network1.bookmark.BookmarkBody bookmarkBody$$5;
    bookmarkBody$$5 = new com.cylarix.cylarix.network1.bookmark.BookmarkBody();
    // The empty object is registered under the reserved key first, then under the parcel key once
    // its fields are read, so later references to this key resolve to the same instance.
    identity$$2 .put( reserve$$0, bookmarkBody$$5) ;
    bookmarkBody$$5.Action = parcel$$4 .readString();
    bookmarkBody$$5.ActivityId = parcel$$4 .readString();
    identity$$2 .put( id$$1, bookmarkBody$$5) ;
    return bookmarkBody$$5;
  }

}
