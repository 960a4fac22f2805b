package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.Payout;
import com.melrolor.rewardscore.models.Rewards;

import java.util.ArrayList;

/**
 * The rewards of a fulfilled payout (codes, PINs, links), each with a copy action.
 */
public class RewardTypeAdapter extends RecyclerView.Adapter<RewardTypeAdapter.ViewHolder> {

    public final Activity activity;
    public final ArrayList<Rewards> rewards;

    public RewardTypeAdapter(Activity activity, Payout payout) {
        this.activity = activity;
        this.rewards = payout.getRewards() != null ? payout.getRewards() : new ArrayList<Rewards>();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView, codeView, copyView;

        public ViewHolder(View view) {
            super(view);
            labelView = view.findViewById(ViewIds.rewardLabelTextView);
            codeView = view.findViewById(ViewIds.rewardCodeTextView);
            copyView = view.findViewById(ViewIds.textViewCopyCode);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Rewards reward = rewards.get(position);
        holder.labelView.setText(reward.getType());
        holder.codeView.setText(reward.getValue());
        holder.copyView.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(reward.getType(), reward.getValue()));
            Toast.makeText(activity, activity.getString(StringResourceIds.reward_code_copied), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }
}
