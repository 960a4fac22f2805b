/*
 * Lookup table for AccountSettings.dynamicMethod: each constant read from GeneratedMessageLite.e,
 * minus one, indexes a slot holding the case number 1 to 7 that the switch there matches.
 */
package unnamed;

public final class EnumSwitchMap {
    public static final int[] ordinalMap = new int[GeneratedMessageLite.e.a().length];

    static {
        // Each store sits in its own try, so a constant missing at run time only leaves its slot
        // at 0, which the switch treats as unsupported.
        try {
            ordinalMap[GeneratedMessageLite.e.d - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedMessageLite.e.e - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedMessageLite.e.c - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedMessageLite.e.f - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedMessageLite.e.g - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedMessageLite.e.a - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[GeneratedMessageLite.e.b - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
