// Stands in for the ads-shaded protobuf-nano InvalidProtocolBufferNanoException (obfuscated zzbfh): input that is not a valid message.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzbfh extends IOException {

    public zzbfh(String message) {
        super(message);
    }
}
