/*
 * Handles an invalid-request message by logging its errors text and removing the matching request
 * id from AdRequestStore.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzv;

import java.util.Map;

public final class InvalidRequestHandler implements zzv<Object> {
    @Override
    public final void zza(Object target, Map<String, String> params) {
        String requestId = params.get("request_id");
        String errors = params.get("errors");
        // A missing errors value prints as "null"; the builder size is only a capacity hint.
        AdLog.logMessage(new StringBuilder(String.valueOf(errors).length() + 24).append("Invalid request: ").append(errors).toString());
        AdRequestStore.getInstance().remove(requestId);
    }
}
