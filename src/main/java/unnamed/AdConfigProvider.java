/*
 * Builds two JSON-in, JSON-out requests once, in the constructor, and hands them out through the
 * AdDataSource getters. Each getter call returns the same stored instance, and both requests use
 * JsonConverters.jsonConverter on the request side and the response side.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzbv;
import com.google.android.gms.internal.ads.zzang;

import org.json.JSONObject;

@KeepAnnotation
public final class AdConfigProvider implements AdDataSource {
    public JsonRequest<JSONObject, JSONObject> adDictionaryRequest;
    public JsonRequest<JSONObject, JSONObject> sdkConstantsRequest;

    /**
     * Each request comes from its own call to zzbv.zzey().a(context, zzang.y()) and names its
     * remote method by string. The fields are public, so code outside this class can replace them
     * after construction.
     */
    public AdConfigProvider(Context context) {
        this.adDictionaryRequest = zzbv.zzey().a(context, zzang.y()).newJsonRequest("google.afma.request.getAdDictionary", JsonConverters.jsonConverter, JsonConverters.jsonConverter);
        this.sdkConstantsRequest = zzbv.zzey().a(context, zzang.y()).newJsonRequest("google.afma.sdkConstants.getSdkConstants", JsonConverters.jsonConverter, JsonConverters.jsonConverter);
    }

    @Override
    public final JsonRequest<JSONObject, JSONObject> getSdkConstantsRequest() {
        return this.sdkConstantsRequest;
    }


    @Override
    public final JsonRequest<JSONObject, JSONObject> getAdDictionaryRequest() {
        return this.adDictionaryRequest;
    }
}
