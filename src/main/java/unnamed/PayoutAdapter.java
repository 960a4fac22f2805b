package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.activity.RewardDetailsActivity;
import com.melrolor.rewardscore.models.Payout;

import java.util.List;

/**
 * The user's payouts; a null entry is the loading row shown while the next page loads. A row tap
 * opens the payout's details.
 */
public class PayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    public final Activity activity;
    public List<Payout> items;

    public PayoutAdapter(Activity activity, List<Payout> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<Payout> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class PayoutViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public TextView titleView, currencyView, coinsView, statusView, dateView;

        public PayoutViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.payoutOptionImageView);
            titleView = view.findViewById(ViewIds.textViewTitle);
            currencyView = view.findViewById(ViewIds.textViewCurrency);
            coinsView = view.findViewById(ViewIds.textViewCoinsAmount);
            statusView = view.findViewById(ViewIds.textViewStatus);
            dateView = view.findViewById(ViewIds.textViewCreatedTime);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_LOADING : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.loading_item, parent, false)) {
            };
        }
        return new PayoutViewHolder(inflater.inflate(R.layout.payout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Payout payout = items.get(position);
        if (payout == null || !(holder instanceof PayoutViewHolder)) {
            return;
        }
        PayoutViewHolder row = (PayoutViewHolder) holder;
        row.titleView.setText(payout.getPayout_option() != null ? payout.getPayout_option().getName() : "");
        row.currencyView.setText(CurrencyFormatter.format(payout.getCurrency(), payout.getCurrency_amount()));
        row.coinsView.setText(AppUtils2.formatThousands(payout.getCoins_amount()));
        row.statusView.setText(payout.getCurrent_state() != null ? payout.getCurrent_state().getState_name() : "");
        AppUtils2.setRelativeTimeShortText(row.dateView, payout.getCreated_at());
        AppUtils2.loadPayoutIcon(payout, row.iconView);
        row.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, RewardDetailsActivity.class);
            intent.putExtra("payout", payout);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
