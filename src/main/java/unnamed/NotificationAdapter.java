/*
 * A RecyclerView adapter showing CustomNotification rows. Each row is drawn as an earnings, payout
 * or offer entry, chosen by which payload is non-null and checked in that order.
 * updateNotifications replaces the list's contents and posts a refresh through
 * notifyDataSetChangedSafely, which defers the refresh while the attached RecyclerView is
 * computing layout. The refresh only happens after onAttachedToRecyclerView has stored the
 * RecyclerView; before that, the posted task does nothing. NotificationViewHolder caches each
 * row's views and exposes them through static getters, which onBindViewHolder uses.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Earnings;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Payout;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>
{
    /**
     * Log tag used by updateNotifications.
     */
    public static final String TAG;
    public Context context;
    public List<CustomNotification> notifications;
    /**
     * Set only in onAttachedToRecyclerView; it stays null until the adapter is attached.
     */
    public RecyclerView recyclerView;
    
    static {
        TAG = "i94";
    }
    
    /**
     * Copies the list, so later changes to the caller's list don't show until updateNotifications
     * is called.
     */
    public NotificationAdapter(final Context context, final List<CustomNotification> list) {
        this.context = context;
        this.notifications = new ArrayList<CustomNotification>(list);
    }
    
    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, normally the main thread. Each retry posts a fresh message, so the check repeats
     * once per message until layout has finished.
     */
    public final void notifyDataSetChangedSafely() {
        new Handler().post((Runnable)new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    // Retry on a later message while the RecyclerView is busy.
                    if (!recyclerView.isComputingLayout()) {
                        NotificationAdapter.this.notifyDataSetChanged();
                    }
                    else {
                        notifyDataSetChangedSafely();
                    }
                }
            }
        });
    }
    
    public int getItemCount() {
        return this.notifications.size();
    }
    
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
    
    /**
     * For earnings, shows the coin layout, hides the payout layout, and takes the time from
     * created_at. For payouts, it does the reverse, fills in the currency text and the optional
     * status, and takes the time from updated_at. For offers, it shows the coin layout with the
     * offer icon, name and formatted coin amount.
     */
    public void onBindViewHolder(final NotificationViewHolder notificationViewHolder, final int n) {
        final CustomNotification customNotification = this.notifications.get(n);
        final Earnings earnData = customNotification.getEarnData();
        final Payout payoutData = customNotification.getPayoutData();
        final NativeOffer offer = customNotification.getOffer();
        // Stays 0 for offer rows and for rows with no payload, and is passed to
        // setRelativeTimeText as is.
        int createdTime = 0;
        if (earnData != null) {
            // Each branch sets both layouts because holders are reused.
            NotificationViewHolder.getCoinWalletLayout(notificationViewHolder).setVisibility(View.VISIBLE);
            NotificationViewHolder.getPayoutAmountLayout(notificationViewHolder).setVisibility(View.GONE);
            AppUtils2.loadEarningIcon(this.context, earnData, NotificationViewHolder.getOfferImageView(notificationViewHolder));
            NotificationViewHolder.getOfferNameView(notificationViewHolder).setText(AppUtils2.getNotificationTitle(customNotification));
            createdTime = earnData.getCreated_at();
        }
        else if (payoutData != null) {
            NotificationViewHolder.getCoinWalletLayout(notificationViewHolder).setVisibility(View.GONE);
            NotificationViewHolder.getPayoutAmountLayout(notificationViewHolder).setVisibility(View.VISIBLE);
            AppUtils2.loadPayoutIcon(payoutData, NotificationViewHolder.getOfferImageView(notificationViewHolder));
            NotificationViewHolder.getOfferNameView(notificationViewHolder).setText(payoutData.getPayout_option().getName());
            NotificationViewHolder.getCurrencyView(notificationViewHolder).setText(CurrencyFormatter.format(payoutData.getCurrency(), payoutData.getCurrency_amount()));
            // When there is no current state, the status text is left as it was.
            if (payoutData.getCurrent_state() != null) {
                NotificationViewHolder.getStatusView(notificationViewHolder).setText(payoutData.getCurrent_state().getState_name());
            }
            createdTime = payoutData.getUpdated_at();
        }
        else if (offer != null) {
            NotificationViewHolder.getCoinWalletLayout(notificationViewHolder).setVisibility(View.VISIBLE);
            NotificationViewHolder.getPayoutAmountLayout(notificationViewHolder).setVisibility(View.GONE);
            // loadImageWithFallback is given a default icon and a gray color for an offer whose
            // icon cannot be shown.
            AppUtils2.loadImageWithFallback(offer.getIcon(), NotificationViewHolder.getOfferImageView(notificationViewHolder), R.drawable.ic_default_icon, ColorResIds.gray_color);
            NotificationViewHolder.getOfferNameView(notificationViewHolder).setText(offer.getName());
            NotificationViewHolder.getCoinsAmountView(notificationViewHolder).setText(AppUtils2.formatNumber(offer.getCoinsAmount()));
        }
        // Earnings coin text is applied whenever the row shows earnings.
        if (earnData != null) {
            NotificationViewHolder.getCoinsAmountView(notificationViewHolder).setText(AppUtils2.getCoinsText(customNotification));
        }
        // The seen indicator is set on every bind, in both branches, so a reused holder never
        // keeps the image from an earlier row.
        if (customNotification.isSeen()) {
            NotificationViewHolder.getSeenIndicatorView(notificationViewHolder).setImageResource(R.drawable.circle_retry);
        }
        else {
            NotificationViewHolder.getSeenIndicatorView(notificationViewHolder).setImageResource(R.drawable.circle_yellow);
        }
        AppUtils2.setRelativeTimeText(NotificationViewHolder.getCreatedTimeView(notificationViewHolder), createdTime);
    }
    
    public NotificationViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new NotificationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item, viewGroup, false));
    }
    
    /**
     * Clears and refills the same list object instead of replacing it. Passing three items, for
     * example, logs "Total notifications 3".
     */
    public void updateNotifications(final List<CustomNotification> list) {
        this.notifications.clear();
        this.notifications.addAll(list);
        this.notifyDataSetChangedSafely();
        Logger2.log(NotificationAdapter.TAG, "Total notifications " + this.notifications.size());
    }
    
    /**
     * Holds the views of one notification_item row, looked up once when the holder is created.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout backgroundLayout;
        public RelativeLayout coinWalletLayout;
        public LinearLayout payoutAmountLayout;
        public TextView coinsAmountView;
        public TextView createdTimeView;
        public AppCompatImageView offerImageView;
        public TextView offerNameView;
        public ImageView seenIndicatorView;
        public TextView currencyView;
        public TextView statusView;
        
        public NotificationViewHolder(final View view) {
            super(view);
            this.offerImageView = view.findViewById(ViewIds.offerImageView);
            this.backgroundLayout = view.findViewById(ViewIds.relativeLayoutBg);
            this.coinWalletLayout = view.findViewById(ViewIds.relativeLayoutCoinWallet);
            this.payoutAmountLayout = view.findViewById(ViewIds.relativeLayoutPayoutAmount);
            this.coinsAmountView = view.findViewById(ViewIds.textViewCoinsAmount);
            this.createdTimeView = view.findViewById(ViewIds.textViewCreatedTime);
            this.offerNameView = view.findViewById(ViewIds.textViewOfferName);
            this.seenIndicatorView = view.findViewById(ViewIds.imageViewSeenIndicator);
            // itemView is the same view passed to super, so this lookup matches the others.
            this.currencyView = itemView.findViewById(ViewIds.textViewCurrency);
            this.statusView = view.findViewById(ViewIds.textViewStatus);
        }
        
        /**
         * Static accessors used by onBindViewHolder to reach the holder's fields.
         */
        public static RelativeLayout getCoinWalletLayout(final NotificationViewHolder holder) {
            return holder.coinWalletLayout;
        }
        
        public static LinearLayout getPayoutAmountLayout(final NotificationViewHolder holder) {
            return holder.payoutAmountLayout;
        }
        
        public static AppCompatImageView getOfferImageView(final NotificationViewHolder holder) {
            return holder.offerImageView;
        }
        
        public static TextView getOfferNameView(final NotificationViewHolder holder) {
            return holder.offerNameView;
        }
        
        public static TextView getCurrencyView(final NotificationViewHolder holder) {
            return holder.currencyView;
        }
        
        public static TextView getStatusView(final NotificationViewHolder holder) {
            return holder.statusView;
        }
        
        public static TextView getCoinsAmountView(final NotificationViewHolder holder) {
            return holder.coinsAmountView;
        }
        
        public static ImageView getSeenIndicatorView(final NotificationViewHolder holder) {
            return holder.seenIndicatorView;
        }
        
        public static TextView getCreatedTimeView(final NotificationViewHolder holder) {
            return holder.createdTimeView;
        }
    }
}
