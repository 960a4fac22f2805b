/*
 * Menu whose submenus are plain items wrapped in a ChildSubMenu tied to this menu, so the item and
 * its submenu point to each other.
 */
package unnamed;

import android.content.Context;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemImpl;

public class SubMenuMenu extends BaseMenu {
    public SubMenuMenu(final Context context) {
        super(context);
    }
    
    @Override
    public SubMenu addSubMenu(final int groupId, final int itemId, final int order, final CharSequence title) {
        // The cast assumes addItemInternal returns a MenuItemImpl.
        final MenuItemImpl item = (MenuItemImpl)this.addItemInternal(groupId, itemId, order, title);
        final ChildSubMenu subMenu = new ChildSubMenu(this.getMenuContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
