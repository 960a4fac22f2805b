/*
 * Shows the offers screen as a tabbed ViewPager whose first page is Top Picks and whose later
 * pages each hold one offer category. A list is shown at once from saved state or the preference
 * cache, then loadOffers fetches fresh offers, createOffersObservable filters them on an io
 * thread, and applyOffers puts the result into the pager on the main thread before a copy is
 * cached. categoryPositions maps category ids to page indexes and is shifted whenever pages are
 * inserted or removed, so onPageIndexChanged can jump to a category's page. Child pages register
 * as OfferListener and receive native offers, option changes and title updates from this fragment,
 * while the static currentTitle is read by logTitle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.helpers.nativeoffers.NativeOffersWrapper;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferCategory;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.nativeoffers.TopNativeOffer;
import com.melrolor.rewardscore.responsehandler.OffersResponse;
import com.melrolor.rewardscore.responsehandler.TopNativeOffersResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements MainActivity.PageChangeListener so the activity can ask for a category page; the link
 * is made in onAttach.
 */
public class OffersFragment extends Fragment implements MainActivity.PageChangeListener {

    public static final String TAG = OffersFragment.class.getSimpleName();

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View noInternetView;
    public TextView errorMessageView;
    public CardView phoneVerificationBanner;

    public NativeOffersWrapper nativeOffersWrapper;
    /**
     * The list currently shown; applyOffers replaces the reference rather than copying, and the
     * page listener reads it at event time.
     */
    public ArrayList<Offer> offers = new ArrayList<>();
    /**
     * Set by filterOffersOf to the categories of every received offer, including offers it later
     * drops, so addMissingCategories can still build placeholder tabs for them.
     */
    public ArrayList<OfferCategory> categories = new ArrayList<>();
    public OffersPagerAdapter pagerAdapter;
    /**
     * Page index restored from saved state and applied when an adapter is attached to the pager.
     */
    public int currentPosition = 0;

    /**
     * Keys are category ids and values are page indexes; page 0 belongs to Top Picks, so category
     * values start at 1 when the adapter is built here.
     */
    public HashMap<Integer, Integer> categoryPositions = new HashMap<>();
    /**
     * Static, so every instance shares one title; setCurrentTitle writes it and logTitle reads it.
     */
    public static String currentTitle = "";

    public ArrayList<OfferListener> listeners = new ArrayList<>();

    /**
     * Implemented by the child pages; onNativeOffersLoaded receives top offers with the title
     * "recommended", while onNativeOffersAppended receives the scheme that was requested.
     */
    public interface OfferListener {

        void onOptionChanged(OfferOption offerOption);

        void onTitleChanged(String title);

        void onNativeOffersLoaded(ArrayList<NativeOffer> nativeOffers, String title);

        void onNativeOffersAppended(ArrayList<NativeOffer> nativeOffers, String title);

        void refresh();
    }

