// Stands in for the measurement-shaded protobuf InvalidProtocolBufferException (obfuscated zzig): f() is malformed UTF-8.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzig extends IOException {

    public zzig(String message) {
        super(message);
    }

    public static zzig f() {
        return new zzig("Protocol message had invalid UTF-8.");
    }
}
