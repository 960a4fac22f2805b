package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.Earnings;

import java.util.ArrayList;

/**
 * The user's earnings: offer completions and referral commissions, newest first as the server
 * sends them, with a loading row at the end while the next page loads.
 */
public class EarningsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public final Activity activity;
    public ArrayList<Earnings> items;
    public boolean footerShown;

    public EarningsAdapter(Activity activity, ArrayList<Earnings> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<Earnings> items) {
        this.items = items;
        footerShown = false;
        notifyDataSetChanged();
    }

    public void resetItems() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void showLoadingFooter() {
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(items.size());
        }
    }

    public void hideLoadingFooter() {
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(items.size());
        }
    }

    public static class EarningViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public TextView nameView, typeView, coinsView, dateView;

        public EarningViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.offerImageView);
            nameView = view.findViewById(ViewIds.textViewOfferName);
            typeView = view.findViewById(ViewIds.textViewType);
            coinsView = view.findViewById(ViewIds.textViewCoinsAmount);
            dateView = view.findViewById(ViewIds.textViewCreatedTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.loading_item, parent, false)) {
            };
        }
        return new EarningViewHolder(inflater.inflate(R.layout.earning_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EarningViewHolder)) {
            return;
        }
        EarningViewHolder row = (EarningViewHolder) holder;
        Earnings earning = items.get(position);
        boolean commission = "commission".equalsIgnoreCase(earning.getType());
        if (commission && earning.getCommission_user() != null) {
            row.nameView.setText(earning.getCommission_user().getFirst_name());
            row.typeView.setText(activity.getString(StringResourceIds.label_commission));
        } else {
            row.nameView.setText(earning.getEarnOption() != null ? earning.getEarnOption().getName() : "");
            row.typeView.setText(activity.getString(R.string.label_completion));
        }
        row.coinsView.setText((earning.isReversal() ? "-" : "+") + AppUtils2.formatThousands(earning.getCoins_amount()));
        AppUtils2.setRelativeTimeShortText(row.dateView, earning.getCreated_at());
        AppUtils2.loadEarningIcon(activity, earning, row.iconView);
    }

    @Override
    public int getItemCount() {
        return items.size() + (footerShown ? 1 : 0);
    }
}
