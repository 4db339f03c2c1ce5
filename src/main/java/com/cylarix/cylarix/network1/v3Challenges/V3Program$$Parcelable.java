/*
 * Copies a V3Program into an Android Parcel and rebuilds it, using Parceler's IdentityCollection
 * so that an object reached more than once in one graph is written in full only once and is
 * afterwards referred to by its integer key. writeToParcel and CREATOR.createFromParcel each start
 * a fresh IdentityCollection and hand off to the static write and read. The nested wrappers
 * (Action, progress, banner, self-report stats, detail) are called with that same collection. read
 * must consume values in exactly the order write emits them, so a field added to one method needs
 * the same position and encoding in the other.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylarix.cylarix.network2.PlanYear;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class V3Program$$Parcelable
        implements Parcelable, ParcelWrapper<V3Program>
        {

/**
 * Android calls this creator to rebuild the wrapper, and each parcel is read with its own new
 * IdentityCollection, so keys from separate parcels never mix.
 */
@SuppressWarnings("unused")
public static final Parcelable.Creator<V3Program$$Parcelable> CREATOR = new Creator<V3Program$$Parcelable>() {
        @Override
        public V3Program$$Parcelable createFromParcel(Parcel parcel) {
                return new V3Program$$Parcelable(V3Program$$Parcelable.read(parcel, new IdentityCollection()));
                }

        @Override
        public V3Program$$Parcelable[] newArray(int size) {
                return new V3Program$$Parcelable[size];
                }
        };
    /**
     * The wrapped program; getParcel hands back this same reference.
     */
    private V3Program v3Program$$0;

