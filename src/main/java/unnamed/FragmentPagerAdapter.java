/*
 * Pager adapter that keeps one fragment per page and collects all page changes into one shared
 * fragment transaction. An update begins with startUpdate. instantiateItem, destroyItem and
 * setPrimaryItem then open the transaction if needed and queue attach, add, detach or lifecycle
 * changes on it. finishUpdate commits it at once. Fragments are found again by a tag built from
 * the container id and the item id, so pages leaving the pager are detached rather than removed
 * and can be reattached later.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    // 1: only the primary fragment is RESUMED, the others are capped at STARTED;
    // any other value uses the user visible hint instead.
    public final int behavior;
    /**
     * Opened by the first change in an update and reset to null by finishUpdate; all page
     * operations in between share it.
     */
    public FragmentTransaction transaction = null;
    /**
     * Fragment last made primary; cleared when that fragment is destroyed, so a reattached copy is
     * treated as a new primary.
     */
    public Fragment currentPrimary = null;

    public boolean inFinish;

    @Deprecated
    public FragmentPagerAdapter(FragmentManager fm) {
        // Behavior 0 makes pages learn their visibility through setUserVisibleHint.
        this(fm, 0);
    }

    public FragmentPagerAdapter(FragmentManager fm,
                                int behavior) {
        fragmentManager = fm;
        this.behavior = behavior;
    }

    /**
     * Return the Fragment associated with a specified position.
     *
     * @param position The index of the requested page
     * @return the Fragment associated with a specified position
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
        int viewId = container.getId();
        // Fragment tags include the container id, so a container without an id could not tell its
        // pages apart.
        if (viewId == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * For view id 5 and item id 2 the tag is android:switcher:5:2; overriding getItemId changes
     * the tag and therefore which stored fragment is reused.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Return a unique identifier for the item at the given position.
     *
     * <p>The default implementation returns the given position.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        // A fragment found by its tag was only detached earlier, so attaching it restores it with
        // its state and getItem is not called.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        }
        // A page that is not primary starts with its menu hidden and either capped at STARTED or
        // marked not visible; setPrimaryItem lifts this for the chosen page.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            if (behavior == 1) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, where instantiateItem can
        // find it again.
        transaction.detach((Fragment) object);
        if (fragment.equals(currentPrimary)) {
            currentPrimary = null;
        }
    }

    @SuppressWarnings({"ReferenceEquality"})
    @Override
    public void setPrimaryItem(ViewGroup container, int position,
                               Object object) {
        Fragment fragment = (Fragment) object;
        // Passing the same fragment again changes nothing, so repeated calls queue no work.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                if (behavior == 1) {
                    if (transaction == null) {
                        transaction = fragmentManager.beginTransaction();
                    }
                    transaction.setMaxLifecycle(currentPrimary, Lifecycle.State.STARTED);
                } else {
                    currentPrimary.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == 1) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Guards against committing again while a commit is in progress.
            if (!inFinish) {
                inFinish = true;
                try {
                    // Runs the queued operations immediately; allowing state loss means an update
                    // after the state has been saved does not throw.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    inFinish = false;
                }
            }
            // A committed transaction cannot be reused, so the next change opens a new one.
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
