package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.NativeOfferInProgress;

import java.util.ArrayList;

/**
 * The status tab's list: the filter row, one row per offer in the presenter's list (shared, not
 * copied), the help row, and a loading row while the next page loads. Rows are filled by the
 * presenter through OfferCallback.
 */
public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_FILTER = 0;
    public static final int TYPE_OFFER = 1;
    public static final int TYPE_HELP = 2;
    public static final int TYPE_LOADING = 3;

    /**
     * Marks the activity that hosts offer lists (OfferListAdapter casts its activity to it).
     */
    public interface Listener {
    }

    public ArrayList<NativeOfferInProgress> offers;
    public OfferCallback callback;
    public boolean loading = false;

    public OffersAdapter(ArrayList<NativeOfferInProgress> offers, OfferCallback callback) {
        this.offers = offers;
        this.callback = callback;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The presenter passes its whole list, which is the one this adapter shows.
     */
    public void append(ArrayList<NativeOfferInProgress> items) {
        if (items != offers) {
            offers.clear();
            offers.addAll(items);
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void startLoading() {
        loading = true;
        notifyDataSetChanged();
    }

    public void stopLoading() {
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offers.size() + 2 + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_FILTER;
        if (position <= offers.size())
            return TYPE_OFFER;
        if (position == offers.size() + 1)
            return TYPE_HELP;
        return TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FILTER:
                return new StatusFilterHolder(inflater.inflate(R.layout.item_status_filter, parent, false), callback);
            case TYPE_OFFER:
                return new Holder(inflater.inflate(R.layout.item_status_offer, parent, false));
            case TYPE_HELP:
                return new Binder(inflater.inflate(R.layout.item_status_help, parent, false));
            default:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.progressbar_item, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StatusFilterHolder)
            callback.onOfferReady((StatusFilterHolder) holder);
        else if (holder instanceof Holder)
            callback.onOffersLoaded((Holder) holder, position - 1, offers);
        else if (holder instanceof Binder)
            callback.onRewardClaimed((Binder) holder);
    }

    /**
     * One offer row; a tap opens the offer with its support.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView coinsView;
        public TextView statusView;
        public ImageView iconView;

        public Holder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.textViewOfferTitle);
            dateView = view.findViewById(ViewIds.textViewOfferDescription);
            coinsView = view.findViewById(ViewIds.textViewNativeOfferCoins);
            statusView = view.findViewById(ViewIds.messageTextView);
            iconView = view.findViewById(ViewIds.imagViewMIcon);
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public void setDate(String date) {
            dateView.setText(date);
        }

        public void setIcon(String url) {
            AppUtils2.loadImageWithFallback(url, iconView, R.drawable.ic_default_icon, ColorResIds.colorWhite);
        }

        public void setCoins(String coins) {
            coinsView.setText("+" + coins);
        }

        public void bind(final OfferStatusView view, final NativeOfferInProgress item) {
            statusView.setText(item.getProgressInfo() != null && item.getProgressInfo().getStatus() != null
                    ? item.getProgressInfo().getStatus().toString() : "");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.showOfferDetail(item);
                }
            });
        }
    }

    /**
     * The help row; a tap opens the status FAQ sheet.
     */
    public static class Binder extends RecyclerView.ViewHolder {

        public Binder(View view) {
            super(view);
        }

        public void bind(final OfferStatusView view) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    view.showStatusHelp(
                            new FaqCategory(context.getString(StringResourceIds.faq_not_seeing_offers), context.getString(StringResourceIds.status_help_desc)),
                            new FaqCategory(context.getString(StringResourceIds.faq_rewards_not_received), context.getString(StringResourceIds.faq_status_disclaimer_msg)),
                            new FaqCategory(context.getString(StringResourceIds.faq_how_to_contact_support), context.getString(StringResourceIds.some_offers_take_longer)));
                }
            });
        }
    }
}
