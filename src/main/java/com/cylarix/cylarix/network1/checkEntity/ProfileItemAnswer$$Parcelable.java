/*
 * Converts a ProfileItemAnswer to and from an Android Parcel through Parceler's wrapper contract.
 * The static write and read carry one IdentityCollection through the whole object, passing it on
 * to V3Option$$Parcelable and CommonValidation$$Parcelable for list elements. A repeated reference
 * is therefore written as a bare key and read back as the shared instance. Entity$$Parcelable
 * calls these same static methods for each answer in its list, so answers share that entity's map.
 */
package com.cylarix.cylarix.network1.checkEntity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylarix.cylarix.network1.CommonValidation;
import com.cylarix.cylarix.network1.CommonValidation$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileItemAnswer$$Parcelable
    implements Parcelable, ParcelWrapper<com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer>
{

    /**
     * Android rebuilds the wrapper through this field; each call starts its own identity map, so
     * sharing never spans separate parcels.
     */
    public static final Parcelable.Creator<ProfileItemAnswer$$Parcelable> CREATOR = new Parcelable.Creator<ProfileItemAnswer$$Parcelable>() {


        public ProfileItemAnswer$$Parcelable createFromParcel(Parcel parcel) {
            return new ProfileItemAnswer$$Parcelable(ProfileItemAnswer$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProfileItemAnswer$$Parcelable[] newArray(int size) {
            return new ProfileItemAnswer$$Parcelable[size] ;
        }
    }
    ;
    /**
     * The wrapped answer, set by the constructor and handed back by getParcel.
     */
    private com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer profileItemAnswer$$0;

    public ProfileItemAnswer$$Parcelable(com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer profileItemAnswer$$2) {
        profileItemAnswer$$0 = profileItemAnswer$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ProfileItemAnswer$$Parcelable.write(profileItemAnswer$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A key already in the map means this answer was written earlier in this parcel, so only the
     * key goes out and the fields are skipped; otherwise the newly assigned key comes first.
     */
    public static void write(com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer profileItemAnswer$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(profileItemAnswer$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(profileItemAnswer$$1));
        // Fields go out in this fixed sequence, which does not follow their declaration order in
        // ProfileItemAnswer; read must consume them in the same sequence or every later value
        // shifts.
        parcel.writeString(profileItemAnswer$$1.fieldName);
        parcel.writeString(profileItemAnswer$$1.helpText);
        // Nullable Boolean: -1 alone for null, else 1 followed by 1 for true or 0 for false.
        if (profileItemAnswer$$1.isDisplayHelpIcon == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(profileItemAnswer$$1.isDisplayHelpIcon.booleanValue() ? 1 : 0);
        }
        // Writes -1 for a null list, else the count and then each V3Option through the shared
        // identity map, so an option already written earlier appears as its key.
        if (profileItemAnswer$$1.translatedOptions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(profileItemAnswer$$1.translatedOptions.size());
            for (com.cylarix.cylarix.network1.checkEntity.V3Option v3option : profileItemAnswer$$1.translatedOptions) {
                V3Option$$Parcelable.write(v3option, parcel, flags, identityMap);
            }
        }
        if (profileItemAnswer$$1.eligibilityCheck == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(profileItemAnswer$$1.eligibilityCheck.booleanValue() ? 1 : 0);
        }
        // displayOrder uses the same marker, so 100 writes 1, 100 and null writes -1 alone.
        if (profileItemAnswer$$1.displayOrder == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(profileItemAnswer$$1.displayOrder.intValue());
        }
        // isPreferredEmail and isDirty are primitives, so each takes a single 1 or 0 with no null
        // marker.
        parcel.writeInt(profileItemAnswer$$1.isPreferredEmail ? 1 : 0);
        parcel.writeString(profileItemAnswer$$1.displayType);
        parcel.writeString(profileItemAnswer$$1.view);
        parcel.writeString(profileItemAnswer$$1.userAnswer);
        parcel.writeInt(profileItemAnswer$$1.isDirty ? 1 : 0);
        if (profileItemAnswer$$1.isStandard == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(profileItemAnswer$$1.isStandard.booleanValue() ? 1 : 0);
        }
        if (profileItemAnswer$$1.familyView == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(profileItemAnswer$$1.familyView.booleanValue() ? 1 : 0);
        }
        parcel.writeString(profileItemAnswer$$1.inputLabel);
        // Strings list: -1 for null, else the count and then each string, so two options write 2
        // followed by both strings.
        if (profileItemAnswer$$1.options == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(profileItemAnswer$$1.options.size());
            for (String str : profileItemAnswer$$1.options) {
                parcel.writeString(str);
            }
        }
        if (profileItemAnswer$$1.isDisplayOptions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(profileItemAnswer$$1.isDisplayOptions.booleanValue() ? 1 : 0);
        }
        parcel.writeString(profileItemAnswer$$1.inputType);
        parcel.writeString(profileItemAnswer$$1.placeholderText);
        parcel.writeString(profileItemAnswer$$1.id);
        // Each validation goes through CommonValidation$$Parcelable with the same identity map, so
        // a validation object shared by several answers is written once.
        if (profileItemAnswer$$1.validations == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(profileItemAnswer$$1.validations.size());
            for (CommonValidation commonvalidation : profileItemAnswer$$1.validations) {
                CommonValidation$$Parcelable.write(commonvalidation, parcel, flags, identityMap);
            }
        }
        parcel.writeString(profileItemAnswer$$1.userOption);
    }

    public com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer getParcel() {
        return profileItemAnswer$$0;
    }

    /**
     * A key already held returns the earlier instance, while a key still reserved means that
     * answer is being built higher up in this same read, so reading stops with an exception.
     */
    public static com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer) identityMap.get(identity);
        }
        // Reserves a slot and binds the empty answer to it before any field is read, which needs
        // ProfileItemAnswer's no-argument constructor.
        int key = identityMap.reserve();
        com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer profileItemAnswer$$1 = new com.cylarix.cylarix.network1.checkEntity.ProfileItemAnswer();
        identityMap.put(key, profileItemAnswer$$1);
        String str = parcel.readString();
        profileItemAnswer$$1.fieldName = str;
        String str$$1 = parcel.readString();
        profileItemAnswer$$1.helpText = str$$1;
        // The first int is the null marker; the value int is read only when the marker is not
        // negative.
        Boolean bool = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        profileItemAnswer$$1.isDisplayHelpIcon = bool;
        java.util.ArrayList<com.cylarix.cylarix.network1.checkEntity.V3Option> list;
        int val$count$$2 = parcel.readInt();
        if (val$count$$2 < 0) {
            list = null;
        } else {
            list = new ArrayList<com.cylarix.cylarix.network1.checkEntity.V3Option>(val$count$$2);
            for (int i = 0; i < val$count$$2; i++) {
                list.add(V3Option$$Parcelable.read(parcel, identityMap));
            }
        }
        profileItemAnswer$$1.translatedOptions = list;
        Boolean bool$$1 = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        profileItemAnswer$$1.eligibilityCheck = bool$$1;
        // A marker of 1 followed by 7 yields displayOrder 7; a negative marker yields null with no
        // second read.
        Integer integer = (parcel.readInt() < 0) ? null: Integer.valueOf(parcel.readInt());
        profileItemAnswer$$1.displayOrder = integer;
        // Primitive flag: any stored value other than 1 becomes false.
        boolean bool$ = (parcel.readInt() == 1);
        profileItemAnswer$$1.isPreferredEmail = bool$;
        String str$$2 = parcel.readString();
        profileItemAnswer$$1.displayType = str$$2;
        String str$$3 = parcel.readString();
        profileItemAnswer$$1.view = str$$3;
        String str$$4 = parcel.readString();
        profileItemAnswer$$1.userAnswer = str$$4;
        boolean bool$0 = (parcel.readInt() == 1);
        profileItemAnswer$$1.isDirty = bool$0;
        Boolean bool$$0 = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        profileItemAnswer$$1.isStandard = bool$$0;
        Boolean bool$1 = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        profileItemAnswer$$1.familyView = bool$1;
        String str$$5 = parcel.readString();
        profileItemAnswer$$1.inputLabel = str$$5;
        java.util.ArrayList<String> list$0;
        // A negative count restores null; zero gives an empty list.
        int val$count$$0 = parcel.readInt();
        if (val$count$$0 < 0) {
            list$0 = null;
        } else {
            list$0 = new ArrayList<String>(val$count$$0);
            for (int i$$0 = 0; i$$0 < val$count$$0; i$$0++) {
                list$0.add(parcel.readString());
            }
        }
        profileItemAnswer$$1.options = list$0;
        // Reuses the local bool from isDisplayHelpIcon, whose earlier value has already been
        // copied into its field.
        bool = (parcel.readInt() < 0) ? null: Boolean.valueOf((parcel.readInt() == 1));
        profileItemAnswer$$1.isDisplayOptions = bool;
        String str$$6 = parcel.readString();
        profileItemAnswer$$1.inputType = str$$6;
        String str$$7 = parcel.readString();
        profileItemAnswer$$1.placeholderText = str$$7;
        String str$$8 = parcel.readString();
        profileItemAnswer$$1.id = str$$8;
        java.util.ArrayList<CommonValidation> list$1;
        // Validations come back in written order through the shared identity map.
        int val$count$$0$$0$0 = parcel.readInt();
        if (val$count$$0$$0$0 < 0) {
            list$1 = null;
        } else {
            list$1 = new ArrayList<CommonValidation>(val$count$$0$$0$0);
            for (int i$$0$$0 = 0; i$$0$$0 < val$count$$0$$0$0; i$$0$$0++) {
                list$1.add(CommonValidation$$Parcelable.read(parcel, identityMap));
            }
        }
        profileItemAnswer$$1.validations = list$1;
        String str$$9 = parcel.readString();
        profileItemAnswer$$1.userOption = str$$9;
        // Records the finished answer under the key read from the parcel so later references to
        // that key resolve to it.
        identityMap.put(identity, profileItemAnswer$$1);
        return profileItemAnswer$$1;
    }


}
