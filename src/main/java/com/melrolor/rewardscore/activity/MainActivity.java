/*
 * Runs the app's main screen: a toolbar, a navigation drawer, a bottom navigation bar and a
 * four-page pager holding the offers, status, rewards and leaderboard fragments. onCreate creates
 * the handlers, binds the views and the drawer toggle, then starts loadAppData. loadAppData loads
 * the user, notification store and event handler on an io thread, binds the user to the drawer
 * header and coin balance on the main thread, and then starts config, token, notification and
 * country-code work on a plain background thread. The bottom bar moves the pager, and the pager's
 * page listener sets which bottom item is checked. onResume registers two broadcast receivers and
 * onPause unregisters them, so the two calls stay paired.
 */
package com.melrolor.rewardscore.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.broadcastManagers.UpdateUIReceiver;
import com.melrolor.rewardscore.customviews.AppTextView;
import com.melrolor.rewardscore.customviews.CustomViewPager;
import com.melrolor.rewardscore.helpers.inhouse.services.OfferCompleteReceiver;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.OffersResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.AppConfig2;
import unnamed.AppForegroundTracker;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.BrandingUtils;
import unnamed.DelayedTaskScheduler;
import unnamed.LogoutManager;
import unnamed.DisposableProvider;
import unnamed.ErrorDialogs;
import unnamed.ErrorLogger;
import unnamed.FacebookLoginHelper;
import unnamed.FacebookManager;
import unnamed.FirebaseHelper;
import unnamed.LeaderboardFragment;
import unnamed.LogTags;
import unnamed.Logger2;
import unnamed.MainPagerAdapter;
import unnamed.NativeOfferDialog;
import unnamed.NotificationPopup;
import unnamed.NotificationRepository;
import unnamed.OfferCopier;
import unnamed.OfferStatusFragment;
import unnamed.OffersFragment;
import unnamed.OffersAdapter;
import unnamed.PageIndicator;
import unnamed.RateUsController;
import unnamed.ResultCallback2;
import unnamed.RewardsFragment;
import unnamed.SafetyNetLogTags;
import unnamed.SdkInitializer;
import unnamed.SessionHandler;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.TaskHost2;
import unnamed.TopPicksFragment;
import unnamed.ToastHelper;
import unnamed.UserIdentifier;
import unnamed.ViewIds;

