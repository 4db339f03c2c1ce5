/*
 * Wraps a v3ChallengeProgress for an Android Parcel, carrying its display string and its nullable
 * Float percent. It uses the same identity scheme as the banner wrapper: write emits an id, then
 * either nothing more or the fields, and read resolves the id before building a new instance.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class v3ChallengeProgress$$Parcelable
    implements Parcelable, ParcelWrapper<v3ChallengeProgress>
{

  private v3ChallengeProgress challengeProgress$$2;
  public static final Creator<v3ChallengeProgress$$Parcelable> CREATOR = new Creator<v3ChallengeProgress$$Parcelable>() {


    @Override
    public v3ChallengeProgress$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new v3ChallengeProgress$$Parcelable(read(parcel$$4, new org.parceler.IdentityCollection()));
    }

    @Override
    public v3ChallengeProgress$$Parcelable[] newArray(int size) {
      return new v3ChallengeProgress$$Parcelable[size] ;
    }
  }
  ;

  public v3ChallengeProgress$$Parcelable(v3ChallengeProgress challengeProgress$$4) {
    challengeProgress$$2 = challengeProgress$$4;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel parcel$$5, int flags) {
    write(challengeProgress$$2, parcel$$5, flags, new org.parceler.IdentityCollection());
  }

  public static void write(v3ChallengeProgress challengeProgress$$6, Parcel parcel$$7, int flags, org.parceler.IdentityCollection identityMap$$8) {
    // A value other than -1 means this object was already written in this stream, so only its id
    // follows.
    int identity$$9 = identityMap$$8 .getKey(challengeProgress$$6);
    if (identity$$9 != (-1)) {
      parcel$$7 .writeInt(identity$$9);
    } else {
      parcel$$7 .writeInt(identityMap$$8 .put(challengeProgress$$6));
      parcel$$7 .writeString(challengeProgress$$6 .display);
      // A nullable Float is encoded as a marker int. For example, a null percent writes only -1,
      // while 0.5 writes 1 and then 0.5f.
      if (challengeProgress$$6 .percent == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeFloat(challengeProgress$$6 .percent);
      }
    }
  }

  public v3ChallengeProgress getParcel() {
    return challengeProgress$$2;
  }

  public static v3ChallengeProgress read(Parcel parcel$$9, org.parceler.IdentityCollection identityMap$$10) {
    v3ChallengeProgress challengeProgress$$6 ;
    int n;
    int isNotNull$$10;
    int ident;
    ident = parcel$$9 .readInt();
    if (identityMap$$10 .containsKey(ident)) {
      if (identityMap$$10 .isReserved(ident)) {
        // A reserved id is treated as a loop into an instance still being built, so reading fails
        // instead of going on.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return ((v3ChallengeProgress) identityMap$$10 .get(ident));
      }
    } else {
      // The slot is reserved and filled before the fields are read.
      n = identityMap$$10 .reserve();
      challengeProgress$$6 = new v3ChallengeProgress();
      identityMap$$10 .put(n, challengeProgress$$6);
      challengeProgress$$6 .display = parcel$$9 .readString();
      isNotNull$$10 = parcel$$9 .readInt();
      // Any negative marker gives null, and no float is consumed. Otherwise exactly one float is
      // read and boxed.
      challengeProgress$$6 .percent = ((isNotNull$$10 < 0)?null:Float.valueOf(parcel$$9 .readFloat()));
      identityMap$$10 .put(ident, challengeProgress$$6);
      return challengeProgress$$6;
    }
  }
}
