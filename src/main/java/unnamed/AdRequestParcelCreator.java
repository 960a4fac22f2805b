/*
 * Rebuilds a zzjj object from a Parcel written in the safe-parcel format. It reads the object
 * header to find where this object's data ends, then reads one tagged field at a time until that
 * position, and passes the collected values to the zzjj constructor. Each of the field ids 1 to 18
 * fills one local. A field absent from the parcel keeps its default of null, 0 or false.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzmq;

import java.util.ArrayList;

public final class AdRequestParcelCreator implements Parcelable.Creator {
  @Override
  public final java.lang.Object[] newArray(int size) {
    // Sized for zzjj, the same type that createFromParcel returns.
    return new zzjj[size];
  }

  @Override
  public final java.lang.Object createFromParcel(Parcel parcel) {
    Bundle firstBundle = null;
    // end is the parcel position where this object's fields stop, so every read below must stay
    // before it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String firstString = null;
    ArrayList<String> firstList = null;
    zzmq nestedParcel = null;
    Location location = null;
    String secondString = null;
    Bundle secondBundle = null;
    Bundle thirdBundle = null;
    ArrayList<String> secondList = null;
    String thirdString = null;
    String fourthString = null;
    long longValue = 0;
    int firstInt = 0;
    int secondInt = 0;
    boolean firstFlag = false;
    int thirdInt = 0;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    while (parcel.dataPosition() < end) {
      // Each field begins with a header that carries its id and its length; the id selects the
      // case, and the length lets the reader move past the field.
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          firstInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          longValue = SafeParcelReader.readLong(parcel, header);
          break;
        case 3:
          firstBundle = SafeParcelReader.createBundle(parcel, header);
          break;
        case 4:
          secondInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 5:
          firstList = SafeParcelReader.createStringList(parcel, header);
          break;
        case 6:
          firstFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 7:
          thirdInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 8:
          secondFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 9:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 10:
          // A nested parcelable is built by the CREATOR of its own type, so the reader needs no
          // knowledge of its layout.
          nestedParcel = SafeParcelReader.createParcelable(parcel, header, zzmq.CREATOR);
          break;
        case 11:
          location = SafeParcelReader.createParcelable(parcel, header, Location.CREATOR);
          break;
        case 12:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 13:
          secondBundle = SafeParcelReader.createBundle(parcel, header);
          break;
        case 14:
          thirdBundle = SafeParcelReader.createBundle(parcel, header);
          break;
        case 15:
          secondList = SafeParcelReader.createStringList(parcel, header);
          break;
        case 16:
          thirdString = SafeParcelReader.createString(parcel, header);
          break;
        case 17:
          fourthString = SafeParcelReader.createString(parcel, header);
          break;
        case 18:
          thirdFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          // An unrecognised id is skipped by its length, so a parcel that carries extra fields
          // still decodes.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless the loop stopped exactly at end, which catches a field whose length ran past
    // the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The arguments follow field ids 1 through 18 in order, so a new field has to be placed to
    // match both here and in the switch.
    return new zzjj(firstInt, longValue, firstBundle, secondInt, firstList, firstFlag, thirdInt, secondFlag,
        firstString, nestedParcel, location, secondString, secondBundle, thirdBundle,
        secondList, thirdString, fourthString, thirdFlag);
  }
}
