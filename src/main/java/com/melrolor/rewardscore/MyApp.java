package com.melrolor.rewardscore;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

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
import unnamed.DiscCache;
import unnamed.ErrorLogger;
import unnamed.FabricConfig;
import unnamed.ImageLoaderConfig;
import unnamed.ImageOptions;
import unnamed.Logger2;
import unnamed.MethodBinding;
import unnamed.ParseInitializer;
import unnamed.StringResourceIds;
import unnamed.TwitterKit;
import unnamed.e54;
import unnamed.ie;
import unnamed.le;
import unnamed.p0;
import unnamed.r44;
import unnamed.ri4;
import unnamed.ue;
import unnamed.v44;

public class MyApp extends MultiDexApplication implements le {
    public static final String TAG = MyApp.class.getSimpleName();

    public static MyApp _instance;

    public synchronized static MyApp getInstance() {
        return _instance;
    }

    public CrashHandler crashHandler;

    public static volatile boolean crashing = false;

    public static boolean setCrashing(boolean isCrashing){
        crashing = isCrashing;
        return isCrashing;
    }

    public static boolean isCrashing(){
        return crashing;
    }

    @MethodBinding(ie.a.ON_PAUSE)
    public void appInPauseState() {
        Logger2.log(TAG, "appInPauseState called!");

        BreadCrumbAlarmManager.getInstance().onPause(this);
    }

    @MethodBinding(ie.a.ON_RESUME)
    public void appInResumeState() {
        Logger2.log(TAG, "appInResumeState called!");

        BreadCrumbAlarmManager.getInstance().onResume(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        registerCrashHandler();
    }

    public void registerCrashHandler(){
        crashHandler = new CrashHandler(this);
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {

                try {

                    Logger2.log(AppLogTags.TAG, "Unhandled Exception!", e);

                    if (isCrashing()) {
                        return;
                    }

                    setCrashing(true);

                    long lastCrash = AppPrefs.getLastCrashTime();
                    long currentCrash = System.currentTimeMillis();

                    AppPrefs.setLastCrashTime(currentCrash);

                    Logger2.log(AppLogTags.TAG, "Crash time difference: " + (currentCrash - lastCrash));

                    // Two crashes in quick succession go to the previous handler
                    if (currentCrash - lastCrash < 500) {
                        oldHandler.uncaughtException(t, e);
                    } else {
                        crashHandler.close(getApplicationContext());
                    }
                } catch (Throwable ex) {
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

    @Override
    public void onCreate() {
        super.onCreate();

        _instance = this;

        Context context = getApplicationContext();

        AppContextHolder.init(context);

        ue.g().getLifecycle().a(this);

        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                getString(StringResourceIds.twitter_consumer_key),
                getString(StringResourceIds.twitter_consumer_secret));

        FabricConfig.Builder fabricBuilder = new FabricConfig.Builder(this);

        fabricBuilder.setAuthConfig(authConfig);

        ri4.b(fabricBuilder.build());

        AnalyticsInitializer.init(this);

        ImageOptions.Builder shr = new ImageOptions.Builder();
        shr.setImageScaleType(e54.EXACTLY);
        shr.setCacheInMemory(true);
        shr.setCacheOnDisk(true);
        shr.setConsiderExif(true);
        shr.setBitmapRecycle(true);

        ImageOptions imageOptions = shr.build();

        long maxMemory = Runtime.getRuntime().maxMemory();

        double memPercent = 0.1d;

        int cacheSize = (int) (maxMemory * memPercent);
        File cacheDir = context.getCacheDir();

        ImageLoaderConfig.Builder slc = new ImageLoaderConfig.Builder(this);
        slc.setDefaultDisplayOptions(imageOptions);
        slc.setMemoryCache(new r44(cacheSize));
        slc.setDiscCache(new DiscCache(cacheDir));

        ImageLoaderConfig imageLoaderConfiguration = slc.build();
        // Initialize ImageLoader with configuration.
        v44.c().a(imageLoaderConfiguration);

        dataManager = new DataManager(this);

        Parse.Configuration.Builder config = new Parse.Configuration.Builder(this);
        config.applicationId(getString(StringResourceIds.parse_app_id));
        config.server(getString(StringResourceIds.parse_server_url));

        Parse.initialize(config.build());

        ParseUser.enableAutomaticUser();
        ParseACL defaultACL = new ParseACL();
        ParseACL.setDefaultACL(defaultACL, true);

        FabricConfig.Builder fabricBuilder2 = new FabricConfig.Builder(this);

        fabricBuilder2.addKit(new TwitterKit(3));
        fabricBuilder2.setAuthConfig(new TwitterAuthConfig(
                getString(StringResourceIds.twitter_consumer_key),
                getString(StringResourceIds.twitter_consumer_secret)));
        fabricBuilder2. setDebug(true);

        ri4.b(fabricBuilder2.build());
        ParseInitializer.init(this);

        p0.a(true);
    }
}
