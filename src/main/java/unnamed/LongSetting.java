/*
 * Setting that holds a Long under a title, kept in SettingBase.
 */
package unnamed;

public final class LongSetting extends SettingBase<Long>
{
	public LongSetting(final String title, final Long value)
	{
		super(title, value);
	}
}
