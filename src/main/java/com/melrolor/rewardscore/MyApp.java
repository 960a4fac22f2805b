/*
 * Sets up process-wide services when the app starts and handles crashes for the whole process.
 * attachBaseContext installs a default uncaught-exception handler before onCreate runs. That
 * handler acts only on the first crash, and it passes a crash coming within 500 ms of the last
 * recorded one to the previous handler. onCreate then does several things in order: it stores the
 * singleton, starts the context holder, registers for process lifecycle events, configures Fabric
 * and Twitter, starts analytics, and sets up the image loader. After that it creates the
 * DataManager and starts Parse. Process pause and resume events reach appInPauseState and
 * appInResumeState through MyApp_LifecycleAdapter and are passed on to BreadCrumbAlarmManager.
 */
package com.melrolor.rewardscore;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseUser;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import java.io.File;

import unnamed.AnalyticsInitializer;
import unnamed.AppContextHolder;
import unnamed.AppLogTags;
import unnamed.AppPrefs;
import unnamed.BreadCrumbAlarmManager;
import unnamed.CrashHandler;
import unnamed.DataManager;
import unnamed.ErrorLogger;
import unnamed.FabricConfig;
import unnamed.Logger2;
import unnamed.MethodBinding;
import unnamed.ParseInitializer;
import unnamed.StringResourceIds;
import unnamed.TwitterKit;

public class MyApp extends MultiDexApplication implements LifecycleObserver {
    public static final String TAG = MyApp.class.getSimpleName();

    /**
     * Assigned at the start of onCreate, so it is still null during attachBaseContext and inside
     * any crash that happens before onCreate.
     */
    public static MyApp _instance;

    public synchronized static MyApp getInstance() {
        return _instance;
    }

    public CrashHandler crashHandler;

    /**
     * Volatile so that a flag set by one crashing thread is seen by every other thread that
     * reaches the handler.
     */
    public static volatile boolean crashing = false;

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setCrashing(boolean isCrashing){
        crashing = isCrashing;
        return isCrashing;
    }

    public static boolean isCrashing(){
        return crashing;
    }

    /**
     * Runs on the process-wide ON_PAUSE, which fires when the whole app leaves the foreground, not
     * when a single activity pauses.
     */
    @MethodBinding(Lifecycle.Event.ON_PAUSE)
    public void appInPauseState() {
        Logger2.log(TAG, "appInPauseState called!");

        BreadCrumbAlarmManager.getInstance().onPause(this);
    }

