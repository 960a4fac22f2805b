/*
 * ContentObserver that sets the shared ObserverFlag to true on any change. The given handler is
 * ignored, and super receives null.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver
{
	public SettingsObserver(final Handler handler)
	{
		super(null);
	}
	
	@Override
	public final void onChange(final boolean selfChange)
	{
		ObserverFlag.getFlag()
				.set(true);
	}
}
