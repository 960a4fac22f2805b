/*
 * Binds a mixed list of home offer items to RecyclerView rows, choosing a view type per item and
 * filling the matching view holder. Offer rows backed by an offerwall handler are recorded in one
 * of four pending maps (adapter position to offer id) while their provider has not finished
 * loading. startRefreshTimer then polls on a five-second CountDownTimer, drops entries whose
 * provider reports loaded, and schedules a full rebind. List updates and rebinds are posted to a
 * Handler and retried until the RecyclerView is not computing layout. Expiry and start countdowns
 * go through a shared CountdownManager that the host pauses and resumes through onPause and
 * onResume.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.Footer;
import com.melrolor.rewardscore.models.HomeOffers;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferCategory;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.RewardRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Left abstract, so a subclass provides onCreateViewHolder and onBindViewHolder; the bind helpers
 * below cast offers.get(position) to the class that getItemViewType maps to that position.
 */
public abstract class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves both as the log tag and as the fragment tag for the native offer dialog.
     */
    private static final String ADAPTER_TAG = "ParentAdapter";

    /**
     * Offerwall handlers keyed by offer id, taken from the MainActivity session handler; null when
     * the host is not a MainActivity or has no session handler.
     */
    public LinkedHashMap<Integer, OfferwallHandler> offerwallCallbacks;
    /**
     * Task handlers keyed by offer id, used by bindDetailedOffer when no offerwall handler exists
     * for the offer; null under the same conditions as offerwallCallbacks.
     */
    public LinkedHashMap<Integer, BaseTaskHandler> offerCallbacks;
    public ArrayList<HomeOffers> offers;
    public Activity activity;
    /**
     * Each pending map goes from adapter position to offer id, for rows whose provider had not
     * finished loading when bound; startRefreshTimer empties them as providers report loaded.
     */
    public HashMap<Integer, Integer> offerPending;
    public HashMap<Integer, Integer> videoPending;
    public HashMap<Integer, Integer> surveyPending;
    public HashMap<Integer, Integer> completeOffersPending;
    public OffersAdapter.Listener listener;
    public Handler handler;
    /**
     * Per-offer countdowns shown in row message views, keyed by offer id.
     */
    public CountdownManager expiryTimers;
    public RecyclerView recyclerView;
    public CountDownTimer refreshTimer;
    /**
     * Counts timer restarts; nothing in this class resets it, so the cap of five restarts spans
     * every call to startRefreshTimer.
     */
    public int retryCount = 0;
    /**
     * True from start until onFinish; startRefreshTimer uses it to avoid restarting a timer that
     * is still counting.
     */
    public boolean timerRunning = false;

    public OfferListAdapter(ArrayList<HomeOffers> offers, Activity activity) {
        // Copied, so later changes to the caller's list don't reach the adapter until a set or
        // update method replaces it.
        this.offers = new ArrayList<>(offers);
        this.activity = activity;

        offerPending = new HashMap<>();
        videoPending = new HashMap<>();
        surveyPending = new HashMap<>();
        completeOffersPending = new HashMap<>();
        // The host activity must implement OffersAdapter.Listener, or this cast throws
        // ClassCastException.
        listener = (OffersAdapter.Listener) activity;
        expiryTimers = new CountdownManager();

        // Both callback maps stay null unless the host is a MainActivity with the matching handler
        // present.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            SessionHandler sessionHandler = mainActivity.getSessionHandler();
            if (sessionHandler != null) {
                offerwallCallbacks = sessionHandler.getOfferwallHandlers();
            }
            TaskHost2 offersHandler = mainActivity.getOffersHandler();
            if (offersHandler != null) {
                offerCallbacks = offersHandler.getTaskHandlers();
            }
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For OfferOption the category decides: 53 gives type 5, any other category type 1. A null
        // entry fails every instanceof test and yields 4; an item of any other class yields -1.
        HomeOffers offer = offers.get(position);
        if (offer instanceof OfferCategory) {
            return 0;
        } else if (offer instanceof NativeOffer) {
            return 2;
        } else if (offer instanceof OfferOption) {
            if (((OfferOption) offer).getCategory_id() == 53) {
                return 5;
            }
            return 1;
        } else if (offer instanceof Footer) {
            return 3;
        } else if (offer == null) {
            return 4;
        }
        return -1;
    }

    public void setOffersAndNotify(ArrayList<HomeOffers> offers, final int scrollPosition) {
        // The new list is used as is, not copied; only the row at scrollPosition is notified, so
        // the caller's list should differ from the old one just there.
        this.offers = offers;
        notifyItemChanged(scrollPosition);
    }

    public void setOffersAndUpdate(ArrayList<HomeOffers> offers, int currentPosition) {
        // Signals a single insertion at currentPosition, so the new list should be the old one
        // plus one item there.
        this.offers = offers;
        notifyItemInserted(currentPosition);
    }

    public void setOffersAndRefresh(ArrayList<HomeOffers> offers, int currentPosition) {
        // Signals a single removal at currentPosition, so the new list should be the old one minus
        // that item.
        this.offers = offers;
        notifyItemRemoved(currentPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for notifyWhenReady and updateOffersDeferred, which check isComputingLayout before
        // notifying.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching stops the expiry countdowns and drops the polling timer, so neither keeps
        // firing for a list no longer shown.
        resumeTimers();
        cancelRefreshTimer();
    }

    public void onDestroyAdapter() {
        Logger2.log(ADAPTER_TAG, "OnDestroy " + getAdapterName());
        // Only the refresh timer is cancelled here; expiry countdowns are left to onPause.
        cancelRefreshTimer();
    }

    public void onPause() {
        if (expiryTimers != null) {
            expiryTimers.stopCountdown();
        }
    }

    /**
     * Restarts countdowns stopped by onPause or by detaching.
     */
    public void onResume() {
        if (expiryTimers != null) {
            expiryTimers.resumeTimer();
        }
    }

    /**
     * Called on detach: it delegates to onPause, so it stops the expiry countdowns.
     */
    public void resumeTimers() {
        onPause();
    }

    public final String getAdapterName() {
        // getItemType returns null here, so unless a subclass overrides it every check fails and
        // the name of TopPicksFragment is returned; this class uses the name in its log messages.
        SortByAdapter.SortListener sortListener = getItemType();
        if (sortListener instanceof VideoOffersFragment) {
            return VideoOffersFragment.class.getSimpleName();
        } else if (sortListener instanceof SurveyOffersFragment) {
            return SurveyOffersFragment.class.getSimpleName();
        } else if (sortListener instanceof OfferDetailFragment2) {
            return OfferDetailFragment2.class.getSimpleName();
        } else if (sortListener instanceof OfferFragment) {
            return OfferFragment.class.getSimpleName();
        } else if (sortListener instanceof TopPicksFragment) {
            return TopPicksFragment.class.getSimpleName();
        }
        return TopPicksFragment.class.getSimpleName();
    }

    public SortByAdapter.SortListener getItemType() {
        return null;
    }

    /**
     * The Handler posts to the calling thread's Looper. The call re-posts itself while isComputingLayout() is true
     * and stops silently once recyclerView is null.
     */
    public void notifyWhenReady() {
        // Each call replaces the handler field with a new Handler, so only the latest one stays
        // referenced.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    if (!recyclerView.isComputingLayout()) {
                        notifyDataSetChanged();
                    } else {
                        notifyWhenReady();
                    }
                }
            }
        });
    }

    /**
     * Called from each bind of a row with an offerwall handler. Worked timing: the first call with
     * pending entries starts a 5000 ms timer ticking every 1000 ms; each onFinish calls back in,
     * which, with retryCount below 5, cancels, increments and restarts it. Once retryCount reaches
     * 5 the next onFinish falls through to cancelRefreshTimer, giving at most six runs, about 30
     * seconds of polling.
     */
    public void startRefreshTimer() {
        boolean shouldNotify = false;

        // Each map is pruned by its own call rather than one chained || test, so every map is
        // cleaned even after an earlier one reported a removal.
        if (removePendingOfType(offerPending, "offer")) {
            shouldNotify = true;
        }
        if (removePendingOfType(surveyPending, "survey")) {
            shouldNotify = true;
        }
        if (removePendingOfType(videoPending, "video")) {
            shouldNotify = true;
        }
        if (removePendingOfType(completeOffersPending, "complete_offers")) {
            shouldNotify = true;
        }

        // A single deferred full rebind covers removals from all four maps.
        if (shouldNotify) {
            notifyWhenReady();
            Logger2.log(ADAPTER_TAG, "Notify Adapter called! " + getAdapterName());
        }

        // keep polling while callbacks are still pending, for at most five restarts
        if (offerPending.size() > 0 || videoPending.size() > 0 || surveyPending.size() > 0 || completeOffersPending.size() > 0) {
            if (retryCount < 5) {
                // A timer still counting (timerRunning true) is left alone, so repeated binds
                // during one run neither restart it nor raise retryCount.
                if (refreshTimer == null) {
                    refreshTimer = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            timerRunning = true;
                        }

                        @Override
                        public void onFinish() {
                            Logger2.log(ADAPTER_TAG, "Start Timer Again");
                            timerRunning = false;
                            startRefreshTimer();
                        }
                    };
                    refreshTimer.start();
                    timerRunning = true;
                } else {
                    if (!timerRunning) {
                        refreshTimer.cancel();
                        timerRunning = true;
                        retryCount++;
                        refreshTimer.start();
                    }
                }
                // Returning keeps the timer alive; reaching the cancel below means nothing is
                // pending or the restart cap is spent.
                return;
            }
        }
        cancelRefreshTimer();
    }

    public void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            timerRunning = false;
            // Null after cancel, so the next startRefreshTimer builds a fresh timer without
            // incrementing retryCount.
            refreshTimer = null;
        }
    }

    /**
     * Each map value is an offer id, looked up in offerwallCallbacks; the entry goes once that
     * handler's provider reports loaded for offerType. Entries whose handler resolves to no
     * provider stay pending. Returns whether anything was removed.
     */
    public final boolean removePendingOfType(HashMap<Integer, Integer> pendingMap, String offerType) {
        boolean result = false;
        Iterator<Map.Entry<Integer, Integer>> iterator = pendingMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            int callbackKey = entry.getValue();
            OfferwallHandler callback = offerwallCallbacks.get(callbackKey);
            Pair<String, ProviderState> provider = resolveProvider(callback);
            // The provider's own tag (provider.first) is not compared; only the loaded flag named
            // by offerType is checked on its state.
            if (provider != null && matchesType(provider.second, offerType)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                iterator.remove();
                result = true;
            }
        }
        return result;
    }

    /**
     * Maps a type tag to the matching loaded flag on the provider state; an unknown tag returns
     * false.
     */
    public final boolean matchesType(ProviderState providerState, String requestedType) {
        switch (requestedType) {
            case "offer":
                return providerState.isOfferLoaded();
            case "complete_offers":
                return providerState.isCompleteOffersLoaded();
            case "survey":
                return providerState.isSurveyLoaded();
            case "video":
                return providerState.isVideoLoaded();
            default:
                return false;
        }
    }

    /**
     * Checks handler classes in a fixed order and returns the first whose provider object is
     * non-null, paired with its tag: offer, video (AdColony or video provider) or survey. Returns
     * null for a null handler, since instanceof is false for null, or when no matched provider is
     * present.
     */
    public final Pair<String, ProviderState> resolveProvider(OfferwallHandler callback) {
        if (callback instanceof OfferOfferwallHandler) {
            OfferProvider state = callback.getProviders().getOfferProvider();
            if (state != null) {
                return new Pair<>("offer", state);
            }
        }
        if (callback instanceof AdColonyOfferwallHandler) {
            AdColonyAdapter state = callback.getProviders().getAdColonyAdapter();
            if (state != null) {
                return new Pair<>("video", state);
            }
        }
        if (callback instanceof VideoOfferwallHandler) {
            VideoProvider state = callback.getProviders().getVideoProvider();
            if (state != null) {
                return new Pair<>("video", state);
            }
        }
        if (callback instanceof SurveyOfferwallHandler) {
            PollfishSurvey state = callback.getProviders().getPollfishSurvey();
            if (state != null) {
                return new Pair<>("survey", state);
            }
        }
        return null;
    }

    public void bindNativeOffer(final NativeOfferViewHolder holder, int position) {
        final NativeOffer offer = (NativeOffer) offers.get(position);
        if (offer != null) {
            AppUtils2.setOfferIcon(holder.title, holder.icon, offer.getCategoryId(), offer.getId(), offer.getType(), offer.getIcon());
            holder.title.setText(offer.getName());
            holder.description.setText(offer.getInstructions());
            // The amount is rounded to a whole number, e.g. 12.5 shows as +13 and 12.4 as +12.
            holder.coinsText.setText("+" + Math.round(offer.getCoinsAmount()));
            holder.coinsLayout.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOfferDialog(offer);
                }
            });
            // Tracking runs on every bind, so a row scrolled back into view is tracked again.
            NativeOfferTracker.track(offer);
            RelativeLayout rowItemLayout = holder.rowItemLayout;
        }
    }

    public void bindDetailedOffer(DetailedOfferViewHolder holder, final int position) {
        // The cast assumes the item at position is an OfferOption, as getItemViewType types 1 and
        // 5 imply.
        final OfferOption offer = (OfferOption) offers.get(position);
        if (offer != null) {
            AppUtils2.setOfferIcon(holder.title, holder.icon, offer.getCategory_id(), "" + offer.getId(), offer.getType(), offer.getIcon());
            holder.title.setText(offer.getName());
            holder.description.setText(offer.getDescription());
            holder.coinsText.setText("+" + offer.getCoins_amount());
            AvailabilityInfo availabilityInfo = offer.getAvailabilityInfo();
            int coinsAmount = offer.getCoins_amount();
            boolean messageShown = false;
            // The coins section is hidden for a zero or negative amount.
            if (coinsAmount > 0) {
                holder.coinsParent.setVisibility(View.VISIBLE);
            } else {
                holder.coinsParent.setVisibility(View.GONE);
            }
            bindRatingLabel(offer.getRewardRating(), holder.rewardRating);
            // scheduleDailyNotification dereferences availabilityInfo, so for offer id 1 it must
            // be non-null.
            if (offer.getId() == 1) {
                scheduleDailyNotification(availabilityInfo);
            }
            // Offer id 31 shows a progress bar and text: e.g. progress 3 of goal 8 gives text 3/8
            // and percent 300 / 8 = 37 by integer division. Other offers hide both views,
            // resetting a recycled holder.
            if (offer.getId() == 31) {
                if (availabilityInfo != null) {
                    holder.inviteProgress.setVisibility(View.VISIBLE);
                    String progress = availabilityInfo.getCompletionProgress() + "/" + availabilityInfo.getCompletionGoal();
                    int percent = availabilityInfo.getCompletionProgress() * 100 / availabilityInfo.getCompletionGoal();
                    holder.inviteProgress.setProgress(percent);
                    holder.progressText.setText(progress);
                    holder.progressText.setVisibility(View.VISIBLE);
                    AppUtils2.tintDrawable(holder.progressText.getBackground(), ColorResIds.ColorBasic);
                }
            } else {
                holder.progressText.setVisibility(View.GONE);
                holder.inviteProgress.setVisibility(View.GONE);
            }
            // Message checks run in order and can overwrite one another on the same messageView:
            // expiry countdown, Expired text, then start countdown. Each sets messageShown, so the
            // view is hidden at the end only if none applied.
            if (availabilityInfo != null) {
                if (!availabilityInfo.isExpired() && offer.showExpireTime()) {
                    long expiresAt = availabilityInfo.getExpiresAt();
                    if (!AppUtils2.formatCountdown(expiresAt).isEmpty()) {
                        holder.messageView.setVisibility(View.VISIBLE);
                        expiryTimers.startCountdown(offer.getId(), expiresAt, holder.messageView, StringResourceIds.expires_in);
                        messageShown = true;
                    }
                }
                if (availabilityInfo.isExpired() && offer.includeIfExpired()) {
                    // hideCoins disables the whole row layout through setLayoutEnabled, not just
                    // the coins view.
                    hideCoins(holder.rowItemLayout);
                    holder.messageView.setVisibility(View.VISIBLE);
                    holder.messageView.setText("Expired");
                    messageShown = true;
                }
                if (!availabilityInfo.isStarted() && offer.showStartTime()) {
                    long startsAt = availabilityInfo.getStartsAt();
                    if (!AppUtils2.formatCountdown(startsAt).isEmpty()) {
                        hideCoins(holder.rowItemLayout);
                        holder.messageView.setVisibility(View.VISIBLE);
                        expiryTimers.startCountdown(offer.getId(), startsAt, holder.messageView, StringResourceIds.starts_in);
                        messageShown = true;
                    }
                }
                // Not available with a non-empty countdown to availableAt disables the row;
                // available and completable re-enables it. When neither holds, the row keeps
                // whatever enabled state it already had.
                if (!availabilityInfo.isAvailable() && !AppUtils2.formatCountdown(availabilityInfo.getAvailableAt()).isEmpty()) {
                    hideCoins(holder.rowItemLayout);
                }
                if (availabilityInfo.isAvailable() && availabilityInfo.isCanComplete()) {
                    showCoins(holder.rowItemLayout);
                }
            } else {
                // Without availability info the row is always enabled.
                showCoins(holder.rowItemLayout);
            }
            if (!messageShown) {
                holder.messageView.setVisibility(View.GONE);
            }
            // Server offerwall offers open through OfferLauncher; otherwise an offerwall handler
            // keyed by offer id wins over a task handler. Clearing the listener when neither
            // exists stops a recycled holder from keeping another offer's click action.
            if (offer.isServerOfferwall()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OfferLauncher.launchOffer(activity, offer);
                    }
                });
            } else {
                OfferwallHandler callback = offerwallCallbacks.get(offer.getId());
                BaseTaskHandler taskHandler = offerCallbacks.get(offer.getId());
                if (callback != null) {
                    holder.itemView.setOnClickListener(callback.createClickListener(offer));
                    // Registering the row as pending and starting the refresh timer lets it rebind
                    // once the handler's provider finishes loading.
                    addPendingCallback(callback, position, offer.getId());
                    startRefreshTimer();
                } else if (taskHandler != null) {
                    holder.itemView.setOnClickListener(taskHandler.getClickListener(offer));
                } else {
                    holder.itemView.setOnClickListener(null);
                }
            }
        }
    }

    public void bindOffer(OfferViewHolder holder, final int position) {
        // Same offerwall wiring as bindDetailedOffer, but one listener serves both the open button
        // and the whole row, with no task-handler fallback.
        OfferOption option = (OfferOption) offers.get(position);
        if (option != null) {
            AppUtils2.setOfferIcon(holder.title, holder.icon, option.getCategory_id(), "" + option.getId(), option.getType(), option.getIcon());
            holder.title.setText(option.getName());
            holder.description.setText(option.getDescription());
            bindRatingLabel(option.getRewardRating(), holder.rewardRating);
            OfferwallHandler callback = offerwallCallbacks.get(option.getId());
            if (callback != null) {
                View.OnClickListener clickListener = callback.createClickListener(option);
                holder.openButton.setOnClickListener(clickListener);
                holder.itemView.setOnClickListener(clickListener);
                addPendingCallback(callback, position, option.getId());
                startRefreshTimer();
            } else {
                holder.openButton.setOnClickListener(null);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    public void bindLoading(LoadingViewHolder holder) {
        holder.progressBar.setIndeterminate(true);
    }

    public static void setLayoutBackground(RelativeLayout layout, int colorRes) {
        // setBackground exists from API 16; older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), colorRes));
        } else {
            layout.setBackgroundDrawable(ContextCompat.getDrawable(AppContextHolder.getContext(), colorRes));
        }
    }

    /**
     * Files the row under the pending map for its provider tag; a null handler or absent provider
     * resolves to null and adds nothing.
     */
    public void addPendingCallback(OfferwallHandler callback, final int position,
                                   final int id) {
        Pair<String, ProviderState> pair = resolveProvider(callback);
        if (pair != null) {
            ProviderState state = pair.second;
            String orientation = pair.first;
            switch (orientation) {
                case "offer":
                    addOfferPending(state, position, id);
                    break;
                case "survey":
                    addSurveyPending(state, position, id);
                    break;
                case "video":
                    addVideoPending(state, position, id);
                    break;
                case "complete_offers":
                    addCompletePending(state, position, id);
                    break;
            }
        }
    }

    /**
     * Nothing is added once the provider reports loaded, and only the first offer id seen for a
     * position is kept; a later bind there with another id doesn't replace it. The other three add
     * methods follow the same rule for their own flag.
     */
    public void addOfferPending(ProviderState state, int position, int id) {
        if (!state.isOfferLoaded()) {
            if (!offerPending.containsKey(position)) {
                offerPending.put(position, id);
            }
        }
    }

    public void addSurveyPending(ProviderState state, int position, int id) {
        if (!state.isSurveyLoaded()) {
            if (!surveyPending.containsKey(position)) {
                surveyPending.put(position, id);
            }
        }
    }

    public void addVideoPending(ProviderState state, int position, int id) {
        if (!state.isVideoLoaded()) {
            if (!videoPending.containsKey(position)) {
                videoPending.put(position, id);
            }
        }
    }

    public void addCompletePending(ProviderState state, int position, int id) {
        if (!state.isCompleteOffersLoaded()) {
            if (!completeOffersPending.containsKey(position)) {
                completeOffersPending.put(position, id);
            }
        }
    }

    public void updateOffers(ArrayList<HomeOffers> offers) {
        updateOffersDeferred(offers);
    }

    /**
     * The list swap and notifyDataSetChanged are posted together, so getItemCount keeps seeing the
     * old list until the rebind runs; if recyclerView is null when the post runs, the new list is
     * dropped.
     */
    public final void updateOffersDeferred(final ArrayList<HomeOffers> offers) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {

                    // Re-posting instead of notifying during a layout pass avoids the
                    // IllegalStateException RecyclerView throws for changes made while computing
                    // layout.
                    if (!recyclerView.isComputingLayout()) {
                        OfferListAdapter.this.offers = offers;
                        notifyDataSetChanged();
                    } else {
                        updateOffersDeferred(offers);
                    }
                }
            }
        });
    }

    public final void showOfferDialog(NativeOffer offer) {
        // The dialog needs MainActivity's support FragmentManager; with any other host a click
        // shows nothing.
        if (this.activity instanceof MainActivity) {
            FragmentManager manager = ((MainActivity) activity).getSupportFragmentManager();
            NativeOfferDialog.newInstance(offer).show(manager, ADAPTER_TAG);
        }
    }

    /**
     * Each holder looks up its child views once at creation, so bind methods only read fields.
     */
    public static class NativeOfferViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rowItemLayout;
        public TextView title;
        public TextView description;
        public ImageView icon;
        public RelativeLayout coinsLayout;
        public TextView coinsText;

        public NativeOfferViewHolder(View view) {
            super(view);
            rowItemLayout = (RelativeLayout) view.findViewById(ViewIds.rowItemLayout);
            title = (TextView) view.findViewById(ViewIds.textViewOfferTitle);
            description = (TextView) view.findViewById(ViewIds.textViewOfferDescription);
            icon = (ImageView) view.findViewById(ViewIds.imagViewMIcon);
            coinsLayout = (RelativeLayout) view.findViewById(ViewIds.nativeOfferCoinsLayout);
            coinsText = (TextView) view.findViewById(ViewIds.textViewNativeOfferCoins);
        }
    }

    /**
     * Row views for bindDetailedOffer, including the message line, progress views and reward
     * rating label.
     */
    public static class DetailedOfferViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView messageView;
        public TextView description;
        public RelativeLayout rowItemLayout;
        public RelativeLayout coinsLayout;
        public ImageView icon;
        public TextView coinsText;
        public TextView progressText;
        public LinearLayout coinsParent;
        public ProgressBar inviteProgress;
        public TextView rewardRating;

        public DetailedOfferViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(ViewIds.textViewOfferTitle);
            messageView = (TextView) view.findViewById(ViewIds.messageTextView);
            description = (TextView) view.findViewById(ViewIds.textViewOfferDescription);
            rowItemLayout = (RelativeLayout) view.findViewById(ViewIds.rowItemLayout);
            coinsLayout = (RelativeLayout) view.findViewById(ViewIds.nativeOfferCoinsLayout);
            icon = (ImageView) view.findViewById(ViewIds.imagViewMIcon);
            coinsText = (TextView) view.findViewById(ViewIds.textViewNativeOfferCoins);
            progressText = (TextView) view.findViewById(ViewIds.progress);
            coinsParent = (LinearLayout) view.findViewById(ViewIds.coinsParent);
            inviteProgress = (ProgressBar) view.findViewById(ViewIds.inviteProgressBar);
            rewardRating = (TextView) view.findViewById(ViewIds.tv_reward_rating);
        }
    }

    /**
     * Row views for bindOffer, with an open button that shares the row's click listener.
     */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public ImageView icon;
        public Button openButton;
        public TextView rewardRating;

        public OfferViewHolder(View view) {
            super(view);
            title = view.findViewById(ViewIds.textViewOfferTitle);
            description = view.findViewById(ViewIds.textViewOfferDescription);
            icon = view.findViewById(ViewIds.imagViewMIcon);
            openButton = view.findViewById(ViewIds.btn_open);
            rewardRating = view.findViewById(ViewIds.tv_reward_rating);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(ViewIds.progressBar);
        }
    }

    /**
     * Both helpers switch the whole row layout's enabled state rather than changing coin
     * visibility.
     */
    public static void hideCoins(RelativeLayout row) {
        BrandingUtils.setLayoutEnabled(row, false);
    }

    public static void showCoins(RelativeLayout row) {
        BrandingUtils.setLayoutEnabled(row, true);
    }

    /**
     * Hides the label first so a recycled view starts hidden; only an enabled rating of high,
     * medium or low shows three, two or one dollar signs, and any other value stays hidden.
     */
    public final void bindRatingLabel(RewardRating rating, TextView view) {
        if (view == null) return;
        view.setVisibility(View.GONE);
        if (rating == null || !rating.isEnabled()) return;

        String label = rating.getRating();
        switch (label) {
            case "high":
                view.setText("$$$");
                view.setVisibility(View.VISIBLE);
                break;
            case "medium":
                view.setText("$$");
                view.setVisibility(View.VISIBLE);
                break;
            case "low":
                view.setText("$");
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void scheduleDailyNotification(AvailabilityInfo availabilityInfo) {
        boolean fromAvailableAt = false;
        boolean isTimeSet;
        long millis;
        // Not available or not completable: the reminder goes at availableAt, which is in seconds,
        // e.g. 1000 becomes 1,000,000 ms.
        if (!availabilityInfo.isAvailable() || !availabilityInfo.isCanComplete()) {
            isTimeSet = true;
            fromAvailableAt = true;
            millis = 1000L * availabilityInfo.getAvailableAt();
        } else {
            // Otherwise a previously stored time is reused; a value of zero or below means none
            // was stored.
            millis = AppPrefs.getDailyCheckInAvailableTime();
            if (millis > 0) {
                isTimeSet = false;
                // shift by the server time difference unless the stored time came from the server
                if (!AppPrefs.isDailyCheckInSetByServer()) {
                    millis = millis - AppPrefs.getServerTimeDifference();
                }
            } else {
                // With nothing stored, the reminder is set 86,400,000 ms (24 hours) from now,
                // corrected by the server time difference. It is saved with the set-by-server flag
                // true, so a later call reading it back skips subtracting the difference again.
                isTimeSet = true;
                fromAvailableAt = true;
                millis = AppUtils2.currentTimeMillis() + 86400000L - AppPrefs.getServerTimeDifference();
            }
        }
        int alarmReminderCount = AppPrefs.getDailyCheckInAttempts();
        // Scheduling happens once per process while the static flag is false, and only while fewer
        // than seven attempts are recorded; the alarm repeats every 24 hours. A reused stored time
        // is not written back, since isTimeSet is false on that path.
        if (!AppConfig2.dailyNotificationScheduled && alarmReminderCount < 7) {
            NotificationAlarms.scheduleRepeating(activity, millis, 86400000L, "everyday_notification", 103);
            if (isTimeSet) {
                AppPrefs.setDailyCheckInAvailableTime(millis);
                AppPrefs.setDailyCheckInSetByServer(fromAvailableAt);
            }
            AppConfig2.dailyNotificationScheduled = true;
        }
    }
}
