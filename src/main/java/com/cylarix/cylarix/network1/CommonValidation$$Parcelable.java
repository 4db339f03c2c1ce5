/*
 * Lets a CommonValidation travel in an Android Parcel through Parceler. The wrapper holds one
 * instance. writeToParcel hands it to the static write, and CREATOR rebuilds it through the static
 * read. Both static methods share an IdentityCollection, so an instance already seen in the same
 * pass is sent or resolved as a bare identity number instead of its fields. read must consume
 * values in exactly the order write produces them: the name string, Min, Max, three flagged
 * Integers, the error message, the flagged CheckRange, then three strings.
 */
package com.cylarix.cylarix.network1;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CommonValidation$$Parcelable implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.CommonValidation> {

  private com.cylarix.cylarix.network1.CommonValidation commonValidation$$1;

  public CommonValidation$$Parcelable(com.cylarix.cylarix.network1.CommonValidation commonValidation$$2) {
    commonValidation$$1 = commonValidation$$2;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel parcel$$2, int flags) {
    // A fresh IdentityCollection per top-level write means identity numbers only have meaning
    // within this one parcel.
    CommonValidation$$Parcelable.write(commonValidation$$1, parcel$$2, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.cylarix.cylarix.network1.CommonValidation commonValidation$$3, android.os.Parcel parcel$$3, int flags$$1, org.parceler.IdentityCollection identityMap$$2) {
    // getKey returns -1 for an instance not yet written in this pass. A repeat instance is written
    // as its identity number alone, and read resolves that number back to the same object.
    int identity$$2 = identityMap$$2.getKey(commonValidation$$3);
    if (identity$$2 != -1) {
      parcel$$3.writeInt(identity$$2);
    } else {
      parcel$$3.writeInt(identityMap$$2.put(commonValidation$$3));
      parcel$$3.writeString(commonValidation$$3.validationTypeName);
      // Min and Max are primitive ints here, so they are written bare with no null flag.
      parcel$$3.writeInt(commonValidation$$3.Min);
      parcel$$3.writeInt(commonValidation$$3.Max);
      // Nullable Integers get a flag int first: -1 for null, or 1 followed by the value. For
      // example, a minimumLength of 8 writes 1 then 8, while null writes only -1.
      if (commonValidation$$3.minimumLength == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidation$$3.minimumLength);
      }
      if (commonValidation$$3.maximumLength == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidation$$3.maximumLength);
      }
      if (commonValidation$$3.validationType == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        parcel$$3.writeInt(commonValidation$$3.validationType);
      }
      parcel$$3.writeString(commonValidation$$3.errorMessage);
      if (commonValidation$$3.CheckRange == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        // The Boolean is stored as 1 or 0 after its presence flag, and read turns it back with ==
        // 1.
        parcel$$3.writeInt(commonValidation$$3.CheckRange ? 1 : 0);
      }
      parcel$$3.writeString(commonValidation$$3.regExPattern);
      parcel$$3.writeString(commonValidation$$3.TranslationKey);
      parcel$$3.writeString(commonValidation$$3.sameAsValue);
    }
  }

  @Override
  public CommonValidation getParcel() {
    return commonValidation$$1;
  }

  public static final Parcelable.Creator<CommonValidation$$Parcelable> CREATOR = new Parcelable.Creator<CommonValidation$$Parcelable>() {
    @Override
    public CommonValidation$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
      return new CommonValidation$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
    }

    @Override
    public CommonValidation$$Parcelable[] newArray(int size) {
      return new CommonValidation$$Parcelable[size];
    }
  };

  @SuppressWarnings("unchecked")
  public static com.cylarix.cylarix.network1.CommonValidation read(android.os.Parcel parcel$$1, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$1.readInt();
    // An identity already in the map means the instance was read earlier in this parcel. If it is
    // still only reserved, its fields are still being read, so the code throws rather than hand
    // out a half-built object.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (CommonValidation) identityMap$$1.get(identity$$1);
    } else {
      // A slot is reserved and filled with the empty instance before any field is read. The entry
      // under the parcel's own identity number is added only after all fields are read.
      int key$$0 = identityMap$$1.reserve();
      com.cylarix.cylarix.network1.CommonValidation commonValidation$$0 = new com.cylarix.cylarix.network1.CommonValidation();
      identityMap$$1.put(key$$0, commonValidation$$0);
      commonValidation$$0.validationTypeName = parcel$$1.readString();
      commonValidation$$0.Min = parcel$$1.readInt();
      commonValidation$$0.Max = parcel$$1.readInt();
      // Any negative flag yields null. The value int is read only when the flag is non-negative,
      // mirroring write.
      int int$$0 = parcel$$1.readInt();
      commonValidation$$0.minimumLength = int$$0 < 0 ? null : parcel$$1.readInt();
      int int$$1 = parcel$$1.readInt();
      commonValidation$$0.maximumLength = int$$1 < 0 ? null : parcel$$1.readInt();
      int int$$2 = parcel$$1.readInt();
      commonValidation$$0.validationType = int$$2 < 0 ? null : parcel$$1.readInt();
      commonValidation$$0.errorMessage = parcel$$1.readString();
      int int$$3 = parcel$$1.readInt();
      commonValidation$$0.CheckRange = int$$3 < 0 ? null : parcel$$1.readInt() == 1;
      commonValidation$$0.regExPattern = parcel$$1.readString();
      commonValidation$$0.TranslationKey = parcel$$1.readString();
      commonValidation$$0.sameAsValue = parcel$$1.readString();
      // Registering under the identity from the parcel lets later repeat references in the same
      // read resolve to this object.
      identityMap$$1.put(identity$$1, commonValidation$$0);
      return commonValidation$$0;
    }
  }

  @Override
  public int describeContents() {
    // Returns 0, since the parcel holds no file descriptors.
    return 0;
  }
}
