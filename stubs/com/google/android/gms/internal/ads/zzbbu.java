// Stands in for the ads-shaded protobuf InvalidProtocolBufferException (obfuscated zzbbu): e() a bad end-group tag, f() a bad wire type.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzbbu extends IOException {

    public zzbbu(String message) {
        super(message);
    }

    public static zzbbu e() {
        return new zzbbu("Protocol message end-group tag did not match expected tag.");
    }

    public static zzbbu f() {
        return new zzbbu("Protocol message tag had invalid wire type.");
    }
}
