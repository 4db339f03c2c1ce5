/*
 * Carries a Reminder through an Android Parcel. write emits an identity key, then the strings, the
 * enabled flag as 1 or 0, and the nested Days, and read rebuilds them in the same order. Both pass
 * their IdentityCollection down to Days$$Parcelable, so a Days object shared by two reminders in
 * one pass is written once and restored as one shared instance.
 */
package com.cylarix.cylarix.network1.reminders;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Reminder$$Parcelable implements Parcelable, ParcelWrapper<Reminder>{

  private Reminder reminder;

  public Reminder$$Parcelable(Reminder reminder) {
    this.reminder = reminder;
  }

  public static final Creator<Reminder$$Parcelable> CREATOR = new Creator<Reminder$$Parcelable>() {

    @Override
    public Reminder$$Parcelable createFromParcel(Parcel source) {
      return new Reminder$$Parcelable(read(source, new IdentityCollection()));
    }

    @Override
    public Reminder$$Parcelable[] newArray(int size) {
      return new Reminder$$Parcelable[size];
    }

  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    write(this.reminder, dest, flags, new IdentityCollection());
  }

  /**
   * A reminder already registered in this pass is written as its key only. A new one gets a key
   * from put, and its fields follow that key.
   */
  public static void write(Reminder reminder, Parcel dest, int flags, IdentityCollection identityCollection) {
    int mapKey = identityCollection.getKey(reminder);
    if (mapKey != -1) {
      dest.writeInt(mapKey);
      return;
    }

    mapKey = identityCollection.put(reminder);
    dest.writeInt(mapKey);

    dest.writeString(reminder.challengeId);
    dest.writeString(reminder.trackerId);
    dest.writeString(reminder.defaultIntensity);
    dest.writeInt(reminder.isEnabled ? 1 : 0);
    dest.writeString(reminder.relatedUnit);
    // Days sits between relatedUnit and challengeOwnerId, so read must call Days$$Parcelable.read
    // at the same point to keep the remaining strings aligned.
    Days$$Parcelable.write(reminder.days, dest, flags, identityCollection);
    dest.writeString(reminder.challengeOwnerId);
    dest.writeString(reminder.time);
  }

  @Override
  public Reminder getParcel() {
    return reminder;
  }

  public static Reminder read(Parcel source, IdentityCollection identityCollection) {
    int mapKey = source.readInt();
    if (identityCollection.containsKey(mapKey)) {
      if (identityCollection.isReserved(mapKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (Reminder)identityCollection.get(mapKey);
    }

    // Registers the new Reminder under a reserved slot before any field is read, then under the
    // stream key once every field, including the nested Days, has been filled.
    int reservation = identityCollection.reserve();
    Reminder reminder = new Reminder();
    identityCollection.put(reservation, reminder);
    reminder.challengeId = source.readString();
    reminder.trackerId = source.readString();
    reminder.defaultIntensity = source.readString();
    reminder.isEnabled = source.readInt() == 1;
    reminder.relatedUnit = source.readString();
    reminder.days = Days$$Parcelable.read(source, identityCollection);
    reminder.challengeOwnerId = source.readString();
    reminder.time = source.readString();

    identityCollection.put(mapKey, reminder);
    return reminder;
  }
}
