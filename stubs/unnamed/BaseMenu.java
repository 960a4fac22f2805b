package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stands in for appcompat's MenuBuilder under the names Material's navigation menu copy calls.
 */
public class BaseMenu extends MenuBuilder {
    public BaseMenu(Context context) {
        super(context);
    }

    public MenuItem addItemInternal(int groupId, int itemId, int order, CharSequence title) {
        return addInternal(groupId, itemId, order, title);
    }

    public Context getMenuContext() {
        return getContext();
    }
}
