package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.HomeOffers;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferOption;

import java.util.ArrayList;

/**
 * One page of the offers tab: the category header, its earn options, then the native offers of the
 * selected sort key, with a loading row while the server has more. The page registers with its
 * parent OffersFragment, which tells it when offers or native offers change.
 */
public abstract class BaseOfferFragment extends Fragment implements OffersFragment.OfferListener, SortByAdapter.SortListener {

    public static final String RECOMMENDED = "recommended";

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public HomeOfferAdapter adapter;
    public String sortKey;
    public boolean loadingMore = false;

    public abstract void loadMore(String key);

    public abstract ArrayList<NativeOffer> getNativeOffers(String key);

    public abstract boolean hasMore(String key);

    public abstract Offer getOffer();

    public abstract ArrayList<String> getTags();

    /**
     * The category of the "Offer" argument, 0 without one.
     */
    public int getCategoryId() {
        Offer offer = getArguments() != null ? (Offer) getArguments().getSerializable("Offer") : null;
        return offer != null && offer.getCategory() != null ? offer.getCategory().getId() : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof OffersFragment)
            ((OffersFragment) getParentFragment()).registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_offers_page, container, false);
        recyclerView = v.findViewById(ViewIds.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The next page is asked for when the loading row at the end comes into view.
                if (adapter != null && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1)
                    requestMore();
            }
        });
        ArrayList<String> tags = getTags();
        sortKey = tags != null && !tags.isEmpty() ? tags.get(0) : RECOMMENDED;
        buildAdapter();
        return v;
    }

    public final void buildAdapter() {
        adapter = new HomeOfferAdapter(buildRows(), getActivity(), getTags(), sortKey, this);
        recyclerView.setAdapter(adapter);
    }

    public ArrayList<HomeOffers> buildRows() {
        ArrayList<HomeOffers> rows = new ArrayList<>();
        Offer offer = getOffer();
        if (offer != null) {
            rows.add(offer.getCategory());
            if (offer.getOptions() != null)
                for (OfferOption option : offer.getOptions())
                    rows.add(option);
        }
        ArrayList<NativeOffer> nativeOffers = getNativeOffers(sortKey);
        if (nativeOffers != null)
            rows.addAll(nativeOffers);
        if (hasMore(sortKey))
            rows.add(null);
        return rows;
    }

    public final void requestMore() {
        if (!loadingMore && hasMore(sortKey)) {
            loadingMore = true;
            loadMore(sortKey);
        }
    }

    @Override
    public void onSortSelected(String key) {
        if (key == null || key.equals(sortKey))
            return;
        sortKey = key;
        loadingMore = false;
        if (recyclerView != null)
            buildAdapter();
    }

    @Override
    public void refresh() {
        if (adapter != null)
            adapter.updateOffers(buildRows());
    }

    @Override
    public void onOptionChanged(OfferOption offerOption) {
        refresh();
    }

    /**
     * Carries either a sort key (MainActivity.applyOfferTag) or a removed option id.
     */
    @Override
    public void onTitleChanged(String title) {
        ArrayList<String> tags = getTags();
        if (tags != null && tags.contains(title))
            onSortSelected(title);
        else
            refresh();
    }

    @Override
    public void onNativeOffersLoaded(ArrayList<NativeOffer> nativeOffers, String key) {
        if (key != null && key.equals(sortKey))
            refresh();
    }

    @Override
    public void onNativeOffersAppended(ArrayList<NativeOffer> nativeOffers, String key) {
        if (key != null && key.equals(sortKey)) {
            loadingMore = false;
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null)
            adapter.onDestroyAdapter();
    }
}
