package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.Denomination;
import com.melrolor.rewardscore.models.Redeem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The denominations of one redeem option; a row tap reports its position to the host.
 */
public class RedeemOptionsAdapter extends RecyclerView.Adapter<RedeemOptionsAdapter.ViewHolder> {

    public interface OptionListener {
        void onRedeemOptionSelected(int position);
    }

    public final Redeem redeem;
    public final OptionListener listener;

    public RedeemOptionsAdapter(Context context, Redeem redeem) {
        this.redeem = redeem;
        this.listener = (OptionListener) context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView, coinsView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.payoutOptionImageView);
            titleView = view.findViewById(ViewIds.textViewTitle);
            coinsView = view.findViewById(ViewIds.textViewCoinsAmount);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Denomination denomination = redeem.getDenominations().get(position);
        holder.titleView.setText(CurrencyFormatter.format(denomination.getCurrency(), denomination.getCurrency_amount()));
        holder.coinsView.setText(AppUtils2.formatThousands(denomination.getCoins_amount()) + " Coins");
        ImageLoader.getInstance().displayImage(denomination.getIcon(), holder.iconView);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onRedeemOptionSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return redeem == null || redeem.getDenominations() == null ? 0 : redeem.getDenominations().size();
    }
}
