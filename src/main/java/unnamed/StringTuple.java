package unnamed;

/**
 * Setting whose name and value are both strings, stored by SettingBase.
 */
public final class StringTuple extends SettingBase<String> {

    public StringTuple(String name, String value) {
        super(name, value);
    }

}
