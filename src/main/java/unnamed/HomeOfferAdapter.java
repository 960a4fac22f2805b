/*
 * Extends the shared offer list adapter to show a home feed where an optional sort bar row sits at
 * adapter position 1, after a category header. When sort options are present, getItemCount adds
 * one row, and both getItemViewType and onBindViewHolder subtract one from positions above 0 to
 * reach the offers index, so those two methods must keep the same mapping. getItemViewType picks a
 * numeric row type from the item's class, onCreateViewHolder inflates a matching layout, and
 * onBindViewHolder dispatches to the bind method for that type. Detailed third-party offers are
 * also enabled or disabled from pending-state maps kept by the base adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.Footer;
import com.melrolor.rewardscore.models.HomeOffers;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferCategory;
import com.melrolor.rewardscore.models.OfferOption;

import java.util.ArrayList;

import unnamed.R.drawable;
import unnamed.R.id;
import unnamed.R.layout;

public class HomeOfferAdapter extends OfferListAdapter {
    /**
     * Log tag used when a third-party offer row is disabled in bindDetailedOffer.
     */
    public static final String TAG = "o94";
    /**
     * The listener, options and key are only read when a SortByHolder is created, which hands all
     * three to a new SortByAdapter.
     */
    public SortByAdapter.SortListener sortListener;
    public ArrayList<String> sortOptions = new ArrayList<>();
    public String sortKey;

    public HomeOfferAdapter(ArrayList<HomeOffers> homeOffers, Activity activity, ArrayList<String> sortOptions, String sortKey, SortByAdapter.SortListener sortListener) {
        super(homeOffers, activity);
        this.sortKey = sortKey;
        // A null options list becomes empty, so the isEmpty checks that decide whether the sort
        // row exists never meet null.
        this.sortOptions = sortOptions != null ? sortOptions : new ArrayList<String>();
        this.sortListener = sortListener;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindNativeOffer(NativeOfferViewHolder holder, int pos) {
        super.bindNativeOffer(holder, pos);
    }

    @Override
    public int getItemCount() {
        int count = offers.size();
        // The extra row is the sort bar; for example, 3 offers with sort options give 4 rows, and
        // without options they give 3.
        if (!this.sortOptions.isEmpty())
            return count + 1; // sort option
        return count;
    }

    @Override
    public void setOffersAndNotify(ArrayList<HomeOffers> homeOffers, int currentItemCount) {
        super.setOffersAndNotify(homeOffers, currentItemCount);
    }

    @Override
    public void bindDetailedOffer(DetailedOfferViewHolder holder, int pos) {
        super.bindDetailedOffer(holder, pos);
        // pos is already the offers index, because onBindViewHolder has applied the sort row
        // shift.
        OfferOption item = (OfferOption) offers.get(pos);
        if (item != null) {
            boolean isOfferAvailable = AppUtils2.canCompleteOffer(item);
            if (item.getType().equals("third-party")) {
                // Any pending video, offer, survey or completion entry for this index disables the
                // row whatever canCompleteOffer says; otherwise the row follows that check.
                if (videoPending.containsKey(pos) || offerPending.containsKey(pos) || surveyPending.containsKey(pos) || completeOffersPending.containsKey(pos)) {
                    setOfferItemState(holder.rowItemLayout, false);
                    Logger2.log(TAG, "Offer not available: " + item.getName());
                } else {
                    setOfferItemState(holder.rowItemLayout, isOfferAvailable);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int index = position;
        if (!this.sortOptions.isEmpty() && position > 0) {
            // Positions after the sort row map one back; for example, with options and offers
            // [category, A, B], position 0 is the header, 1 the sort bar, 2 reads index 1 (A) and
            // 3 reads index 2 (B).
            index = position - 1;
        }
        if (offers.isEmpty()) return 10; // only the sort bar row remains
        // The header check uses the raw position, and index 0 is never shifted, so position 0 is a
        // header only when the first offer is an OfferCategory.
        if (position == 0 && offers.get(0) instanceof OfferCategory) return 0;
        if (position == 1 && !this.sortOptions.isEmpty()) return 10;
        // Row types: 2 native offer, 5 OfferOption in category 53, 1 any other OfferOption, 3
        // Footer, 4 null entry shown as a loading row, -1 anything else.
        if (offers.get(index) instanceof NativeOffer) return 2;
        else if (offers.get(index) instanceof OfferOption) {
            // category 53 holds the playtime offers
            if (((OfferOption) offers.get(index)).getCategory_id() == 53)
                return 5;
            return 1;
        } else if (offers.get(index) instanceof Footer) return 3;
        else if (offers.get(index) == null) return 4;
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types without a case here, namely 1, 3 and -1, all fall to the default detailed offer
        // layout.
        switch (viewType) {
            case 0:
                View headerLayoutView = inflater.inflate(layout.base_fragment_item_header, parent, false);
                viewHolder = new SectionHeaderHolder(headerLayoutView);
                break;
            case 2:
                View nativeOfferLayout = inflater.inflate(layout.base_fragment_native_offer_item, parent, false);
                viewHolder = new NativeOfferViewHolder(nativeOfferLayout);
                break;
            case 10:
                View sortByLayout = inflater.inflate(layout.base_fragment_item_sort_by, parent, false);
                viewHolder = new SortByHolder(sortByLayout);
                break;
            case 5:
                View pla = inflater.inflate(layout.base_fragment_playtime_item, parent, false);
                viewHolder = new OfferViewHolder(pla);
                break;
            case 4:
                View progressLayout = inflater.inflate(layout.progressbar_item, parent, false);
                viewHolder = new LoadingViewHolder(progressLayout);
                break;
            default:
                View offerItemLayout = inflater.inflate(layout.base_fragment_offer_item, parent, false);
                viewHolder = new DetailedOfferViewHolder(offerItemLayout);
                break;
        }

        return viewHolder;
    }

    /**
     * Reads the category at the given offers index and colours its title from the category id;
     * onBindViewHolder always passes 0.
     */
    public final void bindSectionHeader(SectionHeaderHolder holder, int position) {
        OfferCategory item = (OfferCategory) offers.get(position);
        if (item != null) {
            holder.titleView.setText(item.getName());
            holder.titleView.setTextColor(BrandingUtils.resolveTextColor(item.getId()));
        }
    }

    /**
     * Does nothing on bind; the sort list is wired once in the SortByHolder constructor.
     */
    public final void bindSortBy(SortByHolder sortByHolder) {
    }

    @Override
    public void setOffersAndUpdate(ArrayList<HomeOffers> homeOfferItems, int currentSize) {
        super.setOffersAndUpdate(homeOfferItems, currentSize);
    }

    public class SortByHolder extends RecyclerView.ViewHolder {
        public RecyclerView sortByList;

        public SortByHolder(View v) {
            super(v);
            sortByList = v.findViewById(id.sortByRecyclerView);
            // Sort choices scroll horizontally in a nested list whose adapter is built from the
            // outer adapter's options, key and listener at the time this holder is created.
            sortByList.setLayoutManager(new LinearLayoutManager(HomeOfferAdapter.this.activity, RecyclerView.HORIZONTAL, false));
            SortByAdapter sortByAdapter = new SortByAdapter(sortOptions, sortKey, sortListener);
            sortByList.setAdapter(sortByAdapter);
        }
    }

    public static class SectionHeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SectionHeaderHolder(View v) {
            super(v);
            titleView = v.findViewById(id.sectionTitle);
        }
    }

    @Override
    public void updateOffers(ArrayList<HomeOffers> homeOffers) {
        super.updateOffers(homeOffers);
    }

    @Override
    public void setOffersAndRefresh(ArrayList<HomeOffers> homeOffers, int currentItemCount) {
        super.setOffersAndRefresh(homeOffers, currentItemCount);
    }

    /**
     * Sets the enabled state first, then resets the background to the selectable item drawable for
     * both enabled and disabled rows.
     */
    public static void setOfferItemState(RelativeLayout view, boolean isEnabled) {
        BrandingUtils.setLayoutEnabled(view, isEnabled);
        OfferListAdapter.setLayoutBackground(view, drawable.selectable_item_background);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int pos = position;
        // Must apply the same shift as getItemViewType, so each holder binds the item its type was
        // chosen from.
        if (!sortOptions.isEmpty() && position > 0) pos = position - 1;
        switch (holder.getItemViewType()) {
            case 0:
                bindSectionHeader((SectionHeaderHolder) holder, 0);
                break;
            case 2:
                bindNativeOffer((NativeOfferViewHolder) holder, pos);
                break;
            case 10: // also pos == 1
                bindSortBy((SortByHolder) holder);
                break;
            case 4:
                bindLoading((LoadingViewHolder) holder);
                break;
            case 5:
                bindOffer((OfferViewHolder) holder, pos);
                break;
            default:
                bindDetailedOffer((DetailedOfferViewHolder) holder, pos);
                break;
        }

    }

    @Override
    public SortByAdapter.SortListener getItemType() {
        return this.sortListener;
    }
}
