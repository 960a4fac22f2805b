/*
 * RecyclerView adapter for a list of offers in which a null entry at the end stands for a loading
 * row. The constructor clones each offer it is given. getItemViewType picks the row type by
 * whether the entry is null, and an external binder fills offer rows. The spinner methods swap in
 * a new list and post the matching change notice, reposting it until the RecyclerView is not
 * computing layout. updateOffers instead diffs the old and new lists and refills the list in
 * place.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.DiffCallback;
import com.melrolor.rewardscore.models.NativeOffer;

import java.util.ArrayList;

public class NativeOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_OFFER = 1;
    private static final int TYPE_LOADING = 2;
    /**
     * Set on attach; while it is null, the posted notify calls return without doing anything.
     */
    public RecyclerView recyclerView;
    public NativeOfferBinder binder;

    /**
     * A null element marks the loading spinner row; the spinner methods add or remove it only at
     * the last position.
     */
    public ArrayList<NativeOffer> offers;

    public NativeOffersAdapter(ArrayList<NativeOffer> offers, NativeOfferBinder binder) {
        this.offers = cloneOffers(offers);
        this.binder = binder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_OFFER:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_fragment_native_offer_item, parent, false);
                return new NativeOfferViewHolder(item);
            case TYPE_LOADING:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
                return new ProgressViewHolder(v);
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
    }

    public void removeLoadingSpinner() {
        // Example: with five offers plus a spinner (size 6), index 5 is dropped and removal of
        // position 5 is posted. Nothing happens on an empty list or when the last entry is an
        // offer.
        int sizeBeforeRemoval = offers.size();
        if (sizeBeforeRemoval > 0 && offers.get(sizeBeforeRemoval - 1) == null) {
            ArrayList<NativeOffer> newList = new ArrayList<>(offers);
            newList.remove(sizeBeforeRemoval - 1);
            offers = newList;
            removeItemWhenIdle(sizeBeforeRemoval - 1);
        }
    }

    public void showLoadingSpinner() {
        Logger2.log("NativeOffersAdapter", "setLoadingSpinner");
        // An empty list gets no spinner, and a list that already ends in null gets no second one.
        // Example: with four offers, null goes to index 4 and an insertion at 4 is posted.
        int sizeBeforeAdd = offers.size();
        if (sizeBeforeAdd > 0 && offers.get(sizeBeforeAdd - 1) != null) {
            ArrayList<NativeOffer> newList = new ArrayList<>(offers);
            newList.add(null);
            offers = newList;
            insertItemWhenIdle(sizeBeforeAdd);
        }
    }

    // Retries on the next loop pass while the RecyclerView is computing its layout
    public final void insertItemWhenIdle(int position) {
        // The caller has already changed the list; only the notice waits here. A no-argument
        // Handler binds to the calling thread's looper, so the caller must run on a thread that
        // has one.
        new Handler().post(() -> {
            if (recyclerView == null) {
                return;
            }
            if (!this.recyclerView.isComputingLayout()) {
                notifyItemInserted(position);
            } else {
                insertItemWhenIdle(position);
            }
        });
    }

    /**
     * Same repost pattern as insertItemWhenIdle, applied to a removed position.
     */
    public final void removeItemWhenIdle(int position) {
        new Handler().post(() -> {
            if (recyclerView == null) {
                return;
            }
            if (!this.recyclerView.isComputingLayout()) {
                notifyItemRemoved(position);
            } else {
                removeItemWhenIdle(position);
            }
        });
    }

    public void updateOffers(ArrayList<NativeOffer> offers) {
        // calculateDiff runs to completion here, so the diff is taken against the old contents
        // before they are cleared; the same list object is then refilled with the new offers.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.offers, offers));
        this.offers.clear();
        this.offers.addAll(offers);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind; offer rows are filled by the binder using the adapter
        // position.
        if (holder instanceof NativeOfferViewHolder) {
            binder.bind(((NativeOfferViewHolder) holder), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (offers.get(position) == null) {
            return TYPE_LOADING;
        } else {
            return TYPE_OFFER;
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static class NativeOfferViewHolder extends RecyclerView.ViewHolder implements NativeOfferView {
        public View itemView;
        public TextView titleView, descriptionView, coinsView;
        public ImageView iconView;

        public NativeOfferViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(ViewIds.textViewOfferTitle);
            iconView = itemView.findViewById(ViewIds.imagViewMIcon);
            descriptionView = itemView.findViewById(ViewIds.textViewOfferDescription);
            coinsView = itemView.findViewById(ViewIds.textViewNativeOfferCoins);
        }

        @Override
        public void setCoins(String coins) {
            coinsView.setText(coins);
        }

        @Override
        public void setDescription(String description) {
            descriptionView.setText(description);
        }

        @Override
        public void setTitle(String title) {
            titleView.setText(title);
        }

        @Override
        public void setIcon(String iconUrl) {
            AppUtils2.loadImageWithFallback(iconUrl, iconView, R.drawable.ic_default_icon, ColorResIds.colorWhite);
        }

        @Override
        public void setOnClickListener(OnOfferClickListener onOfferClickListener, NativeOffer nativeOffer) {
            // Each call replaces the row's click listener, so a recycled row reports the offer it
            // was bound to most recently.
            this.itemView.setOnClickListener((event) -> onOfferClickListener.onOfferClick(nativeOffer));
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(ViewIds.progressBar);
        }
    }

    /**
     * Builds a new list from clone() of each offer. If a clone throws CloneNotSupportedException,
     * the stack trace is printed and the offers cloned so far are returned. A null entry throws,
     * since clone is called on it.
     */
    public static ArrayList<NativeOffer> cloneOffers(ArrayList<NativeOffer> offers) {
        ArrayList<NativeOffer> clonedOffers = new ArrayList<>();
        try {
            for (NativeOffer nativeOffer : offers) {
                clonedOffers.add(nativeOffer.clone());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clonedOffers;
    }
}
