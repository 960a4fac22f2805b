package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for the Google Mobile Ads request configuration sent when a rewarded video ad is
 * created: the ad unit asked for.
 */
public final class AdRequestConfig implements Parcelable {
    public static final Parcelable.Creator<AdRequestConfig> CREATOR = new Parcelable.Creator<AdRequestConfig>() {
        @Override
        public AdRequestConfig createFromParcel(Parcel in) {
            return new AdRequestConfig(in.readString());
        }

        @Override
        public AdRequestConfig[] newArray(int size) {
            return new AdRequestConfig[size];
        }
    };

    public final String adUnitId;

    public AdRequestConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(adUnitId);
    }
}
