package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * Stands in for Material's NavigationSubMenu: a submenu of a navigation menu item.
 */
public class ChildSubMenu extends SubMenuBuilder {
    public ChildSubMenu(Context context, MenuBuilder parent, MenuItemImpl item) {
        super(context, parent, item);
    }
}
