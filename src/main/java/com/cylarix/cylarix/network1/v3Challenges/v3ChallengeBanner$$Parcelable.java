/*
 * Wraps a v3ChallengeBanner so it can travel in an Android Parcel, writing and reading its six
 * string fields in one fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Those methods record each
 * object under an integer id, so an instance already seen in the same stream is written or
 * returned by its id alone. read must consume values in exactly the order that write produced
 * them.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class v3ChallengeBanner$$Parcelable
    implements Parcelable, ParcelWrapper<v3ChallengeBanner>
{

  /**
   * The wrapped banner, set by the constructor and handed back as is by getParcel.
   */
  private v3ChallengeBanner challengeBanner$$2;
  public static final Creator<v3ChallengeBanner$$Parcelable> CREATOR = new Creator<v3ChallengeBanner$$Parcelable>() {


    @Override
    public v3ChallengeBanner$$Parcelable createFromParcel(Parcel parcel$$9) {
      return new v3ChallengeBanner$$Parcelable(read(parcel$$9, new org.parceler.IdentityCollection()));
    }

    @Override
    public v3ChallengeBanner$$Parcelable[] newArray(int size) {
      return new v3ChallengeBanner$$Parcelable[size] ;
    }
  }
  ;

  public v3ChallengeBanner$$Parcelable(v3ChallengeBanner challengeBanner$$4) {
    challengeBanner$$2 = challengeBanner$$4;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel$$5, int flags) {
    write(challengeBanner$$2, parcel$$5, flags, new org.parceler.IdentityCollection());
  }

  public static void write(v3ChallengeBanner challengeBanner$$6, Parcel parcel$$7, int flags, org.parceler.IdentityCollection identityMap$$8) {
    // getKey gives -1 when this banner has not yet been written with this identity map. Any other
    // value is an earlier id, and only that id is written, with no fields.
    int identity$$9 = identityMap$$8 .getKey(challengeBanner$$6);
    if (identity$$9 != (-1)) {
      parcel$$7 .writeInt(identity$$9);
    } else {
      // put registers the banner and returns its new id, and that id goes ahead of the fields so
      // read can tell a fresh entry from a back-reference.
      parcel$$7 .writeInt(identityMap$$8 .put(challengeBanner$$6));
      // The order must match read: backgroundColor, iconUrl, text, type, textColor, then url.
      parcel$$7 .writeString(challengeBanner$$6 .backgroundColor);
      parcel$$7 .writeString(challengeBanner$$6 .iconUrl);
      parcel$$7 .writeString(challengeBanner$$6 .text);
      parcel$$7 .writeString(challengeBanner$$6 .type);
      parcel$$7 .writeString(challengeBanner$$6 .textColor);
      parcel$$7 .writeString(challengeBanner$$6 .url);
    }
  }

  public v3ChallengeBanner getParcel() {
    return challengeBanner$$2;
  }

  public static v3ChallengeBanner read(Parcel parcel$$10, org.parceler.IdentityCollection identityMap$$11) {
    v3ChallengeBanner challengeBanner$$7 ;
    int n;
    int ident;
    ident = parcel$$10 .readInt();
    if (identityMap$$11 .containsKey(ident)) {
      // A reserved id is treated as a loop back into an unfinished instance, and reading stops
      // with ParcelerRuntimeException.
      if (identityMap$$11 .isReserved(ident)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((v3ChallengeBanner) identityMap$$11 .get(ident));
      }
    } else {
      // A slot is reserved and filled with the new instance before any field is read.
      n = identityMap$$11 .reserve();
      challengeBanner$$7 = new v3ChallengeBanner();
      identityMap$$11 .put(n, challengeBanner$$7);
      challengeBanner$$7 .backgroundColor = parcel$$10 .readString();
      challengeBanner$$7 .iconUrl = parcel$$10 .readString();
      challengeBanner$$7 .text = parcel$$10 .readString();
      challengeBanner$$7 .type = parcel$$10 .readString();
      challengeBanner$$7 .textColor = parcel$$10 .readString();
      challengeBanner$$7 .url = parcel$$10 .readString();
      // The instance is also stored under the id read from the parcel, so a later occurrence of
      // that id returns this same object.
      identityMap$$11 .put(ident, challengeBanner$$7);
      return challengeBanner$$7;
    }
  }
}
