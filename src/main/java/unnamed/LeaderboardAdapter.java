package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.LeaderboardUser;

import java.util.List;

/**
 * Leaderboard rows: rank (a gold, silver or bronze medal for the first three), avatar, name and
 * coins.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

    public final Activity activity;
    public final List<LeaderboardUser> users;

    public LeaderboardAdapter(Activity activity, List<LeaderboardUser> users) {
        this.activity = activity;
        this.users = users;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView medalView;
        public AppCompatImageView avatarView;
        public TextView rankView, nameView, coinsView;

        public ViewHolder(View view) {
            super(view);
            medalView = view.findViewById(ViewIds.imageViewRank);
            rankView = view.findViewById(ViewIds.textViewRank);
            avatarView = view.findViewById(ViewIds.imageViewUserPic);
            nameView = view.findViewById(ViewIds.textViewUserName);
            coinsView = view.findViewById(ViewIds.textViewCoinsAmount);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindRow(activity, holder, users.get(position));
    }

    public static void bindRow(Activity activity, ViewHolder holder, LeaderboardUser user) {
        holder.rankView.setText(String.valueOf(user.getRank()));
        int medal = user.getRank() == 1 ? ColorResIds.leaderboard_gold
                : user.getRank() == 2 ? ColorResIds.leaderboard_silver
                : user.getRank() == 3 ? ColorResIds.leaderboard_bronze : 0;
        if (medal != 0) {
            holder.medalView.setColorFilter(ContextCompat.getColor(activity, medal));
            holder.medalView.setVisibility(View.VISIBLE);
        } else {
            holder.medalView.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(user.getName() != null ? user.getName() : user.getFirst_name());
        holder.coinsView.setText(AppUtils2.formatNumber(user.getCoins_total()));
        if (user.getPicture() != null && !user.getPicture().isEmpty()) {
            AppUtils2.loadImage(user.getPicture(), holder.avatarView, 250, R.drawable.acct_icon);
        } else {
            AppUtils2.loadAvatarByGender(activity, user.getId(), user.getGender(), holder.avatarView, 250);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
