/*
 * Base for a provider that supplies a menu item's action view and reports visibility changes to
 * listeners. Subclasses implement createActionView, which onCreateActionView calls without using
 * the item. The other hooks default to no submenu, visible, no default action and no visibility
 * override. Two optional listeners are held in fields, and reset clears both of them together.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class ActionProvider {
    public final Context context;
    public VisibilityListener visibilityListener;
    public SubUiVisibilityListener subUiVisibilityListener;

    public interface SubUiVisibilityListener {
        void onSubUiVisibilityChanged(boolean isVisible);
    }

    public interface VisibilityListener {
        void onActionProviderVisibilityChanged(boolean isVisible);
    }

    public Context getContext() {
        return this.context;
    }

    public ActionProvider(Context context) {
        this.context = context;
    }

    public View onCreateActionView(MenuItem forItem) {
        return createActionView();
    }

    public abstract View createActionView();

    public boolean hasSubMenu() {
        return false;
    }

    public void onPrepareSubMenu(SubMenu subMenu) {
    }

    public boolean isVisible() {
        return true;
    }

    public boolean onPerformDefaultAction() {
        return false;
    }

    /**
     * Notifies only when a listener is set and overridesItemVisibility returns true. With the
     * default false no call is made, so a subclass must override both that method and isVisible
     * for its visibility to reach the listener.
     */
    public void refreshVisibility() {
        if (this.visibilityListener != null && overridesItemVisibility()) {
            this.visibilityListener.onActionProviderVisibilityChanged(isVisible());
        }
    }

    public void reset() {
        this.visibilityListener = null;
        this.subUiVisibilityListener = null;
    }

    public void subUiVisibilityChanged(boolean isVisible) {
        // The field is read once into a local so that the null check and the call use the same
        // listener.
        SubUiVisibilityListener listener = this.subUiVisibilityListener;
        if (listener != null) {
            listener.onSubUiVisibilityChanged(isVisible);
        }
    }

    public void setSubUiVisibilityListener(SubUiVisibilityListener listener) {
        this.subUiVisibilityListener = listener;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        if (!(this.visibilityListener == null || listener == null)) {
            // The warning text is built but never logged.
            String message = "setVisibilityListener: Setting a new ActionProvider.VisibilityListener when one is already set. Are you reusing this "
                    + getClass().getSimpleName() + " instance while it is still in use somewhere else?";
        }
        this.visibilityListener = listener;
    }

    public boolean overridesItemVisibility() {
        return false;
    }
}
