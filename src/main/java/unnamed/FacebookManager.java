/*
 * Connects the activity to the Facebook SDK for login, link sharing, invites and incoming app
 * links. Login, share and invite register their callbacks on a single CallbackManager, so the host
 * activity must forward onActivityResult here for any result to arrive. Share and invite outcomes
 * go to the listener stored by the latest share or invite call. SDK errors reach these listeners
 * as cancellations. The static methods read a direct or deferred app link, save any referral code
 * found in its caption or query, and report links whose path contains "fb_landing" as a Play Store
 * referrer for an ad campaign.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.models.User;

import java.util.Arrays;

public class FacebookManager {
    public static final String TAG = "pf4";
    public Activity activity;
    public InviteListener inviteListener;
    /**
     * This single manager receives results from login, share and invite alike.
     */
    public CallbackManager callbackManager;
    public ShareListener shareListener;

    /**
     * Listeners see only success or cancel: onError is reported as a cancel.
     */
    public FacebookCallback<AppInviteDialog.Result> inviteCallback = new FacebookCallback<AppInviteDialog.Result>() {
        @Override
        public void onSuccess(AppInviteDialog.Result result) {
            Logger2.debug(TAG, "------- facebook invite Success!");
            if (inviteListener != null) {
                inviteListener.onSuccess();
            }
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG, "------- facebook invite onCancel!");
            if (inviteListener != null) {
                inviteListener.onCancel();
            }
        }

        @Override
        public void onError(FacebookException e) {
            Logger2.debug(TAG ,"------- facebook invite error! " + e.toString());
            if (inviteListener != null) {
                inviteListener.onCancel();
            }
        }
    };
    /**
     * Errors reach shareListener through onCancel, the same as a user cancel.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            Logger2.debug(TAG, "------- facebook Success!");
            if (shareListener != null) {
                shareListener.onSuccess();
            }
        }

        @Override
        public void onCancel() {
            Logger2.debug(TAG, "------- facebook onCancel!");
            if (shareListener != null) {
                shareListener.onCancel();
            }
        }

        @Override
        public void onError(FacebookException e) {
            Logger2.debug(TAG ,"------- facebook error!" + e.toString());
            if (shareListener != null) {
                shareListener.onCancel();
            }
        }
    };

    public FacebookManager(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
    }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * listener.onComplete fires in both branches, even when there is no link data. In the deferred
     * branch it fires later, from the SDK's fetch callback, so callers must not treat the return
     * of this method as completion.
     */
    public static void handleIntent(final Activity activity, Intent intent, final CompletionListener listener) {
        Uri intentUrl = AppLinkUrls.getTargetUrl(activity, intent);
        if (intentUrl != null) {
            AppLinkData appLinkData = AppLinkData.createFromAlApplinkData(intent);
            if (appLinkData != null) {
                Logger2.info(DeepLinkTracker.TAG, "Facebook intent: deepLink");
                Logger2.info(DeepLinkTracker.TAG, "Target Url: " + intentUrl);
                Logger2.info(DeepLinkTracker.TAG, "Target Url from AppLinkData " + appLinkData.getTargetUri());
                // The URL resolved by AppLinkUrls is parsed here, not the target URI stored in the
                // link data.
                processDeepLink(appLinkData, intentUrl);
            }
            listener.onComplete();
        } else {
            AppLinkData.fetchDeferredAppLinkData(activity,
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            if (appLinkData != null) {
                                Logger2.info(DeepLinkTracker.TAG, "Facebook intent: deferredLink");
                                Logger2.info(DeepLinkTracker.TAG, "Target Url: " + appLinkData.getTargetUri());
                                handleAppLink(appLinkData, appLinkData.getTargetUri());
                            }
                            listener.onComplete();
                        }
                    });
        }
    }

    public static void handleAppLink(final AppLinkData appLinkData, final Uri targetUrl) {
        processDeepLink(appLinkData, targetUrl);
    }

    public static void processDeepLink(AppLinkData appLinkData, final Uri targetUrl) {
        // process Facebook Ad campaign attribution
        if (targetUrl != null) {
            // check referral_code from facebook caption
            String caption = targetUrl.getQueryParameter("caption");
            if (caption != null && caption.contains(":")) {
                // the referral code follows ": " in the caption
                String code = caption.substring(caption.indexOf(":") + 1).trim();
                if (!code.isEmpty()) {
                    saveReferralCode(code);
                    Logger2.info(DeepLinkTracker.TAG, "Referral code: " + code + " from Facebook share");
                }
            }
            // check referral_code from custom param
            String referralCode = targetUrl.getQueryParameter("referral_code");
            if (referralCode != null) {
                saveReferralCode(referralCode);
            }
            String path = targetUrl.getPath();
            if (path != null && path.contains("fb_landing")) {
                appLinkData.getPromotionCode();
                // Keeps the path after its first slash, so "/fb_landing_x" reports the campaign
                // "fb_landing_x".
                trackAdCampaign(path.substring(path.indexOf("/") + 1));
            }
        }
    }

    public static void saveReferralCode(String code) {
        AppPrefs.setFriendsReferralCode(code);
    }

    public void login(final FacebookLoginHelper.LoginCallback myCallback) {
        // Logging out first makes every call start a fresh login instead of reusing an existing
        // session.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile,email"));
        // The callback is registered after the login request starts. Its result is delivered only
        // when onActivityResult is forwarded to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger2.debug(TAG, "Facebook Login getAccessToken received");
                // The Graph response is only logged. Only the access token is passed on to the
                // backend social login, which reports to myCallback through CallbackAdapter.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    Logger2.debug(TAG, "Facebook Login response:" + String.valueOf(response));
                    AuthManager.getInstance().socialLogin(activity, "facebook", loginResult.getAccessToken().getToken(),
                            new CallbackAdapter(this, myCallback));
                });

                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled login notifies neither myCallback nor the user.
                Logger2.warn(TAG, "Facebook Login onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                // Authorization failures also clear the SDK session so the next attempt starts
                // from a logged-out state.
                if (error instanceof FacebookAuthorizationException) {
                    LoginManager.getInstance().logOut();
                }
                myCallback.onFail("Oops! Something went wrong. Please try again later.");
                Logger2.warn(TAG, "Facebook Login onError:" + error.getMessage());
            }
        });
    }

    public void logOut2() {
        LoginManager.getInstance().logOut();
    }

    public static void trackAdCampaign(String campaignName) {
        // The referrer value is already percent-encoded. The campaign name is appended after
        // utm_campaign as it stands.
        String referrerString = "utm_source%3Dfacebook%26utm_medium%3Dcpc%26utm_campaign%3D" + campaignName;
        String uri = AppConfig2.PLAY_STORE_URL + MyApp.getInstance().getPackageName() + "&referrer=" + referrerString;
        MyApp.getInstance().getDataManager().sendReferrer(uri);
        Logger2.info(DeepLinkTracker.TAG, "FB Ad Campaign: " + campaignName);
    }

    /**
     * The listener is replaced on every call, so only the most recent share's listener is
     * notified.
     */
    public void share(Bundle bundle, final ShareListener shareListener) {
        this.shareListener = shareListener;
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, shareCallback, 34567);
        // If the dialog cannot show link content, nothing is shown and shareListener is never
        // called.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            Uri.Builder uriBuilder = Uri.parse(AppConfig2.baseUrl + "applinks").buildUpon();
            if (bundle != null && bundle.containsKey("caption")) {
                uriBuilder.appendQueryParameter("caption", bundle.getString("caption"));
            } else {
                // The default caption "Referral Code: <code>" matches the colon-separated form
                // that processDeepLink parses back.
                uriBuilder.appendQueryParameter("caption", "Referral Code: " + User.getInstance().getReferral_code());
            }
            uriBuilder.appendQueryParameter("referral_code", User.getInstance().getReferral_code());
            if (bundle != null) {
                if (bundle.containsKey("title")) {
                    uriBuilder.appendQueryParameter("title", bundle.getString("title"));
                }
                if (bundle.containsKey("description")) {
                    uriBuilder.appendQueryParameter("description", bundle.getString("description"));
                }
                if (bundle.containsKey("image")) {
                    uriBuilder.appendQueryParameter("image", bundle.getString("image"));
                }
                if (bundle.containsKey("utm_source")) {
                    uriBuilder.appendQueryParameter("utm_source", bundle.getString("utm_source"));
                }
                if (bundle.containsKey("utm_medium")) {
                    uriBuilder.appendQueryParameter("utm_medium", bundle.getString("utm_medium"));
                }
                if (bundle.containsKey("utm_campaign")) {
                    uriBuilder.appendQueryParameter("utm_campaign", bundle.getString("utm_campaign"));
                }
            }

            Logger2.debug(TAG, "ShareUri: " + uriBuilder.build().toString());
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(uriBuilder.build())
                     .build();
            shareDialog.show(content);
        }
    }

    @Deprecated
    public void invite(InviteListener inviteListener) {
        // Replaces any earlier invite listener and registers inviteCallback on the shared
        // callbackManager.
        this.inviteListener = inviteListener;
        AppInviteDialog appInviteDialog = new AppInviteDialog(activity);
        appInviteDialog.registerCallback(callbackManager, inviteCallback);
        AppInviteDialog.canShow();
    }

    public void loginWithFacebook(final LoginActivity loginActivity) {
        login(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                // On success it records the auth method and the preferred login key, then opens
                // the main activity and resumes BreadCrumbAlarmManager.
                MyApp.getInstance().getDataManager().setUserProperty("auth_method", "facebook");
                AppPrefs.setPreLoginViaKey("Facebook");
                loginActivity.openMainActivity();
                BreadCrumbAlarmManager.getInstance().onResume(loginActivity);
            }

            @Override
            public void onFail(String message) {
                // The failure message from login, a fixed generic text on SDK errors, is shown as
                // a toast.
                ToastHelper.showMessage(loginActivity, message);
            }
        });
    }

    /**
     * onCancel is also called when sharing fails with an error.
     */
    public interface ShareListener {
        void onSuccess();
        void onCancel();
    }

    public interface InviteListener {
        void onSuccess();
        void onCancel();
    }

    public interface CompletionListener {
        void onComplete();
    }

}
