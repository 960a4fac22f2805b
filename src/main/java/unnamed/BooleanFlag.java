/*
 * Setting whose value type is Boolean, built from a key and default.
 */
package unnamed;

public final class BooleanFlag extends SettingBase<Boolean> {

    public BooleanFlag(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }
}
