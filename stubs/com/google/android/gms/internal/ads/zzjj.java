package com.google.android.gms.internal.ads;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.AdRequestParcelCreator;

/**
 * Stands in for the Google Mobile Ads AdRequestParcel: an ad request's fields 1 to 18, written
 * in the SafeParcel form that its creator (AdRequestParcelCreator) reads.
 */
public final class zzjj implements Parcelable {
    public static final Parcelable.Creator<zzjj> CREATOR = (Parcelable.Creator<zzjj>) (Parcelable.Creator<?>) new AdRequestParcelCreator();

    public final int versionCode;
    public final long birthday;
    public final Bundle extras;
    public final int gender;
    public final List<String> keywords;
    public final boolean isTestDevice;
    public final int tagForChildDirectedTreatment;
    public final boolean manualImpressionsEnabled;
    public final String publisherProvidedId;
    public final zzmq searchAdRequest;
    public final Location location;
    public final String contentUrl;
    public final Bundle networkExtras;
    public final Bundle customTargeting;
    public final List<String> categoryExclusions;
    public final String requestAgent;
    public final String requestPackage;
    public final boolean isDesignedForFamilies;

    public zzjj(int versionCode, long birthday, Bundle extras, int gender, List<String> keywords, boolean isTestDevice,
                int tagForChildDirectedTreatment, boolean manualImpressionsEnabled, String publisherProvidedId,
                zzmq searchAdRequest, Location location, String contentUrl, Bundle networkExtras, Bundle customTargeting,
                List<String> categoryExclusions, String requestAgent, String requestPackage, boolean isDesignedForFamilies) {
        this.versionCode = versionCode;
        this.birthday = birthday;
        this.extras = extras;
        this.gender = gender;
        this.keywords = keywords;
        this.isTestDevice = isTestDevice;
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        this.publisherProvidedId = publisherProvidedId;
        this.searchAdRequest = searchAdRequest;
        this.location = location;
        this.contentUrl = contentUrl;
        this.networkExtras = networkExtras;
        this.customTargeting = customTargeting;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        this.requestPackage = requestPackage;
        this.isDesignedForFamilies = isDesignedForFamilies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int object = begin(out, 0x4F45);
        field(out, 1, () -> out.writeInt(versionCode));
        field(out, 2, () -> out.writeLong(birthday));
        field(out, 3, extras, () -> out.writeBundle(extras));
        field(out, 4, () -> out.writeInt(gender));
        field(out, 5, keywords, () -> out.writeStringList(keywords));
        field(out, 6, () -> out.writeInt(isTestDevice ? 1 : 0));
        field(out, 7, () -> out.writeInt(tagForChildDirectedTreatment));
        field(out, 8, () -> out.writeInt(manualImpressionsEnabled ? 1 : 0));
        field(out, 9, publisherProvidedId, () -> out.writeString(publisherProvidedId));
        field(out, 10, searchAdRequest, () -> searchAdRequest.writeToParcel(out, flags));
        field(out, 11, location, () -> location.writeToParcel(out, flags));
        field(out, 12, contentUrl, () -> out.writeString(contentUrl));
        field(out, 13, networkExtras, () -> out.writeBundle(networkExtras));
        field(out, 14, customTargeting, () -> out.writeBundle(customTargeting));
        field(out, 15, categoryExclusions, () -> out.writeStringList(categoryExclusions));
        field(out, 16, requestAgent, () -> out.writeString(requestAgent));
        field(out, 17, requestPackage, () -> out.writeString(requestPackage));
        field(out, 18, () -> out.writeInt(isDesignedForFamilies ? 1 : 0));
        end(out, object);
    }

    /** Writes a field header with room for its size (0xFFFF then the size), gives the size's position. */
    private static int begin(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void end(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static void field(Parcel out, int id, Runnable write) {
        int start = begin(out, id);
        write.run();
        end(out, start);
    }

    /** A null value is left out. */
    private static void field(Parcel out, int id, Object value, Runnable write) {
        if (value != null) {
            field(out, id, write);
        }
    }
}