/**
 * Besides hosting the screen, the activity is the callback target for drawer item clicks, user
 * updates, config loading, confirmed device changes and page indicator changes, and it supplies
 * its disposables, active offers page and rate-us controller to other components.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, User.UserUpdateListener, AppConfig2.ConfigListener, ErrorDialogs.ChangeDeviceListener, PageIndicator.IndexListener, DisposableProvider, OffersAdapter.Listener, RateUsController.Provider {

    public static final String TAG = MainActivity.class.getSimpleName();

    // Callback interface
    public interface PageChangeListener {
        /**
         * Called from onPageIndexChanged with the index that PageIndicator reports; only the
         * listener held in pagerListener receives it.
         */
        void onPageIndexChanged(int index);
    }

    /**
     * Null until the load observable calls loadUser on an io thread, and replaced by
     * OnUserDataUpdated, so every reader checks it for null first.
     */
    public User user;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public AppTextView toolbarTitle;
    public NavigationView navigationView;
    public BottomNavigationView bottomNavigation;
    public AppCompatImageView profileIcon;
    public TextView userEmailView, userNameView;
    public CustomViewPager mainPager;
    public OffersFragment offersFragment;
    public OfferStatusFragment statusFragment;
    public RewardsFragment rewardsFragment;
    public LeaderboardFragment leaderboardFragment;
    /**
     * Created in onCreate; gets activity results and pause and resume calls, and supplies the
     * option launcher, analytics tracker and rate-us controller.
     */
    public TaskHost2 offersHandler;
    public SessionHandler sessionHandler;
    public FacebookManager eventHandler;
    public NotificationRepository notificationStore;

    /**
     * Bottom menu item checked by the last page change; while it is still null, onPageSelected
     * unchecks the first item instead.
     */
    public MenuItem selectedMenuItem;
    public TextView totalCoinsView;
    public PageChangeListener pagerListener;
    /**
     * Set once the drawer header and coin balance have been filled for the first time; after that
     * bindUserData only refreshes the coin balance.
     */
    public boolean userInfoLoaded;
    public TextView notificationBadge;
    public ImageView notificationIcon;
    public SafetyNetLogTags configLoader;
    /**
     * Makes applyUserData identify the user and hand it to the session handler at most once per
     * activity instance.
     */
    public boolean userDataApplied = false;
    public RelativeLayout notificationIconLayout;
    public LinearLayout coinBalanceLayout;
    public FacebookLoginHelper navigationHandler;
    /**
     * Created in onCreate before loadAppData adds the load observer to it; onDestroy disposes it,
     * so a load that is still pending cannot run its completion step on a destroyed activity.
     */
    public CompositeDisposable disposables;

    /**
     * Needs toolbar and drawerLayout, so it must run after bindViews, as onCreate does.
     */
    public final void setupDrawerToggle() {

        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, StringResourceIds.navigation_drawer_open, StringResourceIds.navigation_drawer_close);

        if (AppConfig2.usesCustomIcons()) {
            // With the default indicator off, the toolbar's navigation button no longer opens the
            // drawer by itself, so the click listener below opens and closes it.
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isDrawerVisible is also true while the drawer is partly open, so a tap
                    // during a slide closes it rather than opening it.
                    if (getDrawerLayout(MainActivity.this).isDrawerVisible(Gravity.START)) {
                        getDrawerLayout(MainActivity.this).closeDrawer(Gravity.START);
                    } else {
                        getDrawerLayout(MainActivity.this).openDrawer(Gravity.START);
                    }
                }
            });
        }

        // Set the drawer toggle as the DrawerListener
        drawerLayout.addDrawerListener(drawerToggle);
        // The toggle listens to drawer slides through the listener added above; syncState then
        // sets the indicator to match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Looks up every view field and then runs the setup steps that use them, so the lookups must
     * come first; toolbar children are found through the toolbar, and the header views through the
     * navigation view's first header.
     */
    public final void bindViews() {
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbarTitle = (AppTextView) toolbar.findViewById(ViewIds.toolbar_title);
        bottomNavigation = (BottomNavigationView) findViewById(ViewIds.navigation);
        if (AppConfig2.usesCustomIcons()) {
            // A null tint list keeps the custom icons in their own colours instead of tinting
            // them.
            bottomNavigation.setItemIconTintList(null);
        }
        mainPager = (CustomViewPager) findViewById(ViewIds.main_viewpager);
        notificationIconLayout = (RelativeLayout) toolbar.findViewById(ViewIds.notificationIconLayout);
        notificationBadge = (TextView) toolbar.findViewById(ViewIds.textViewTotalNotifications);
        notificationIcon = (ImageView) toolbar.findViewById(ViewIds.imageViewNotification);
        navigationView = (NavigationView) findViewById(ViewIds.nav_view);
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);

        // get the nav head layout
        View headerView = navigationView.getHeaderView(0);
        profileIcon = (AppCompatImageView) headerView.findViewById(ViewIds.imageViewProfileIcon);

        userNameView = (TextView) headerView.findViewById(ViewIds.textViewUserName);
        userEmailView = (TextView) headerView.findViewById(ViewIds.textViewUserEmail);

        navigationView.setNavigationItemSelectedListener(this);
        coinBalanceLayout = (LinearLayout) findViewById(ViewIds.layoutCoinBalance);
        totalCoinsView = (TextView) findViewById(ViewIds.textViewTotalEarnedCoins);

        coinBalanceLayout.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this, MyEarningActivity.class));
        });

        notificationIconLayout.setOnClickListener(view -> {
            showNotificationPopup(notificationIcon);
        });
        // Ids stored before this activity was created are dropped here; ids stored later, while
        // the activity is paused, are applied and cleared by onResume.
        AppPrefs.clearCompletedNativeOfferIds();
        setToolbarTitle();
        disableMenuScrollbar(navigationView);
        updateNavigationMenu(navigationView);
        setupPageNavigation();
        setupPager();
    }

    /**
     * Looks up the option with id 41 in the offers fragment's list and passes it to the option
     * launcher; when offersFragment is null, option stays null and null is what gets launched.
     */
    public final void showHowToOption() {
        OfferOption option = null;
        if(offersFragment != null){
            option = OfferCopier.findOption(41,offersFragment.getOffers());
        }
        if (offersHandler != null && offersHandler.getOptionLauncher() != null) {
            offersHandler.getOptionLauncher().launch(option);
        }
    }

    /**
     * Page indexes 0 to 3 match the order in which setupPager adds the fragments.
     */
    public final void setupPageNavigation() {
        BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
            int itemId = item.getItemId();
            if (itemId == ViewIds.action_offers) {
                mainPager.setCurrentItem(0);
            } else if (itemId == ViewIds.action_status) {
                mainPager.setCurrentItem(1);
            } else if (itemId == ViewIds.action_rewards) {
                mainPager.setCurrentItem(2);
            } else if (itemId == ViewIds.action_leader_board) {
                mainPager.setCurrentItem(3);
            }
            // Returning false leaves the checked state alone here; onPageSelected below checks the
            // item once the pager has moved.
            return false;
        };

        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPageAt(MainActivity.this, position);
                if (getSelectedMenuItem(MainActivity.this) != null) {
                    getSelectedMenuItem(MainActivity.this).setChecked(false);
                } else {
                    getBottomNavigation(MainActivity.this).getMenu().getItem(0).setChecked(false);
                }
                String message = "onPageSelected: " + position;
                getBottomNavigation(MainActivity.this).getMenu().getItem(position).setChecked(true);
                setSelectedMenuItem(MainActivity.this, getBottomNavigation(MainActivity.this).getMenu().getItem(position));
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * These static pass-throughs let the anonymous listener classes reach the activity's fields
     * and methods.
     */
    public static void refreshPageAt(MainActivity activity, int position) {
        activity.refreshPageContent(position);
    }

    public static BottomNavigationView getBottomNavigation(MainActivity activity) {
        return activity.bottomNavigation;
    }

    public static MenuItem getSelectedMenuItem(MainActivity activity) {
        return activity.selectedMenuItem;
    }

    /**
     * Stores the item and returns it, so callers can chain on the new selection.
     */
    public static MenuItem setSelectedMenuItem(MainActivity activity, MenuItem selectedMenuItem) {
        activity.selectedMenuItem = selectedMenuItem;
        return selectedMenuItem;
    }

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    public static OffersFragment getOffersFragment(MainActivity activity) {
        return activity.offersFragment;
    }

    public void initNotificationStore() {
        notificationStore = new NotificationRepository(this);
    }

    public void initEventHandler() {
        eventHandler = new FacebookManager(this);
    }

    /**
     * Runs inside createLoadObservable on an io thread, before the main thread reads user in the
     * completion step.
     */
    public void loadUser() {
        user = User.getInstance();
    }

    public void initServices() {
        // initialize runs before register, and both run on the background thread that loadAppData
        // starts.
        LogTags.initialize(this);
        LogTags.register(this);
    }

    public void initConfigLoader() {
        // Runs on the background thread started by loadAppData; when loading finishes, the
        // activity's onConfigLoaded is its listener.
        configLoader = new SafetyNetLogTags(this);
        configLoader.load();
    }

    public final void setToolbarTitle() {
        toolbarTitle.setText(BrandingUtils.buildLogoText());
    }


    /**
     * Called when the load completes (only if the network is connected) and from
     * OnUserDataUpdated. A null user leaves the flag unset so a later call can try again, but a
     * null sessionHandler still sets it, so setUser is then skipped for good.
     */
    public void applyUserData() {
        if (!userDataApplied && user != null) {
            UserIdentifier.identify(user);
            if (sessionHandler != null)
                sessionHandler.setUser(user);
            userDataApplied = true;
        }
    }

    /**
     * The first call with a non-null user identifies it for analytics and fills the header, coin
     * balance and avatar (size 250); the name joins first and last name with a space, for example
     * "Ann" and "Lee" give "Ann Lee". Later calls only refresh the coins.
     */
    public void bindUserData() {
        if (user != null) {
            if (!userInfoLoaded) {
                // mp id
                MyApp.getInstance().getAnalytics().identify(user.getId());
                userEmailView.setText(user.getEmail());
                userNameView.setText(String.format("%s %s", user.getFirst_name(), user.getLast_name()));
                showCoinBalance(user.getCoins_balance());
                AppUtils2.loadUserAvatar(this, user, profileIcon, 250);
                userInfoLoaded = true;
            } else {
                refreshCoins();
            }
        }
    }

    /**
     * The order of the addFragment calls sets the page indexes used elsewhere: 0 offers, 1 status,
     * 2 rewards, 3 leaderboard.
     */
    public final void setupPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        offersFragment = new OffersFragment();
        statusFragment = new OfferStatusFragment();
        rewardsFragment = new RewardsFragment();
        leaderboardFragment = new LeaderboardFragment();
        // After a recreation the pager shows the pages that the fragment manager kept, so the
        // fields point at those.
        for (Fragment kept : getSupportFragmentManager().getFragments()) {
            if (kept instanceof OffersFragment) offersFragment = (OffersFragment) kept;
            else if (kept instanceof OfferStatusFragment) statusFragment = (OfferStatusFragment) kept;
            else if (kept instanceof RewardsFragment) rewardsFragment = (RewardsFragment) kept;
            else if (kept instanceof LeaderboardFragment) leaderboardFragment = (LeaderboardFragment) kept;
        }

        adapter.addFragment(offersFragment);
        adapter.addFragment(statusFragment);
        adapter.addFragment(rewardsFragment);
        adapter.addFragment(leaderboardFragment);
        // With four pages and a limit of three on each side of the current one, every page's
        // fragment stays created once the pager has built it.
        mainPager.setOffscreenPageLimit(3);
        mainPager.setPagingEnabled(false);
        mainPager.setAdapter(adapter);
    }

    /**
     * The three load steps run on an io thread and the result is delivered on the main thread.
     * onNext is never called because the observable only completes, and an error is just logged,
     * so no user data is bound in that case.
     */
    public final void loadAppData() {
        Observable<Void> loadObservable = createLoadObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        DisposableObserver<Void> loadObserver = new DisposableObserver<Void>() {
            @Override
            public void onNext(Void value) {
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
            }

            @Override
            public void onComplete() {
                if (AppUtils2.isNetworkConnected(MainActivity.this)) {
                    applyUserData();
                }
                bindUserData();
                // syncNotifications needs user and notificationStore, which the load steps set
                // before completion, so it has to run here rather than earlier.
                new Thread(() -> {
                    initConfigLoader();
                    FirebaseHelper.fetchInstanceToken();
                    syncNotifications();
                    initServices();
                    AppConfig2.geoCountries=AppUtils2.loadCountryCodes(MainActivity.this);
                }).start();
            }
        };
        loadObservable.subscribe(loadObserver);

        if (disposables != null) {
            disposables.add(loadObserver);
        }
    }

    /**
     * Counts the current user's unseen notifications; for example three stored notifications with
     * one seen show "2". If the store or user is not ready, the list stays empty and the badge is
     * hidden, which can happen when onResume runs before the load completes.
     */
    public void updateNotificationBadge() {
        int unseenCount = 0;
        List<CustomNotification> notifications = new ArrayList<>();
        if (notificationStore != null && user != null) {
            notifications = notificationStore.getDao().getForUser(user.getId());
        }

        for (CustomNotification notification : notifications) {
            if (!notification.isSeen()) {
                unseenCount++;
            }
        }

        if (unseenCount > 0) {
            notificationBadge.setText(String.valueOf(unseenCount));
            notificationBadge.setVisibility(View.VISIBLE);
        } else {
            notificationBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Global User Data Updated (External)
     *
     * @param user User
     */
    @Override
    public void OnUserDataUpdated(User user) {
        Logger2.log(TAG, "User Data changed");
        // Replacing user does not reset userDataApplied or userInfoLoaded, so for a new user
        // object the calls below only refresh the coin balance.
        this.user = user;
        applyUserData();
        bindUserData();
    }

    /**
     * Refresh the displayed coin balance
     */
    public final void refreshCoins() {
        // Does nothing while no user is loaded.
        if (user != null) {
            showCoinBalance(user.getCoins_balance());
        }
    }

    /**
     * Config loaded handler
     */
    @Override
    public void onConfigLoaded() {
        Logger2.log(TAG, "on Config loaded");
        // Skips all UI work if the activity is no longer alive by the time the config arrives.
        if (AppUtils2.isActivityAlive(this)) {
            showAd();
            AppConfig2.showPendingDialogs(this, getSupportFragmentManager());
            initAdsIfEnabled();
        }
    }

    /**
     * Perform required action after a page selection
     *
     * @param index Page index
     */
    public final void refreshPageContent(int index) {
        // refresh active fragment if required
        if (index == 2) {
            // Index 2 is the rewards page in setupPager's order; selecting any other page only
            // makes the offers fragment log its title.
            rewardsFragment.refresh();
        } else {
            offersFragment.logTitle();
        }
    }

    public void applyOffersFilter(int position) {
        if (offersFragment != null) {
            // Forwards the position unchanged to the offers fragment's onOptionRemoved; does
            // nothing before the fragment exists.
            offersFragment.onOptionRemoved(position);
        }
    }

    public final void showNativeOffer(NativeOffer offer) {
        FragmentManager manager = getSupportFragmentManager();
        // Used when a notification intent carries a native offer; the dialog is tagged with its
        // class's simple name.
        NativeOfferDialog.newInstance(offer).show(manager, NativeOfferDialog.class.getSimpleName());
    }

    public void openOfferById(int mId) {

        // Without the offers fragment or a network connection, no request is made.
        if(offersFragment == null || !AppUtils2.isNetworkConnected(this)){
            return;
        }

        ApiClient.getInstance().getOffers(this,false, new ApiClient.ResponseCallback<OffersResponse>() {
            @Override
            public void onResponse(OffersResponse response) {
                // Walks every option of every returned offer, so each option whose id equals mId
                // is passed to the offers fragment, more than once if it appears in several
                // offers.
                for(Offer offer:response.getOffers()) {
                    for (OfferOption option : offer.getOptions()) {
                        if (option.getId() == mId) {
                            getOffersFragment(MainActivity.this).notifyOptionUpdated(option);
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Only a non-empty error message is shown as a toast.
                if(!message.isEmpty()){
                    ToastHelper.showMessage(MainActivity.this,message);
                }
            }
        });
    }

    @Override
    public void onConfirmed() {
        // A confirmed device change logs the user out through the event and navigation handlers;
        // eventHandler stays null until the load steps have run.
        LogoutManager.logout(this, eventHandler, navigationHandler);
    }

    /**
     * Processing logic after return from other activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.log(TAG, "------main onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including request code 1232 from the profile screen, goes to all three
        // handlers, and each one decides for itself whether to act on it.
        sessionHandler.onActivityResult(requestCode, resultCode, data);
        offersHandler.onActivityResult(requestCode, resultCode, data);
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Checks in order: close an open drawer; from any other tab, switch to the offers tab (its
        // listener moves the pager to page 0) and scroll the offers fragment back to its first
        // inner page; on the offers tab, leave the activity and cancel pending delayed tasks only
        // from the top-picks page or when there is no inner page, otherwise scroll back to the
        // first inner page.
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (ViewIds.action_offers != bottomNavigation.getSelectedItemId()) {  // go to offers offersPager if focused on other tab
            bottomNavigation.setSelectedItemId(ViewIds.action_offers);
            offersFragment.scrollToFirstPage();
        } else if (ViewIds.action_offers == bottomNavigation.getSelectedItemId()) { // cancel all handlers if focused on offers offersPager
            final Fragment currentFragment = offersFragment.getCurrentFragment();
            if (currentFragment == null || currentFragment instanceof TopPicksFragment) {
                super.onBackPressed();
                DelayedTaskScheduler.cancelPending();
            } else {
                offersFragment.scrollToFirstPage();
            }
        } else {
            super.onBackPressed();
            DelayedTaskScheduler.cancelPending();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Notification extras are handled only on a fresh start, not after a recreation with saved
        // state, so the same notification is not acted on twice.
        if (savedInstanceState == null && getIntent() != null)
            handleNotificationIntent(getIntent());
        // Order matters: disposables and the handlers exist before loadAppData and the lifecycle
        // callbacks use them, the user listener is added before loading starts, and bindViews runs
        // before setupDrawerToggle, which needs the toolbar and drawer.
        disposables = new CompositeDisposable();
        sessionHandler = new SessionHandler(this);
        offersHandler = new TaskHost2(this);
        navigationHandler = new FacebookLoginHelper(this);
        createPendingRequest();
        initHelper();
        AppConfig2.loadConfig(this);
        User.addUserUpdateListener(this);
        bindViews();
        setupDrawerToggle();
        loadAppData();
    }

    @Override
    public void onDestroy() {
        if (sessionHandler != null)
            this.sessionHandler.onDestroy();
        // Removing the listener stops User from calling back into a destroyed activity.
        User.removeUserUpdateListener(this);
        super.onDestroy();
        if (disposables != null && !disposables.isDisposed()) {
            Logger2.log(TAG, "Total disposable instances: " + disposables.size());
            // Disposing also cancels the load observer if loading has not finished.
            disposables.dispose();
        }
        if (helper != null) helper.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only calls the superclass; notification extras are read only in onCreate.
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sessionHandler != null)
            sessionHandler.onPause();
        if (offersHandler != null)
            offersHandler.onPause();
        OfferCopier.reset();
        // Both receivers were registered in onResume, so they must be unregistered here;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(updateUIReceiver);
        unregisterReceiver(offerCompleteReceiver);
        AppForegroundTracker.onPaused(this);
    }

    @Override
    public void onResume() {
        // The handlers are used here without null checks because onCreate always creates them
        // before the first resume.
        super.onResume();
        // Marks the first drawer item as checked each time the screen returns.
        navigationView.setCheckedItem(navigationView.getMenu().getItem(0).getItemId());
        AppConfig2.showPendingDialogs(this, getSupportFragmentManager());
        if (AppConfig2.isAdsEnabled() && pendingRequest != null)
            pendingRequest.resume();
        sessionHandler.onResume();
        offersHandler.onResume();
        updateNotificationBadge();
        // Each completed native offer id stored while the activity was away is passed to the
        // offers page as a tag; for example, stored ids "a" and "b" produce two notifyTitleChanged
        // calls. Clearing right after makes each id apply only once.
        for (String tag : AppPrefs.getCompletedNativeOfferIds()) applyOfferTag(tag);
        AppPrefs.clearCompletedNativeOfferIds();
        registerAppReceiver(updateUIReceiver, "update_ui_action");
        registerAppReceiver(offerCompleteReceiver, "extra_task_action");
        AppForegroundTracker.onResumed(this);
    }

    @Override
    public OffersFragment.OfferListener getActivePage() {
        // Returns the offers fragment's current inner page only if it implements OfferListener;
        // otherwise, or when there is no offers fragment, it returns null.
        Fragment page = offersFragment != null ? offersFragment.getCurrentFragment() : null;
        return page instanceof OffersFragment.OfferListener ? (OffersFragment.OfferListener) page : null;
    }

    /**
     * Both receivers are built with the activity when it is constructed and are registered only
     * between onResume and onPause.
     */
    public UpdateUIReceiver updateUIReceiver = new UpdateUIReceiver(this);

    public OfferCompleteReceiver offerCompleteReceiver = new OfferCompleteReceiver(this);

    /**
     * The daily-bonus refresh and offer-complete broadcasts come from the app itself, so the
     * receivers are not exported.
     */
    public final void registerAppReceiver(BroadcastReceiver receiver, String action) {
        // The RECEIVER_NOT_EXPORTED flag exists from API 33 on; older versions only have the
        // two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(action));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (helper != null) helper.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The last session time is saved on every stop, not only when the app closes.
        AppPrefs.storeLastSessionTime();
        if (helper != null) helper.stop();
    }

    /**
     * Called from onConfigLoaded, so the ads setting from the loaded config decides whether the
     * SDK starts (after this activity's pending API requests are cleared) or shuts down.
     */
    public final void initAdsIfEnabled() {
        if (AppConfig2.isAdsEnabled()) {
            ApiClient.getInstance().clearRequests(this);
            SdkInitializer.init(this);
        } else {
            SdkInitializer.shutdown();
        }
    }

    public void syncNotifications() {
        // Runs on loadAppData's background thread and does nothing if the user or store is still
        // missing.
        if (user != null && notificationStore != null) {
            notificationStore.getDao().syncForUser(user.getId());
        }
    }

    // Combine all tasks which require asynchronous update
    public final Observable<Void> createLoadObservable() {
        // The subscribe body runs the three steps in order and then completes without emitting a
        // value; an exception thrown in it reaches the observer's onError through
        // Observable.create.
        return Observable.create(new ResultCallback2<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> tp) {
                loadUser();
                initNotificationStore();
                initEventHandler();
                tp.onComplete();
            }
        });
    }

    public FacebookLoginHelper getNavigationHandler() {
        return navigationHandler;
    }

    public TaskHost2 getOffersHandler() {
        return offersHandler;
    }

    public AnalyticsTracker getOfferState() {
        // Returns null instead of failing when offersHandler has not been created yet.
        return offersHandler != null ? offersHandler.getAnalyticsTracker() : null;
    }

    public SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    /**
     * The rate-us dialog, shown by the rate-app task, reports to the task's controller.
     */
    @Override
    public RateUsController getController() {
        // Not null-checked: it relies on offersHandler and its offer tracker existing, which
        // onCreate ensures for offersHandler.
        return offersHandler.getOfferTracker().controller;
    }

    public final void showNotificationPopup(View anchor) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.window_notification, null);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The popup is as wide as the screen and lists the current user's notifications only when
        // both the store and the user are available.
        final NotificationPopup popup = new NotificationPopup(this, AppUtils2.getScreenWidth());
        popup.setContentView(popupView);
        if (notificationStore != null && user != null) {
            ArrayList<CustomNotification> notifications = notificationStore.getDao().getForUser(user.getId());
            popup.updateNotifications(notifications);
        }
        popup.showAtAnchor(anchor);
        popup.dimBackground(wm);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popup != null) {
                    // Dismissing the popup marks the shown notifications as seen and then recounts
                    // them, so the badge clears or shrinks.
                    popup.markNotificationsSeen();
                    updateNotificationBadge();
                }
            }
        });
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // My rewards first selects tab 2 inside the rewards fragment and then moves the pager to
        // page 2; the profile screen is opened with request code 1232, and its result passes
        // through onActivityResult.
        int id = item.getItemId();
        if (id == ViewIds.nav_offers) {
            selectPage(0, true);
        } else if (id == ViewIds.nav_my_rewards) {
            rewardsFragment.selectTab(2);
            selectPage(2, true);
        } else if (id == ViewIds.nav_profile) {
            startActivityForResult(new Intent(this, ProfileDetailsActivity.class), 1232);
        } else if (id == ViewIds.nav_my_earnings) {
            startActivity(new Intent(this, MyEarningActivity.class));
        } else if (id == ViewIds.nav_terms_of_service) {
            startActivity(new Intent(this, TermsOfServiceActivity.class));
        } else if (id == ViewIds.nav_contact_us) {
            AppUtils2.sendFeedbackEmail(this);
        } else if (id == ViewIds.nav_how_to) {
            showHowToOption();
        } else if (id == ViewIds.nav_faq) {
            startActivity(new Intent(this, FAQActivity.class));
        } else if (id == ViewIds.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == ViewIds.nav_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }

        // close drawer
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        // The drawer closes after every item, and returning true shows the clicked item as
        // selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Pass an offer option tag to the offers page
     *
     * @param tag Offer option tag
     */
    public void applyOfferTag(String tag) {
        // Does nothing before the offers fragment exists.
        if (offersFragment != null) offersFragment.notifyTitleChanged(tag);
    }

    public final void handleNotificationIntent(Intent intent) {
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        // Only intents whose boolean extra notification_intent is true are handled.
        if (extras == null || !extras.getBoolean("notification_intent")) return;

        if (extras.containsKey("notification_id")) {
            int notificationId = extras.getInt("notification_id");
            // Id 1001 shows the share dialog when the notification object is present and sharing
            // is available; id 1000 logs an analytics event labelled with the day, for example day
            // 3 gives "Day 3"; any other id is ignored.
            switch (notificationId) {
                case 1001:
                    if (extras.containsKey("share_activity_notification")) {
                        CustomNotification notification = (CustomNotification) extras.getSerializable("share_activity_notification");
                        if (notification != null && AppPrefs.isShareActivityAvailable()) {
                            ShareDialogHelper.show(this, notification);
                        }
                    }
                    break;
                case 1000:
                    if (extras.containsKey("daily_notification_day")) {
                        String label = "Day " + extras.getInt("daily_notification_day");
                        Logger2.log(TAG, label);
                        MyApp.getInstance().getAnalytics().trackEvent("Notifications", "Open Daily Check-In", label);
                    }
                    break;
            }
        }

        // Checked regardless of the notification id, so an intent can trigger both a switch case
        // and the native offer dialog.
        if (extras.containsKey("notification_native_offer")) {

            NativeOffer offer = (NativeOffer) extras.getSerializable("notification_native_offer");

            if (offer != null) {
                showNativeOffer(offer);
            }
        }
    }

    /**
     * Interface handler
     *
     * @param offerOption Offer Option
     */
    public void showOffer(OfferOption offerOption) {
        if (offersFragment != null) offersFragment.notifyOptionUpdated(offerOption);
    }

    public final void disableMenuScrollbar(NavigationView view) {
        if(view ==null){
            return;
        }

        // The menu is taken to be the navigation view's first child; a null view or child ends the
        // method without a change.
        NavigationMenuView navigationMenuView = (NavigationMenuView) view.getChildAt(0);
        if (navigationMenuView == null) {
            return;
        }
        navigationMenuView.setVerticalScrollBarEnabled(false);
    }

    /**
     * On Custom pager index changed interface
     *
     * @param index Page index
     */
    @Override
    public void onPageIndexChanged(int index) {
        // Index changes are dropped while no pagerListener is set.
        if (pagerListener != null)
            pagerListener.onPageIndexChanged(index);
    }

    /**
     * Show user earned coins
     * @param coins User coins
     */
    public void showCoinBalance(double coins){
        // Groups digits in threes with no decimal part, using the default locale's separators and
        // half-even rounding; for example 1234567.6 becomes "1,234,568" in an English locale, and
        // longer numbers keep repeating the grouping.
        DecimalFormat formatter = new DecimalFormat("###,###,###");
        totalCoinsView.setText(String.format("%s", formatter.format(coins)));
    }

    /**
     * Pass a changed offer option to the offers page
     * @param option Offer option
     */
    public void selectOffer(OfferOption option) {
        // Passes the changed option to notifyOptionChanged, unlike showOffer, which uses
        // notifyOptionUpdated.
        if (offersFragment != null) {
            offersFragment.notifyOptionChanged(option);
        }
    }

    /**
     * Does nothing before bindViews has set mainPager.
     */
    public void selectPage(int index, boolean smoothScroll) {
        if (mainPager != null) {
            mainPager.setCurrentItem(index, smoothScroll);
        }
    }

    /**
     * Runs once, from bindViews, so the visibility of contact-us and how-to comes from the config
     * values read at that moment.
     */
    public final void updateNavigationMenu(NavigationView view) {
        Menu m = view.getMenu();

        if(AppConfig2.hideContactUs){
            m.findItem(ViewIds.nav_contact_us).setVisible(false);
        }

        MenuItem howToMenuItem = m.findItem(ViewIds.nav_how_to);
        if(howToMenuItem != null){
            if(AppConfig2.isHowToEnabled()){
                howToMenuItem.setVisible(true);
            }else {
                howToMenuItem.setVisible(false);
            }
        }
    }

}