    @Override
    public void onAttach(Context context) {
        // The cast makes attachment to any activity other than MainActivity throw
        // ClassCastException; registering here routes onPageIndexChanged calls to this fragment.
        super.onAttach(context);
        ((MainActivity) getActivity()).pagerListener = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields such as pagerAdapter outlive a configuration change, which is why applyOffers
        // compares the pager's adapter with the kept one before attaching it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.parent_fragment_scrollable_tabs, container, false);
        viewPager = (ViewPager) v.findViewById(ViewIds.viewpager);
        tabLayout = (TabLayout) v.findViewById(ViewIds.tab_layout);
        noInternetView = v.findViewById(ViewIds.noInternetConnection);
        errorMessageView = (TextView) v.findViewById(ViewIds.textViewErrorMessage);
        phoneVerificationBanner = (CardView) v.findViewById(ViewIds.phone_verification_banner);
        ImageView imageViewRetry = (ImageView) v.findViewById(ViewIds.imageViewRetry);

        // Retry simply reruns the full fetch, including the network check.
        imageViewRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOffers();
            }
        });

        // Data holders are recreated with each view, but pagerAdapter is kept, so a retained
        // adapter is reattached by applyOffers and categoryPositions is rebuilt there from its
        // pages.
        nativeOffersWrapper = new NativeOffersWrapper();
        offers = new ArrayList<>();
        categories = new ArrayList<>();
        categoryPositions = new HashMap<>();

        // With loading disabled nothing is restored or fetched; only the banner and its buttons
        // are set up.
        if (!AppConfig2.isOffersLoadingDisabled()) {
            boolean dataFetchingStarted = false;
            // A saved list takes precedence over the cached one; the flag only records that it was
            // shown, so the cache read is skipped.
            if (savedInstanceState != null) {
                currentPosition = savedInstanceState.getInt("current_fragment_position");
                ArrayList<Offer> offers = (ArrayList<Offer>) savedInstanceState.getSerializable("sdk_offers");
                if (offers != null) {
                    displayOffers(offers);
                    dataFetchingStarted = true;
                }
            }
            if (!dataFetchingStarted) {
                ArrayList<Offer> offers = AppPrefs.getSdkOffers();
                if (offers != null) {
                    displayOffers(offers);
                }
            }

            // The fetch runs even after a saved or cached list was shown, and its result replaces
            // that list.
            loadOffers();

        }

        updateVerificationBanner();

        Button btnPhoneVerification = v.findViewById(ViewIds.number_verify_btn);
        if (btnPhoneVerification != null) {
            btnPhoneVerification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openVerification();
                }
            });
        }

        // Closing the banner records the dismissal time on the user and re-evaluates visibility;
        // without a user instance the click does nothing.
        ImageView btnCloseBanner = v.findViewById(ViewIds.btn_close_banner);
        if (btnCloseBanner != null) {
            btnCloseBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    User user = User.getInstance();
                    if (user != null) {
                        user.setPhoneVerificationBannerTimeStampDismissal();
                        updateVerificationBanner();
                    }
                }
            });
        }
        // Paired with unsubscribeRxEvents in onDestroyView, so each new view subscribes once.
        subscribeRxEvents();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unsubscribeRxEvents();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole list goes through Java serialization, so its Offer elements must be
        // serializable for the save to succeed.
        outState.putInt("current_fragment_position", viewPager.getCurrentItem());
        outState.putSerializable("sdk_offers", offers);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only when the fragment is both on screen and marked visible to the user.
        if (!this.isVisible() || !isVisibleToUser)
            return;

        // Refetches only when nothing is loaded, for example after a "NO Offers Available." state.
        if (offers.isEmpty())
            loadOffers();
    }

    /**
     * Handling offers for parent fragment updation
     */

    public final void addMissingCategories() {
        // For each category the native offers wrapper knows, an empty placeholder offer and tab
        // are added when no current offer has that category. Example: native categories {2, 4},
        // offers cover only 4, and categories holds 2, so an Offer for 2 with no options is
        // appended. Because the placeholder joins offers, a later call finds it and does not add
        // it twice; an id absent from categories adds nothing.
        for (int categoryMapKey : nativeOffersWrapper.getNativeOffersCategories()) {
            boolean isCategoryAvailable = false;

            for (Offer offer : offers) {
                if (offer.getCategory().getId() == categoryMapKey)
                    isCategoryAvailable = true;
            }

            if (!isCategoryAvailable) {
                for (OfferCategory category : categories) {
                    if (category.getId() == categoryMapKey) {
                        Offer offer = new Offer();
                        offer.setCategory(category);
                        offer.setOptions(new ArrayList<OfferOption>());
                        offers.add(offer);
                        // The new tab goes after the last page.
                        addCategoryTab(offer, pagerAdapter != null ? pagerAdapter.getFragmentCount() : categoryPositions.size() + 1);
                    }
                }
            }
        }
    }

    /**
     * Returns null until both the adapter and the pager exist.
     */
    public Fragment getCurrentFragment() {
        return pagerAdapter != null && viewPager != null ?
                pagerAdapter.getFragment(viewPager.getCurrentItem()) : null;
    }

    /**
     * For the six known page types the class is passed on so a newly created page takes the place
     * of an earlier page of its type; any other listener is appended as is.
     */
    public void registerListener(OfferListener offerEventListener) {
        if (offerEventListener instanceof TopPicksFragment) {
            registerListener(offerEventListener, TopPicksFragment.class);
        } else if (offerEventListener instanceof VideoOffersFragment) {
            registerListener(offerEventListener, VideoOffersFragment.class);
        } else if (offerEventListener instanceof OfferDetailFragment2) {
            registerListener(offerEventListener, OfferDetailFragment2.class);
        } else if (offerEventListener instanceof SurveyOffersFragment) {
            registerListener(offerEventListener, SurveyOffersFragment.class);
        } else if (offerEventListener instanceof OfferFragment) {
            registerListener(offerEventListener, OfferFragment.class);
        } else if (offerEventListener instanceof OfferDetailFragment) {
            registerListener(offerEventListener, OfferDetailFragment.class);
        } else
            listeners.add(offerEventListener);
    }

    /**
     * isInstance also matches subclasses of the given type; the scan removes matches before the
     * new listener is appended.
     */
    public void registerListener(OfferListener offerEventListener, Class removeListenerOfType) {
        for (int i = 0; i < listeners.size(); i++) {
            if (removeListenerOfType.isInstance(listeners.get(i)))
                listeners.remove(i);
        }
        listeners.add(offerEventListener);

        Logger2.log("BaseFragment", "OffersEventListener: " + offerEventListener);
    }

    /**
     * Maps category 2 to VideoOffersFragment, 4 to SurveyOffersFragment, 3 to OfferDetailFragment2
     * and 6 to OfferFragment, returning the first match in registration order; any other id, such
     * as 1, yields null.
     */
    public final OfferListener getCategoryListener(int category) {
        if (listeners == null)
            return null;

        for (OfferListener offerEventListener : listeners) {
            if ((category == 2 && offerEventListener instanceof VideoOffersFragment) ||
                    (category == 4 && offerEventListener instanceof SurveyOffersFragment) ||
                    (category == 3 && offerEventListener instanceof OfferDetailFragment2) ||
                    (category == 6 && offerEventListener instanceof OfferFragment))
                return offerEventListener;
            else
                continue;
        }

        return null;
    }


    public ArrayList<Offer> getOffers() {
        return offers;
    }

    public Offer getCategory1Offer() {
        return getOfferForCategory(1);
    }

    public Offer getCategory2Offer() {
        return getOfferForCategory(2);
    }

    public Offer getCategory3Offer() {
        return getOfferForCategory(3);
    }

    public Offer getCategory4Offer() {
        return getOfferForCategory(4);
    }

    public Offer getCategory6Offer() {
        return getOfferForCategory(6);
    }

    /**
     * Every getCategoryNOffer method funnels into this lookup over the current offers list.
     */
    public Offer getOfferForCategory(int id) {
        return OfferCopier.findOfferByCategory(offers, id);
    }

    public boolean hasMoreNativeOffers(int category, String scheme) {
        return nativeOffersWrapper.hasMoreNativeOffers(category, scheme);
    }


    public ArrayList<NativeOffer> getNativeOffers(int category, String scheme) {
        return nativeOffersWrapper.getNativeOffersByCategory(category, scheme);
    }


    /**
     * Once top native offers arrive, placeholder tabs are added first so pages exist for their
     * categories; then every listener is called, receiving the matching top offer's list or null.
     */
    public final void loadTopNativeOffers() {
        nativeOffersWrapper.getTopNativeOffers(false, new NativeOffer.GetTopNativeOfferCallback() {
            @Override
            public void onOfferReceived(TopNativeOffersResponse topNativeOffersResponse) {
                addMissingCategories();

                if (listeners == null)
                    return;

                for (OfferListener eventListener : listeners) {
                    TopNativeOffer topNativeOffer = findMatchingTopOffer(topNativeOffersResponse.getData(), eventListener);

                    eventListener.onNativeOffersLoaded(topNativeOffer != null ? topNativeOffer.getOffers() : null, "recommended");
                }
            }
        });
    }

    /**
     * Only the one listener mapped to this category receives the appended offers, and the scheme
     * is passed back as its title argument; with no mapped listener the result is dropped.
     */
    public void loadNativeOffers(final int category, final String scheme) {
        nativeOffersWrapper.getNativeOffersByCategory(category, scheme, new NativeOffer.GetNativeOffersCallback() {
            @Override
            public void onOfferReceived(ArrayList<NativeOffer> nativeOffers) {
                addMissingCategories();

                OfferListener eventListener = getCategoryListener(category);
                if (eventListener != null)
                    eventListener.onNativeOffersAppended(nativeOffers, scheme);
            }
        });
    }

    /**
     * Offers fetching and loading
     */

    public final void showState(boolean showContent, boolean showTabs, String errorMessage) {
        errorMessageView.setText(errorMessage);

        noInternetView.setVisibility(showContent ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(showContent ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(showTabs ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a saved or cached list until the fetch answers.
     */
    public final void displayOffers(ArrayList<Offer> offers) {
        // Shows the given list with tabs and clears any error message, without caching it.
        applyOffers(offers);
        showState(true, true, "");
    }

    public final void loadOffers() {
        // Without a network only the no-connection message is shown and neither request is made.
        if (AppUtils2.isNetworkConnected(getActivity())) {
            ApiClient.getInstance().getOffers(getActivity(), false, new ApiClient.ResponseCallback<OffersResponse>() {
                @Override
                public void onResponse(OffersResponse response) {
                    // A null response and an empty offer list both end in the same message with
                    // pager and tabs hidden.
                    if (response == null) {
                        showState(false, false, "NO Offers Available.");
                    } else {
                        // The user from the response replaces the shared instance before offers
                        // are processed.
                        if (response.getUser() != null)
                            User.updateUserInstance(response.getUser());

                        AnalyticsTracker.onOffersLoaded();

                        ArrayList<Offer> offers = response.getOffers();
                        if (offers != null && !offers.isEmpty()) {
                            processOffers(offers);
                        } else {
                            showState(false, false, "NO Offers Available.");
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // An empty error string leaves the screen as it was, for example keeping a
                    // cached list visible.
                    if (!error.isEmpty())
                        showState(false, false, error);
                }
            });

            // Started right after the offers request without waiting for its answer.
            loadTopNativeOffers();
        } else {
            showState(false, false, getString(StringResourceIds.no_internet_connection));
        }
    }

    @Override
    public void onPageIndexChanged(int position) {
        // The argument is used as a key in categoryPositions, whose keys are category ids.
        // Example: with {4→2}, a call with 4 moves to page 2, and a call with 5 finds no entry and
        // moves to page 0.
        if (categoryPositions != null) {
            int offersPosition = categoryPositions.get(position) != null ? categoryPositions.get(position) : 0;
            viewPager.setCurrentItem(offersPosition, true);
        }
    }

    public final void cacheOffers(final ArrayList<Offer> offers) {
        // prepareForCache and the preference write run on an io thread; an exception thrown inside
        // subscribe reaches onError and is only logged.
        Observable<Void> cacheOffersObservable =
                Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> tp) {
                        OfferCopier.prepareForCache(offers);
                        AppPrefs.setSdkOffers(offers);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        DisposableObserver<Void> cacheOffersObserver = new DisposableObserver<Void>() {
            @Override
            public void onNext(Void value) {
            }

            @Override
            public void onError(Throwable e) {
                Logger2.log(TAG, "Caching offers failed: " + e);
            }

            @Override
            public void onComplete() {
            }
        };
        Disposable cacheOffersDisposable = cacheOffersObservable.subscribeWith(cacheOffersObserver);
        // The subscription is tracked only when the activity provides a disposable container;
        // otherwise it is left to finish on its own.
        if (getActivity() instanceof DisposableProvider)
            ((DisposableProvider) getActivity()).getDisposables().add(cacheOffersDisposable);
    }

    public final void processOffers(ArrayList<Offer> offers) {
        // Filtering runs on an io thread and the result is delivered on the main thread, where
        // pager and views may be touched.
        Observable<ArrayList<Offer>> processOffersObservable = createOffersObservable(offers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Each delivered list is shown, then a copy of it is cached.
        DisposableObserver<ArrayList<Offer>> processOffersObserver = new DisposableObserver<ArrayList<Offer>>() {
            @Override
            public void onNext(ArrayList<Offer> filteredOffers) {
                applyOffers(filteredOffers);
                showState(true, true, "");
                // A copy: the cache thread sorts its list while this page reads the shown one.
                cacheOffers(OfferCopier.copy(filteredOffers));
            }

            @Override
            public void onError(Throwable e) {
                Logger2.log(TAG, "Processing offers failed: " + e);
            }

            @Override
            public void onComplete() {
            }
        };
        processOffersObservable.subscribeWith(processOffersObserver);
        // The observer itself is kept as the disposable.
        Disposable processOffersDisposable = (Disposable) processOffersObserver;
        // Registering with the activity lets it cancel delivery, so onNext cannot run after
        // disposal.
        if (getActivity() instanceof DisposableProvider)
            ((DisposableProvider) getActivity()).getDisposables().add(processOffersDisposable);
    }

    public final void applyOffers(ArrayList<Offer> offers) {
        this.offers = offers;
        // The category 1 offer is stored again each time the list changes, keeping it in step with
        // the shown list.
        OfferCopier.storeOffer(getCategory1Offer());

        // Pager work happens only while attached, because getChildFragmentManager and the child
        // pages need a host.
        if (isAdded()) {
            setCurrentTitle("Top Picks");
            if (pagerAdapter != null) {
                // Pages from an earlier list are refreshed; a BaseOfferFragment page whose offer
                // is missing from the new list is removed, and later positions shift down.
                // Example: {3→1, 4→2, 6→3} with the page at 2 removed becomes {3→1, 6→2}, and the
                // entry equal to the removed position is deleted.
                for (Iterator<Fragment> it = pagerAdapter.getFragments().iterator(); it.hasNext(); ) {
                    Fragment fragment = it.next();
                    if (fragment != null) {
                        if (fragment instanceof TopPicksFragment)
                            ((TopPicksFragment) fragment).refresh();
                        else if (fragment instanceof BaseOfferFragment) {
                            ((BaseOfferFragment) fragment).refresh();
                            if (!OfferCopier.containsFragmentOffer(offers, fragment)) {
                                int position = pagerAdapter.getFragments().indexOf(fragment);
                                it.remove();
                                pagerAdapter.removeFragment(position);
                                pagerAdapter.notifyFragmentsChanged();

                                for (Iterator<Map.Entry<Integer, Integer>> iter = categoryPositions.entrySet().iterator(); iter.hasNext(); ) {
                                    Map.Entry<Integer, Integer> entry = iter.next();
                                    int value = entry.getValue();
                                    if (value > position)
                                        entry.setValue(value - 1);
                                    else if (value == position)
                                        iter.remove();
                                }
                            }
                        }
                    }
                }
                // Visible categories that still have no page get a new tab after the last existing
                // page.
                for (Offer offer : offers) {
                    if (!offer.hideCategory() && !isCategoryTabPresent(offer))
                        addCategoryTab(offer, pagerAdapter.getFragmentCount());
                }
                // True for a view recreated with a retained adapter; positions are rebuilt by
                // scanning pages from 1, since page 0 is Top Picks, and the adapter is attached
                // again.
                if (viewPager.getAdapter() != pagerAdapter) {
                    for (int i = 1; i < pagerAdapter.getFragmentCount(); i++)
                        for (Offer offer : offers)
                            if (OfferCopier.isCategoryFragment(pagerAdapter.getFragment(i), offer.getCategory().getId()))
                                categoryPositions.put(offer.getCategory().getId(), i);
                    viewPager.setAdapter(pagerAdapter);
                    // Keeps two pages on each side of the current one alive, so nearby category
                    // pages are not recreated while swiping.
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.setCurrentItem(currentPosition);
                }
            } else {
                // First build: Top Picks at page 0, then each visible category in list order.
                pagerAdapter = new OffersPagerAdapter(getChildFragmentManager());
                pagerAdapter.addFragment(TopPicksFragment.newInstance(), "Top Picks", 0);
                int index = 1;
                for (Offer offer : offers) {
                    if (!offer.hideCategory()) {
                        addCategoryTab(offer, index);
                        // The next index comes from the page count rather than a plain increment,
                        // so a category that addCategoryTab skips leaves no gap. Example:
                        // categories 3, 5, 4 with 5 skipped place 3 at 1 and 4 at 2.
                        index = pagerAdapter.getFragmentCount();
                    }
                }
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(2);
                viewPager.setCurrentItem(currentPosition);
            }
            // Records the title set above, so the first log after each load says Top Picks.
            logTitle();
        }

        // Drops the listener of the previous call, so one listener stays after each reload.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    setCurrentTitle("Top Picks");
                else {
                    // Maps a page to its offer through the list current at event time, not the
                    // list captured when the listener was added.
                    Offer offer = OfferCopier.getOfferAtPosition(OffersFragment.this.offers, position);
                    if (offer != null)
                        setCurrentTitle(offer.getCategory().getName());
                }

                trackPage();
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        // Tab labels come from the titles given to the adapter, so tabs follow adds and removals.
        tabLayout.setupWithViewPager(viewPager);
    }

    public final Observable<ArrayList<Offer>> createOffersObservable(final ArrayList<Offer> offers) {
        // The received list is changed in place by prepareOffers and filterOffersOf, then emitted
        // once and completed; the work runs on whatever scheduler the caller subscribes on.
        return Observable.create(new ObservableOnSubscribe<ArrayList<Offer>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Offer>> tp) {
                OfferCopier.prepareOffers(offers);
                filterOffersOf(offers);

                tp.onNext(offers);
                tp.onComplete();
            }
        });
    }

    /**
     * Setting up offers tab
     */

    public void addCategoryTab(Offer offer, int position) {
        // Entries at or after the insert position move up by one before the new category is
        // recorded. Example: {4→1, 6→2}, then inserting category 3 at 1 gives {4→2, 6→3, 3→1}. An
        // id outside 1, 2, 3, 4 and 6 (such as 5) is skipped and gets neither a position nor a page.
        int categoryId = offer.getCategory().getId();
        // Without a page for this id no position is recorded and nothing is added.
        if (!OfferCopier.hasPage(categoryId))
            return;

        //Update the already available positions
        for (Map.Entry<Integer, Integer> entry : categoryPositions.entrySet()) {
            if (entry.getValue() >= position)
                entry.setValue(entry.getValue() + 1);

        }

        categoryPositions.put(categoryId, position);

        // With no adapter yet, only the position map changes and no page is created.
        if (pagerAdapter != null) {
            // Page type per category: 1 detail, 2 video, 3 second detail, 4 survey, 6 offer list;
            // ids 2, 3, 4 and 6 match those in getCategoryListener.
            switch (categoryId) {
                case 1:
                    pagerAdapter.addFragment(OfferDetailFragment.newInstance(offer), offer.getCategory().getTitle(), position);
                    break;
                case 4:
                    pagerAdapter.addFragment(SurveyOffersFragment.newInstance(offer), offer.getCategory().getTitle(), position);
                    break;
                case 6:
                    pagerAdapter.addFragment(OfferFragment.newInstance(offer), offer.getCategory().getTitle(), position);
                    break;
                case 3:
                    pagerAdapter.addFragment(OfferDetailFragment2.newInstance(offer), offer.getCategory().getTitle(), position);
                    break;
                case 2:
                    pagerAdapter.addFragment(VideoOffersFragment.newInstance(offer), offer.getCategory().getTitle(), position);
                    break;
            }
        }
    }

    /**
     * Utility methods
     */

    public final void openVerification() {
        // Needs an attached activity to start verification.
        if (getActivity() != null)
            AnalyticsTracker.showVerification(getActivity(), "offers_screen_tag");
    }

    public void updateVerificationBanner() {
        // The banner shows only when the feature is on, the view exists, a user exists and that
        // user asks for the dismissible banner; each other case hides it.
        if (AppConfig2.isPhoneVerificationEnabled() && this.phoneVerificationBanner != null) {
            User user = User.getInstance();

            if (user != null) {
                if (user.shouldShowDismissiblePhoneVerificationBanner())
                    setBannerVisibility(View.VISIBLE);
                else
                    setBannerVisibility(View.GONE);
            } else {
                setBannerVisibility(View.GONE);
            }
        } else {
            setBannerVisibility(View.GONE);
        }

    }

    /**
     * Null-checked because it can run when the layout has no banner view.
     */
    public final void setBannerVisibility(int visibility) {
        if (phoneVerificationBanner != null)
            phoneVerificationBanner.setVisibility(visibility);
    }

    public final void subscribeRxEvents() {
        // Any AnalyticsEvent on the bus re-evaluates the banner, for instance after the user state
        // changes.
        EventBus2.subscribe(this, AnalyticsTracker.AnalyticsEvent.class, new Consumer<AnalyticsTracker.AnalyticsEvent>() {
            @Override
            public void accept(AnalyticsTracker.AnalyticsEvent event) {
                Logger2.log("Rx", "OffersParentFragment:  onSubscribeRx");
                updateVerificationBanner();
            }
        });
    }

    public final void unsubscribeRxEvents() {
        EventBus2.unsubscribe(this);
    }

    public final void filterOffersOf(ArrayList<Offer> offers) {
        // Filled here on the worker thread and published when complete, since the main thread
        // reads the field in addMissingCategories.
        ArrayList<OfferCategory> categories = new ArrayList<>();
        ArrayList<Integer> enabledOptions = new ArrayList<>();

        // The first pass removes options that fail the SDK flag check, the native flag check for
        // categories 1 and 5, or the flag for option 41, then drops any offer left with none.
        for (Iterator<Offer> iterator = offers.iterator(); iterator.hasNext(); ) {
            Offer offer = iterator.next();
            categories.add(offer.getCategory());

            // Counts options that passed all three checks; zero removes the whole offer.
            int enabledOptionsCount = 0;
            for (Iterator<OfferOption> oIterator = offer.getOptions().iterator(); oIterator.hasNext(); ) {
                OfferOption option = oIterator.next();

                //If SDK option is available than check for feature enabled or not
                if (option.isSDKOfferAvailable()) {
                    if (!AppUtils2.hasFlag(AppConfig2.sdkEarnOptions, option.getId())) {
                        oIterator.remove();
                        continue;
                    }
                }


                //Categories 1 and 5 keep only the options enabled in the native option flags
                if (offer.getCategory().getId() == 1 || offer.getCategory().getId() == 5) {
                    if (!AppUtils2.hasFlag(AppConfig2.nativeEarnOptions, option.getId())) {
                        oIterator.remove();
                        continue;
                    }
                }

                //Option 41 is only shown when its flag is enabled
                if (option.getId() == 41 && !AppConfig2.restrictedOptionEnabled) {
                    oIterator.remove();
                    continue;
                }

                enabledOptionsCount++;

                // Only surviving SDK options are recorded as the newly supported set.
                if (option.isSDKOfferAvailable())
                    enabledOptions.add(option.getId());
            }

            if (enabledOptionsCount == 0)
                iterator.remove();
        }

        // The earlier set is read before the new one overwrites it, and the second pass uses that
        // earlier set.
        ArrayList<Integer> preSupportedOptions = AppPrefs.getSupportedSdkEarnOptions();
        //Now Re-save the updated list
        AppPrefs.setSupportedSdkEarnOptions(enabledOptions);


        //Drop SDK options that were not supported in the previously saved list
        for (Iterator<Offer> iterator = offers.iterator(); iterator.hasNext(); ) {
            Offer offer = iterator.next();
            for (Iterator<OfferOption> oIterator = offer.getOptions().iterator(); oIterator.hasNext(); ) {
                OfferOption option = oIterator.next();

                //If SDK option is available
                if (option.isSDKOfferAvailable()) {
                    if (preSupportedOptions != null && !preSupportedOptions.contains(option.getId())) {
                        oIterator.remove();
                        continue;
                    }
                }
            }
        }


        Logger2.log(TAG, "Supported EarnOptions: " + enabledOptions.toString());
        this.categories = categories;

    }

    public final boolean isCategoryTabPresent(Offer offer) {
        // Checks every page, starting at Top Picks; it needs a non-null adapter, which applyOffers
        // ensures before calling.
        for (int i = 0; i < pagerAdapter.getFragmentCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (OfferCopier.isCategoryFragment(fragment, offer.getCategory().getId()))
                return true;
        }
        return false;
    }

    public final TopNativeOffer findMatchingTopOffer(ArrayList<TopNativeOffer> topNativeOffers, OfferListener eventListener) {
        // Top Picks and the first detail page never receive a top offer; they are passed null.
        if (eventListener instanceof TopPicksFragment || eventListener instanceof OfferDetailFragment)
            return null;


        // Returns the first top offer whose category maps to the listener's page type, using the
        // same mapping as getCategoryListener.
        for (TopNativeOffer topNativeOffer : topNativeOffers) {
            int category = topNativeOffer.getCategory().getId();
            if ((category == 2 && eventListener instanceof VideoOffersFragment) ||
                    (category == 4 && eventListener instanceof SurveyOffersFragment) ||
                    (category == 3 && eventListener instanceof OfferDetailFragment2) ||
                    (category == 6 && eventListener instanceof OfferFragment))
                return topNativeOffer;
        }
        return null;
    }

    /**
     * Event Listeners Updation
     */

    public void notifyTitleChanged(String title) {
        if (listeners != null)
            for (OfferListener offerEventListener : listeners)
                offerEventListener.onTitleChanged(title);
    }

    /**
     * Besides updating the option and storing the category 1 offer, also asks every listener to
     * refresh, unlike notifyOptionUpdated.
     */
    public void notifyOptionChanged(OfferOption option) {
        OfferCopier.updateOption(offers, option);
        OfferCopier.storeOffer(getCategory1Offer());

        if (listeners != null)
            for (OfferListener offerEventListener : listeners) {
                offerEventListener.onOptionChanged(option);
                offerEventListener.refresh();
            }

    }

    public void notifyOptionUpdated(OfferOption option) {
        OfferCopier.updateOption(offers, option);
        OfferCopier.storeOffer(getCategory1Offer());

        if (listeners != null)
            for (OfferListener offerEventListener : listeners)
                offerEventListener.onOptionChanged(option);
    }

    /**
     * Listeners learn of the removal through onTitleChanged with the id as text, e.g. 41 becomes
     * "41".
     */
    public void onOptionRemoved(int optionId) {
        OfferCopier.removeOption(offers, optionId);
        OfferCopier.storeOffer(getCategory1Offer());
        if (listeners != null)
            for (OfferListener offerEventListener : listeners)
                offerEventListener.onTitleChanged("" + optionId);
    }

    public void logTitle() {
        // The task key joins "Offers - " with the shared title, e.g. "Offers - Top Picks".
        DelayedTaskScheduler.replaceTask("Offers - " + currentTitle);
    }

    public void trackPage() {
        logTitle();
    }

    public void scrollToFirstPage() {
        // Page 0 is Top Picks when the adapter was built in applyOffers.
        if (viewPager != null)
            viewPager.setCurrentItem(0, true);
    }

    /**
     * Getter Setters
     */

    public static String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Returns its argument unchanged and notifies no listeners; notifyTitleChanged does that
     * separately.
     */
    public static String setCurrentTitle(String currentTitle) {
        OffersFragment.currentTitle = currentTitle;
        return currentTitle;
    }


}
