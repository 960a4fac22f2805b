/*
 * Converts a RemoteMessage to and from a SafeParcel layout with a single field, id 2, that carries
 * the message bundle. Reading walks the field headers up to the declared end, keeps field 2 and
 * skips the rest. It then checks the end position before building the message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.messaging.RemoteMessage;

public class RemoteMessageCreator implements Parcelable.Creator<RemoteMessage> {

    public static void writeMessage(RemoteMessage message, Parcel parcel, int flag) {
        // The header position returned here is needed by finishObjectHeader to fill in the
        // object's length once the fields are written.
        int firstInt = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, message.bundle, false);
        SafeParcelWriter.finishObjectHeader(parcel, firstInt);
    }

    @Override
    public RemoteMessage createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        // The bundle stays null when the parcel has no field 2, and the message is then built with
        // a null bundle.
        Bundle bundle = null;
        while (parcel.dataPosition() < endPosition) {
            int position = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(position)) {
                case 2:
                    bundle = SafeParcelReader.createBundle(parcel, position);
                    break;
                default:
                    // Skipping by header length keeps an unknown field from throwing off the reads
                    // that follow.
                    SafeParcelReader.skipUnknownField(parcel, position);
            }
        }

        // Rejects a parcel whose reads did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new RemoteMessage(bundle);
    }

    @Override
    public RemoteMessage[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
