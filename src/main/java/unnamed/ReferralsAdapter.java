package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.FriendsReferral;

import java.util.List;

/**
 * The referred friends: avatar, name, when they joined and the coins earned through them.
 */
public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ViewHolder> {

    public final Activity activity;
    public final List<FriendsReferral> referrals;

    public ReferralsAdapter(Activity activity, List<FriendsReferral> referrals) {
        this.activity = activity;
        this.referrals = referrals;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView avatarView;
        public TextView nameView, dateView, earningView;

        public ViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(ViewIds.imageViewUserPic);
            nameView = view.findViewById(ViewIds.textViewUserName);
            dateView = view.findViewById(ViewIds.textViewCreatedTime);
            earningView = view.findViewById(ViewIds.textViewReferralEarning);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendsReferral referral = referrals.get(position);
        holder.nameView.setText(referral.getName() != null ? referral.getName() : referral.getFirst_name());
        AppUtils2.setRelativeTimeShortText(holder.dateView, referral.getCreated_at());
        holder.earningView.setText("+" + AppUtils2.formatNumber(referral.getCoins_amount()));
        AppUtils2.loadReferralAvatar(activity, referral, holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }
}
