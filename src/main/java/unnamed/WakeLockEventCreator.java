/*
 * Rebuilds a WakeLockEvent from a safe-parcel. validateObjectHeader gives the end position, then
 * each field header is read and dispatched by its id until that end is reached. Fields that are
 * not read keep their zero, null or false defaults. After ensureAtEnd checks the position, the
 * collected values are passed to the WakeLockEvent constructor, and newArray supplies typed arrays
 * for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position where this object's data stops, and the loop never
        // reads past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longField2 = 0L;
        long longField8 = 0L;
        long longField16 = 0L;
        String stringField4 = null;
        ArrayList<String> stringListField6 = null;
        String stringField12 = null;
        String stringField10 = null;
        String stringField13 = null;
        String stringField17 = null;
        // Fields absent from the parcel keep these defaults when passed to the constructor.
        int intField1 = 0;
        int intField11 = 0;
        int intField5 = 0;
        int intField14 = 0;
        float floatField15 = 0.0F;
        boolean booleanField18 = false;
        while (parcel.dataPosition() < end) {
            // Each header holds a field id and a size, so every case consumes exactly one field.
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 3, 7 and 9 have no case, so they fall to the default branch like any other
            // unknown id.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 2:
                    longField2 = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 6:
                    stringListField6 = SafeParcelReader.createStringList(parcel, header);
                    continue;
                case 8:
                    longField8 = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 10:
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 11:
                    intField11 = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 13:
                    stringField13 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 14:
                    intField14 = SafeParcelReader.readInt(parcel, header);
                    continue;
                case 15:
                    floatField15 = SafeParcelReader.readFloat(parcel, header);
                    continue;
                case 16:
                    longField16 = SafeParcelReader.readLong(parcel, header);
                    continue;
                case 17:
                    stringField17 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 18:
                    booleanField18 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                default:
                    // Skipping uses the size from the header, so a parcel carrying fields this
                    // reader does not know still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        // Throws if reading stopped anywhere other than end, which catches a size mismatch between
        // writer and reader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order; for example, field 11 is the second argument.
        // Keep this call in step with the constructor. The public constructor sets the version
        // (field 1) itself.
        return new WakeLockEvent(longField2, intField11, stringField4, intField5, stringListField6,
                stringField12, longField8, intField14, stringField10, stringField13, floatField15, longField16,
                stringField17, booleanField18);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for arrays of the parceled type; the elements start out
        // null.
        return new WakeLockEvent[size];
    }
}
