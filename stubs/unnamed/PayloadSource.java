package unnamed;

import java.io.InputStream;

/**
 * Stands in for Crashlytics' NativeSessionFile: a named file of a native crash session that can
 * be read and turned into a payload entry.
 */
public interface PayloadSource {
    String getName();

    InputStream openStream();

    Report.Payload.PayloadEntry toProto();
}
