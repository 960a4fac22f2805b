package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the offers tab. Pages are inserted and removed while the pager shows them, so each page
 * keeps an id of its own and a removed page reports POSITION_NONE.
 */
public class OffersPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<Long> ids = new ArrayList<>();
    public long nextId = 0;

    public OffersPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * A position past the end appends the page.
     */
    public void addFragment(Fragment fragment, String title, int position) {
        int index = Math.max(0, Math.min(position, fragments.size()));
        fragments.add(index, fragment);
        titles.add(index, title);
        ids.add(index, nextId++);
        notifyDataSetChanged();
    }

    public void removeFragment(int position) {
        if (position >= 0 && position < fragments.size()) {
            fragments.remove(position);
            titles.remove(position);
            ids.remove(position);
        }
    }

    public void notifyFragmentsChanged() {
        notifyDataSetChanged();
    }

    /**
     * A copy, so a caller may remove from it while it iterates.
     */
    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
