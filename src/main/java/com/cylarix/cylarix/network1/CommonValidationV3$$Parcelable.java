/*
 * Lets a CommonValidationV3 travel in an Android Parcel through Parceler. The wrapper holds one
 * instance. writeToParcel passes it to the static write, and CREATOR rebuilds it with the static
 * read. A shared IdentityCollection turns a repeat instance into a bare identity number. Unlike
 * the CommonValidation wrapper, Min and Max carry null flags and validationType is a plain string.
 * read must consume values in exactly write's order: the name string, four flagged Integers, two
 * strings, the flagged CheckRange, then three strings.
 */
package com.cylarix.cylarix.network1;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CommonValidationV3$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.CommonValidationV3> {

  private com.cylarix.cylarix.network1.CommonValidationV3 commonValidationV3$$1;

  public CommonValidationV3$$Parcelable(com.cylarix.cylarix.network1.CommonValidationV3 commonValidationV3$$2) {
    commonValidationV3$$1 = commonValidationV3$$2;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    // Each top-level write starts a new IdentityCollection, so identity numbers are scoped to this
    // one parcel.
    CommonValidationV3$$Parcelable.write(commonValidationV3$$1, parcel$$2, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.cylarix.cylarix.network1.CommonValidationV3 commonValidationV3$$3, android.os.Parcel parcel$$3, int flags$$1, org.parceler.IdentityCollection identityMap$$2) {
    // A result other than -1 means this instance was already written in this pass, so only its
    // identity number goes out and its fields are not repeated.
    int identity$$2 = identityMap$$2.getKey(commonValidationV3$$3);
    if (identity$$2 != -1) {
      parcel$$3.writeInt(identity$$2);
    } else {
      parcel$$3.writeInt(identityMap$$2.put(commonValidationV3$$3));
      parcel$$3.writeString(commonValidationV3$$3.validationTypeName);
      // Min and Max are nullable in this class, so each gets the -1 / 1 flag prefix. A null Min
      // writes only -1, and a Min of 5 writes 1 then 5.
      if (commonValidationV3$$3.Min == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidationV3$$3.Min);
      }
      if (commonValidationV3$$3.Max == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidationV3$$3.Max);
      }
      if (commonValidationV3$$3.minimumLength == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidationV3$$3.minimumLength);
      }
      if (commonValidationV3$$3.maximumLength == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidationV3$$3.maximumLength);
      }
      // validationType is a String here and goes out with writeString, with no flag int.
      parcel$$3.writeString(commonValidationV3$$3.validationType);
      parcel$$3.writeString(commonValidationV3$$3.errorMessage);
      if (commonValidationV3$$3.CheckRange == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        // The Boolean becomes 1 or 0 after its presence flag, and read restores it with == 1.
        parcel$$3.writeInt(commonValidationV3$$3.CheckRange ? 1 : 0);
      }
      parcel$$3.writeString(commonValidationV3$$3.regExPattern);
      parcel$$3.writeString(commonValidationV3$$3.TranslationKey);
      parcel$$3.writeString(commonValidationV3$$3.sameAsValue);
    }
  }

  @Override
  public CommonValidationV3 getParcel() {
    return commonValidationV3$$1;
  }

  public static final Parcelable.Creator<CommonValidationV3$$Parcelable> CREATOR = new Parcelable.Creator<CommonValidationV3$$Parcelable>() {
    @Override
    public CommonValidationV3$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      return new CommonValidationV3$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
    }

    @Override
    public CommonValidationV3$$Parcelable[] newArray(int size) {
      return new CommonValidationV3$$Parcelable[size];
    }
  };

  @SuppressWarnings("unchecked")
  public static com.cylarix.cylarix.network1.CommonValidationV3 read(android.os.Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$1.readInt();
    // A known identity returns the object read earlier. One still marked reserved is mid-read, so
    // Parceler throws instead of returning a partial object.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CommonValidationV3) identityMap$$1.get(identity$$1);
    } else {
      // The empty instance takes a reserved slot before its fields are read. It is registered
      // under the parcel's identity number only after every field has been read.
      int key$$0 = identityMap$$1.reserve();
      com.cylarix.cylarix.network1.CommonValidationV3 commonValidationV3$$0 = new com.cylarix.cylarix.network1.CommonValidationV3();
      identityMap$$1.put(key$$0, commonValidationV3$$0);
      commonValidationV3$$0.validationTypeName = parcel$$1.readString();
      int int$$0 = parcel$$1.readInt();
      // The flag ints are read in the same order write emitted them: Min, Max, minimumLength,
      // maximumLength. Swapping any pair would shift every later read by one value.
      commonValidationV3$$0.Min = int$$0 < 0 ? null : parcel$$1.readInt();
      int int$$1 = parcel$$1.readInt();
      commonValidationV3$$0.Max = int$$1 < 0 ? null : parcel$$1.readInt();
      int int$$2 = parcel$$1.readInt();
      commonValidationV3$$0.minimumLength = int$$2 < 0 ? null : parcel$$1.readInt();
      int int$$3 = parcel$$1.readInt();
      commonValidationV3$$0.maximumLength = int$$3 < 0 ? null : parcel$$1.readInt();
      // The String validationType is read directly, matching the unflagged writeString in write.
      commonValidationV3$$0.validationType = parcel$$1.readString();
      commonValidationV3$$0.errorMessage = parcel$$1.readString();
      int int$$4 = parcel$$1.readInt();
      commonValidationV3$$0.CheckRange = int$$4 < 0 ? null : parcel$$1.readInt() == 1;
      commonValidationV3$$0.regExPattern = parcel$$1.readString();
      commonValidationV3$$0.TranslationKey = parcel$$1.readString();
      commonValidationV3$$0.sameAsValue = parcel$$1.readString();
      // Registering the finished object under the parcel's identity lets later repeat references
      // in this read resolve to it.
      identityMap$$1.put(identity$$1, commonValidationV3$$0);
      return commonValidationV3$$0;
    }
  }

  @Override
  public int describeContents() {
    // Returns 0, since no file descriptors are in the parcel.
    return 0;
  }
}