public V3Program$$Parcelable(V3Program v3Program$$2) {
        v3Program$$0 = v3Program$$2;
        }

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
        write(v3Program$$0, parcel$$0, flags, new IdentityCollection());
        }

    /**
     * Always writes an int key first. If the collection already holds this instance, only that
     * existing key is written and nothing else, and read later resolves it through containsKey.
     * Otherwise put assigns a new key, which is written ahead of every field.
     */
    public static void write(V3Program v3Program$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int key$$0 = identityMap$$0 .getKey(v3Program$$1);
        if (key$$0 != -1) {
            parcel$$1.writeInt(key$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0 .put(v3Program$$1));
            parcel$$1.writeString(v3Program$$1.bookmarkDate);
            // A nullable Float becomes a marker followed by an optional value: currencyEarned 12.5
            // writes 1 and then 12.5, while null writes only -1.
            if (v3Program$$1.currencyEarned == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeFloat(v3Program$$1.currencyEarned);
            }
            parcel$$1.writeString(v3Program$$1.endDate);
            if (v3Program$$1.isCoachingScheduledEnabled == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // A nullable Boolean uses the same marker, then stores true as 1 and false as 0.
                parcel$$1.writeInt(v3Program$$1.isCoachingScheduledEnabled ? 1 : 0);
            }
            parcel$$1.writeString(v3Program$$1.programDateStatus);
            parcel$$1.writeString(v3Program$$1.ownerId);
            parcel$$1.writeString(v3Program$$1.pointsDisplayText);
            parcel$$1.writeString(v3Program$$1.dateDisplayText);
            // A list writes its size, or -1 for null, followed by each string; an empty list
            // writes 0 and no elements, so read gives back an empty list rather than null.
            if (v3Program$$1.features == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(v3Program$$1.features.size());
                for (String string$$0 : v3Program$$1.features) {
                    parcel$$1.writeString(string$$0);
                }
            }
            if (v3Program$$1.trackerIds == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(v3Program$$1.trackerIds.size());
                for (String string$$1 : v3Program$$1.trackerIds) {
                    parcel$$1.writeString(string$$1);
                }
            }
            if (v3Program$$1.permissions == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(v3Program$$1.permissions.size());
                for (String string$$2 : v3Program$$1.permissions) {
                    parcel$$1.writeString(string$$2);
                }
            }
            parcel$$1.writeString(v3Program$$1.associatedEventId);
            parcel$$1.writeString(v3Program$$1.actionMessage);
            // Nested values receive the same flags and identity collection, so one instance shared
            // by several fields, for example progress and groupProgress, is written in full only
            // once.
            Action$$Parcelable.write(v3Program$$1.action, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeInt(v3Program$$1.showGracePeriodMessage ? 1 : 0);
            v3ChallengeProgress$$Parcelable.write(v3Program$$1.groupProgress, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(v3Program$$1.programType);
            // planYear goes through the platform's own Parcelable mechanism and is not tracked in
            // this identity collection.
            parcel$$1.writeParcelable(v3Program$$1.planYear, flags);
            if (v3Program$$1.totalPossibleCurrency == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeFloat(v3Program$$1.totalPossibleCurrency);
            }
            v3ChallengeBanner$$Parcelable.write(v3Program$$1.banner, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(v3Program$$1.sectionId);
            // Primitive booleans carry no null marker; they are written directly as 1 or 0.
            parcel$$1.writeInt(v3Program$$1.isPersonal ? 1 : 0);
            parcel$$1.writeString(v3Program$$1.programSubType);
            SelfReportStats$$Parcelable.write(v3Program$$1.selfReportStats, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(v3Program$$1.challengeId);
            parcel$$1.writeInt(v3Program$$1.isInvited ? 1 : 0);
            parcel$$1.writeString(v3Program$$1.name);
            v3ChallengeProgress$$Parcelable.write(v3Program$$1.progress, parcel$$1, flags, identityMap$$0);
            V3ProgramDetail$$Parcelable.write(v3Program$$1.detail, parcel$$1, flags, identityMap$$0);
            parcel$$1.writeString(v3Program$$1.startDate);
            parcel$$1.writeString(v3Program$$1.programStatus);
        }
    }

@Override
public V3Program getParcel() {
        return v3Program$$0;
        }

    /**
     * The first int is the identity key. A key that is known and finished returns the instance
     * already built for it. A key that is still reserved means the object is being constructed
     * further up the current read, and that case is rejected with an exception. Otherwise a new
     * program is created and its fields are read in write's order.
     */
    public static V3Program read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int id$$0 = parcel$$3.readInt();
        if (identityMap$$1 .containsKey(id$$0)) {
            if (identityMap$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (V3Program) identityMap$$1 .get(id$$0);
        }
        // The empty instance is registered under a reserved key before any field is read.
        int key$$2 = identityMap$$1 .reserve();
        V3Program v3Program$$3 = new V3Program();
        identityMap$$1 .put(key$$2, v3Program$$3);
        v3Program$$3.bookmarkDate = parcel$$3.readString();
        Float currencyEarned$$0;
        // Any negative marker means null; otherwise a float follows, which mirrors the -1/1 pair
        // that write emits.
        if (parcel$$3.readInt() < 0) {
            currencyEarned$$0 = null;
        } else {
            currencyEarned$$0 = parcel$$3.readFloat();
        }
        v3Program$$3.currencyEarned = currencyEarned$$0;
        v3Program$$3.endDate = parcel$$3.readString();
        Boolean isCoachingScheduledEnabled$$0;
        if (parcel$$3.readInt() < 0) {
            isCoachingScheduledEnabled$$0 = null;
        } else {
            // Only a stored 1 reads as true; any other value reads as false.
            isCoachingScheduledEnabled$$0 = parcel$$3.readInt() == 1;
        }
        v3Program$$3.isCoachingScheduledEnabled = isCoachingScheduledEnabled$$0;
        v3Program$$3.programDateStatus = parcel$$3.readString();
        v3Program$$3.ownerId = parcel$$3.readString();
        v3Program$$3.pointsDisplayText = parcel$$3.readString();
        v3Program$$3.dateDisplayText = parcel$$3.readString();
        ArrayList<String> features$$0;
        int featuresSize$$0 = parcel$$3.readInt();
        // A negative size restores null. Otherwise the list is presized and exactly that many
        // strings are read, so a size of 0 consumes no further data.
        if (featuresSize$$0 < 0) {
            features$$0 = null;
        } else {
            features$$0 = new ArrayList<>(featuresSize$$0);
            for (int i$$0 = 0; i$$0 < featuresSize$$0; i$$0++) {
                String string$$3;
                String string$$4 = parcel$$3.readString();
                string$$3 = string$$4;
                features$$0.add(string$$3);
            }
        }
        v3Program$$3.features = features$$0;
        ArrayList<String> trackerIds$$0;
        int trackerIdsSize$$0 = parcel$$3.readInt();
        if (trackerIdsSize$$0 < 0) {
            trackerIds$$0 = null;
        } else {
            trackerIds$$0 = new ArrayList<>(trackerIdsSize$$0);
            for (int i$$1 = 0; i$$1 < trackerIdsSize$$0; i$$1++) {
                String string$$6;
                String string$$7 = parcel$$3.readString();
                string$$6 = string$$7;
                trackerIds$$0.add(string$$6);
            }
        }
        v3Program$$3.trackerIds = trackerIds$$0;
        ArrayList<String> permissions$$0;
        int permissionsSize$$0 = parcel$$3.readInt();
        if (permissionsSize$$0 < 0) {
            permissions$$0 = null;
        } else {
            permissions$$0 = new ArrayList<>(permissionsSize$$0);
            for (int i$$2 = 0; i$$2 < permissionsSize$$0; i$$2++) {
                String string$$9;
                String string$$10 = parcel$$3.readString();
                string$$9 = string$$10;
                permissions$$0.add(string$$9);
            }
        }
        v3Program$$3.permissions = permissions$$0;
        v3Program$$3.associatedEventId = parcel$$3.readString();
        v3Program$$3.actionMessage = parcel$$3.readString();
        v3Program$$3.action = Action$$Parcelable.read(parcel$$3, identityMap$$1);
        v3Program$$3.showGracePeriodMessage = parcel$$3.readInt() == 1;
        v3Program$$3.groupProgress = v3ChallengeProgress$$Parcelable.read(parcel$$3, identityMap$$1);
        v3Program$$3.programType = parcel$$3.readString();
        // This class's class loader is used to resolve the stored Parcelable class, and the cast
        // needs that value to be a PlanYear or null.
        v3Program$$3.planYear = (PlanYear) parcel$$3.readParcelable(V3Program$$Parcelable.class.getClassLoader());
        Float totalPossibleCurrency$$0;
        if (parcel$$3.readInt() < 0) {
            totalPossibleCurrency$$0 = null;
        } else {
            totalPossibleCurrency$$0 = parcel$$3.readFloat();
        }
        v3Program$$3.totalPossibleCurrency = totalPossibleCurrency$$0;
        v3Program$$3.banner = v3ChallengeBanner$$Parcelable.read(parcel$$3, identityMap$$1);
        v3Program$$3.sectionId = parcel$$3.readString();
        v3Program$$3.isPersonal = parcel$$3.readInt() == 1;
        v3Program$$3.programSubType = parcel$$3.readString();
        v3Program$$3.selfReportStats = SelfReportStats$$Parcelable.read(parcel$$3, identityMap$$1);
        v3Program$$3.challengeId = parcel$$3.readString();
        v3Program$$3.isInvited = parcel$$3.readInt() == 1;
        v3Program$$3.name = parcel$$3.readString();
        v3Program$$3.progress = v3ChallengeProgress$$Parcelable.read(parcel$$3, identityMap$$1);
        v3Program$$3.detail = V3ProgramDetail$$Parcelable.read(parcel$$3, identityMap$$1);
        v3Program$$3.startDate = parcel$$3.readString();
        v3Program$$3.programStatus = parcel$$3.readString();
        // Stores the finished program under the key read from the parcel, so later references to
        // that key within this read return this same instance.
        identityMap$$1 .put(id$$0, v3Program$$3);
        return v3Program$$3;
    }

@Override
public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
        }
        }
