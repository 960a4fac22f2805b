package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.messaging.RemoteMessage;

public class RemoteMessageCreator implements Parcelable.Creator<RemoteMessage> {

    public static void writeMessage(RemoteMessage message, Parcel parcel, int flag) {
        int firstInt = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(parcel, 2, message.a_4, false);
        ParcelWriter.finishObjectHeader(parcel, firstInt);
    }

    @Override
    public RemoteMessage createFromParcel(Parcel parcel) {
        int endPosition = SafeParcelReader.b(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < endPosition) {
            int position = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(position)) {
                case 2:
                    bundle = SafeParcelReader.a(parcel, position);
                    break;
                default:
                    SafeParcelReader.r(parcel, position);
            }
        }

        SafeParcelReader.g(parcel, endPosition);
        return new RemoteMessage(bundle);
    }

    @Override
    public RemoteMessage[] newArray(int size) {
        return new RemoteMessage[size];
    }
}
