/*
 * Implements an appcompat ActionMode that keeps its title, subtitle, custom view and
 * title-optional flag on an ActionBarContextView, and keeps its items in a MenuBuilder created in
 * the constructor. The builder calls back into this object. Item selection goes to the caller's
 * Callback as onActionItemClicked, and a menu mode change re-runs onPrepareActionMode and then
 * opens the overflow. finish works once: the first call signals the context view and runs
 * onDestroyActionMode, and later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    public Callback callback;
    public Context context;
    public ActionBarContextView contextView;
    /**
     * Set by the first finish and never cleared, so repeated finish calls are no-ops.
     */
    public boolean finished;
    public MenuBuilder menu;
    /**
     * Holds the custom view weakly; getCustomView returns null when no view was set or when the
     * view has been collected.
     */
    public WeakReference<View> customViewRef;

    public ActionModeWrapper(Context context, ActionBarContextView contextView, Callback callback, boolean flag) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(contextView.getContext());
        menuBuilder.setDefaultShowAsAction(1);
        this.menu = menuBuilder;
        // Registering this instance sends the builder's selection and mode-change events to
        // onMenuItemSelected and onMenuModeChange below.
        menuBuilder.setCallback(this);
    }

    @Override
    public void finish() {
        if (!this.finished) {
            this.finished = true;
            this.contextView.sendAccessibilityEvent(32);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Invalidation only asks the callback to prepare the existing menu again; this class does
        // not redraw anything itself.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resource ids are resolved with the context given to the constructor, not with the
        // context view's context.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence charSequence) {
        this.contextView.setSubtitle(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        this.contextView.setTitle(charSequence);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        // The base class keeps the hint, and the view gets a copy because isTitleOptional reads it
        // from the view.
        super.setTitleOptionalHint(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // The callback prepares the menu before the overflow is shown, so the overflow opens with
        // the prepared items.
        invalidate();
        this.contextView.showOverflowMenu();
    }
}
