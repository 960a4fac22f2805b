/*
 * Contract for a keyed settings store: writes flags and longs, reads records, tests whether keys
 * exist, and accepts event and session logging calls.
 */
package unnamed;

public interface SettingsStore {

    void putFlag(String key, String namespace, String qualifier, boolean value);

    void putLong(String key, String namespace, long value);

    SettingsRecord getRecord(String key);

    boolean hasKey(String key);

    boolean hasFlag(String key);

    boolean isSet(String key);

    void logEvent(String td, int rev, String ver, int tt, long op, long bp, boolean lgr, int hn, String ab, String hdr);

    void logSession(String dm, String em, String cc, String zc, String ua, int timeOffset, String ci);
}
