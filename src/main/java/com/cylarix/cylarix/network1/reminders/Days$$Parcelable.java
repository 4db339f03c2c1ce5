/*
 * Moves a Days object through an Android Parcel for Parceler, writing each weekday flag as an int
 * of 1 or 0. write and read share an IdentityCollection, so an instance already seen in the same
 * pass travels as its key alone and is read back as the same object.
 */
package com.cylarix.cylarix.network1.reminders;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Days$$Parcelable implements Parcelable, ParcelWrapper<Days>{

  private Days days;

  public Days$$Parcelable(Days days) {
    this.days = days;
  }

  public static final Creator<Days$$Parcelable> CREATOR = new Creator<Days$$Parcelable>() {

    @Override
    public Days$$Parcelable createFromParcel(Parcel source) {
      return new Days$$Parcelable(read(source, new IdentityCollection()));
    }

    @Override
    public Days$$Parcelable[] newArray(int size) {
      return new Days$$Parcelable[size];
    }

  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    write(this.days, dest, flags, new IdentityCollection());
  }

  /**
   * Writes the instance key first. If getKey finds the object already registered (any value but
   * -1), that key is the whole record. Otherwise put assigns a fresh key, which is written ahead
   * of the seven flags.
   */
  public static void write(Days days, Parcel dest, int flags, IdentityCollection identityCollection) {
    int mapKey = identityCollection.getKey(days);
    if (mapKey != -1) {
      dest.writeInt(mapKey);
      return;
    }

    mapKey = identityCollection.put(days);
    dest.writeInt(mapKey);

    // The order is Sunday, Saturday, Tuesday through Friday, then Monday, and read consumes
    // exactly this sequence. Reordering either side would put flags on the wrong days.
    dest.writeInt(days.sunday ? 1 : 0);
    dest.writeInt(days.saturday ? 1 : 0);
    dest.writeInt(days.tuesday ? 1 : 0);
    dest.writeInt(days.wednesday ? 1 : 0);
    dest.writeInt(days.thursday ? 1 : 0);
    dest.writeInt(days.friday ? 1 : 0);
    dest.writeInt(days.monday ? 1 : 0);
  }

  @Override
  public Days getParcel() {
    return days;
  }

  /**
   * A key that is already present returns the stored instance. A key that is only reserved means
   * this object is still being built, so the read throws instead of returning a half-filled Days.
   */
  public static Days read(Parcel source, IdentityCollection identityCollection) {
    int mapKey = source.readInt();
    if (identityCollection.containsKey(mapKey)) {
      if (identityCollection.isReserved(mapKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (Days)identityCollection.get(mapKey);
    }

    int reservation = identityCollection.reserve();
    Days days = new Days();
    identityCollection.put(reservation, days);
    days.sunday = source.readInt() == 1;
    days.saturday = source.readInt() == 1;
    days.tuesday = source.readInt() == 1;
    days.wednesday = source.readInt() == 1;
    days.thursday = source.readInt() == 1;
    days.friday = source.readInt() == 1;
    days.monday = source.readInt() == 1;

    identityCollection.put(mapKey, days);
    return days;
  }
}