    @MethodBinding(Lifecycle.Event.ON_RESUME)
    public void appInResumeState() {
        Logger2.log(TAG, "appInResumeState called!");

        BreadCrumbAlarmManager.getInstance().onResume(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // attachBaseContext runs before onCreate, so registering here also covers crashes thrown
        // while onCreate is still initialising services.
        registerCrashHandler();
    }

    public void registerCrashHandler(){
        crashHandler = new CrashHandler(this);
        // The prior default handler is captured before it is replaced, so that rapid repeat
        // crashes can be delegated to it.
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

                try {

                    Logger2.log(AppLogTags.TAG, "Unhandled Exception!", e);

                    // A second exception that arrives while the first is being handled, from the
                    // same thread or another, is only logged.
                    if (isCrashing()) {
                        return;
                    }

                    setCrashing(true);

                    // The last crash time is kept in preferences, so it survives from one process
                    // to the next. For example, if the last crash was at 1000 ms and this one is
                    // at 1300 ms, the difference is 300, which is under 500, so the old handler
                    // runs.
                    long lastCrash = AppPrefs.getLastCrashTime();
                    long currentCrash = System.currentTimeMillis();

                    // Stored before the branch, so the next crash is always measured against this
                    // one, whichever path is taken here.
                    AppPrefs.setLastCrashTime(currentCrash);

                    Logger2.log(AppLogTags.TAG, "Crash time difference: " + (currentCrash - lastCrash));

                    // Two crashes in quick succession go to the previous handler
                    if (currentCrash - lastCrash < 500) {
                        oldHandler.uncaughtException(t, e);
                    } else {
                        // Otherwise CrashHandler closes the app using the application context.
                        crashHandler.close(getApplicationContext());
                    }
                } catch (Throwable ex) {
                    // Any failure while handling the crash is logged and reported here instead of
                    // being thrown out of the handler.
                    Logger2.log(AppLogTags.TAG, "Unknown error occurred while closing Application!", ex);
                    ErrorLogger.report(ex);
                }
            }
        });
    }

    public DataManager dataManager;

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Returns the same DataManager object as getDataManager.
     */
    public DataManager getAnalytics() {
        return dataManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that code run later in onCreate, and any screen, can reach the application
        // through getInstance.
        _instance = this;

        Context context = getApplicationContext();

        AppContextHolder.init(context);

        // Observing ProcessLifecycleOwner gives pause and resume events for the whole process,
        // dispatched through MyApp_LifecycleAdapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                getString(StringResourceIds.twitter_consumer_key),
                getString(StringResourceIds.twitter_consumer_secret));

        // Fabric is configured twice in onCreate. This first time uses only the auth config, and
        // the second, near the end, adds a TwitterKit and turns on debug.
        FabricConfig.Builder fabricBuilder = new FabricConfig.Builder(this);

        fabricBuilder.setAuthConfig(authConfig);

        FabricConfig.with(fabricBuilder.build());

        AnalyticsInitializer.init(this);

        DisplayImageOptions.Builder shr = new DisplayImageOptions.Builder();
        shr.imageScaleType(ImageScaleType.EXACTLY);
        shr.cacheInMemory(true);
        shr.cacheOnDisk(true);
        shr.considerExifParams(true);
        shr.resetViewBeforeLoading(true);

        DisplayImageOptions imageOptions = shr.build();

        long maxMemory = Runtime.getRuntime().maxMemory();

        double memPercent = 0.1d;

        // Sets the memory cache to 10% of the maximum heap, in bytes. For example, a 256 MiB heap
        // gives 268435456 × 0.1 = 26843545 after the cast truncates the fraction.
        int cacheSize = (int) (maxMemory * memPercent);
        File cacheDir = context.getCacheDir();

        ImageLoaderConfiguration.Builder slc = new ImageLoaderConfiguration.Builder(this);
        slc.defaultDisplayImageOptions(imageOptions);
        slc.memoryCache(new LruMemoryCache(cacheSize));
        // The disk cache has no size cap and lives in the app cache directory.
        slc.diskCache(new UnlimitedDiskCache(cacheDir));

        ImageLoaderConfiguration imageLoaderConfiguration = slc.build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(imageLoaderConfiguration);

        // getDataManager and getAnalytics return null until this line has run.
        dataManager = new DataManager(this);

        Parse.Configuration.Builder config = new Parse.Configuration.Builder(this);
        config.applicationId(getString(StringResourceIds.parse_app_id));
        config.server(getString(StringResourceIds.parse_server_url));

        Parse.initialize(config.build());

        // With automatic users enabled, Parse hands out an anonymous current user when nobody has
        // logged in.
        ParseUser.enableAutomaticUser();
        ParseACL defaultACL = new ParseACL();
        // An empty ACL grants no public access. Passing true also gives the current user read and
        // write access to each new object.
        ParseACL.setDefaultACL(defaultACL, true);

        FabricConfig.Builder fabricBuilder2 = new FabricConfig.Builder(this);

        fabricBuilder2.addKit(new TwitterKit(3));
        fabricBuilder2.setAuthConfig(new TwitterAuthConfig(
                getString(StringResourceIds.twitter_consumer_key),
                getString(StringResourceIds.twitter_consumer_secret)));
        fabricBuilder2. setDebug(true);

        FabricConfig.with(fabricBuilder2.build());
        ParseInitializer.init(this);

        // Lets compat widgets inflate vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
