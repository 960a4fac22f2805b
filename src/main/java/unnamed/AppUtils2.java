/*
 * Static helpers for the app's screens: height animations, screen and density math, number and
 * time formatting, network and activity checks, intents for links and email, asset reading, and
 * the texts shown for earnings notifications. Icon code follows one path: offer, earning, payout
 * and avatar methods pick a drawable and a colour, then go through setImageOrLoad or the
 * ImageLoader singleton and BrandingUtils tinting, and remote images fall back to a local drawable
 * on failure. Avatars without a picture are derived from the user id through a seeded Random, so
 * one user always gets the same neutral icon and colour. The class keeps no state of its own; it
 * reads the shared context from AppContextHolder and MyApp, and preferences from AppPrefs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.PrivacyPolicyActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.extras.URLSpanNoUnderline;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.CommissionUser;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Earnings;
import com.melrolor.rewardscore.models.FriendsReferral;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.Payout;
import com.melrolor.rewardscore.models.User;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Miscellaneous general-purpose static helpers shared across the app.
 */
public class AppUtils2 {

    /**
     * Prefix for the Logger2 messages written by the image and email helpers.
     */
    private static final String TAG = "AppUtils-";

    // ── Layout animations ─────────────────────────────────────────────────────

    public static void expandView(final View v, int duration) {
        // The view is measured to find its full height h, then shrunk to 1px and made visible, so
        // each frame grows it from near zero. Each frame sets the height to h*t, e.g. h = 200 at t
        // = 0.5 gives 100. The last frame (t == 1) switches to WRAP_CONTENT, so the view can still
        // resize to later content instead of staying pinned at h. requestLayout runs on every
        // frame because changing LayoutParams alone does not relayout the view.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int h = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override protected void applyTransformation(float t, Transformation tr) {
                v.getLayoutParams().height = (t == 1)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (h * t);
                v.requestLayout();
            }
            @Override public boolean willChangeBounds() { return true; }
        };
        animation.setDuration(duration);
        v.startAnimation(animation);
    }

    /**
     * Shrinks from the last measured height to zero: each frame sets the height to h - h*t, e.g. h
     * = 200 at t = 0.25 gives 150. On the last frame the view is set GONE and its height param
     * keeps its last value. expandView resets the height to 1 before growing, so the two methods
     * can alternate on the same view. The view must already have been measured, or h is 0 and the
     * view only disappears at the end.
     */
    public static void collapseView(final View v, int duration) {
        final int h = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override protected void applyTransformation(float t, Transformation tr) {
                if (t == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = h - (int) (h * t);
                    v.requestLayout();
                }
            }
            @Override public boolean willChangeBounds() { return true; }
        };
        animation.setDuration(duration);
        v.startAnimation(animation);
    }

    // ── Display / screen ──────────────────────────────────────────────────────

    public static int getScreenWidth() {
        // Read from the system Resources, so it needs no Context and works before any activity
        // exists.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Same source as getScreenWidth, giving the height in pixels.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the screen's integer dots-per-inch value widened to float, read through the
     * application context so any Context works.
     */
    public static float getDensityDpi(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 160 dpi is the baseline where 1dp equals 1px, so the factor is densityDpi / 160; for
     * example, 10dp at 480 dpi gives 30px. The result is not rounded.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (getDensityDpi(context) / 160f);
    }

    /**
     * Seconds since the epoch, taken modulo Integer.MAX_VALUE so the cast to int cannot overflow,
     * and the value stays between 0 and Integer.MAX_VALUE - 1 for any time after the epoch.
     */
    public static int getTimeSeed() {
        return (int) ((new Date().getTime() / 1000) % Integer.MAX_VALUE);
    }

    /** Rounds to {@code scale} decimal places (e.g. 2 → two decimal places). */
    public static double roundHalfUp(double value, int scale) {
        // Negative scales are rejected. new BigDecimal(double) takes the exact binary value of the
        // argument before HALF_UP rounding; for example, 2.346 with scale 2 gives 2.35 and 2.344
        // gives 2.34. NaN and infinities make the BigDecimal constructor throw
        // NumberFormatException.
        if (scale < 0) throw new IllegalArgumentException();
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Formats {@code num} as an integer string if it's a whole number, else rounds to 2dp. */
    public static String formatNumber(double num) {
        // A whole value prints with no decimal part, so 5.0 gives "5". Any other value goes
        // through roundHalfUp, so 2.346 gives "2.35". Because String.valueOf prints the shortest
        // double form, 2.5 gives "2.5" with no zero padding.
        if (num == Math.round(num) && !Double.isInfinite(num)) {
            return String.valueOf((int) num);
        }
        return String.valueOf(roundHalfUp(num, 2));
    }

    /**
     * Groups digits by threes with the default locale's grouping separator, e.g. 1234567 becomes
     * "1,234,567" in an English locale; negative numbers keep their minus sign.
     */
    public static String formatThousands(int thousands) {
        return new DecimalFormat("###,###,###").format(thousands);
    }

    /** Returns true if the device API level is above {@code sdkInt}. */
    public static boolean isSdkAbove(int sdkInt) {
        // The comparison is strict, so passing the running API level itself returns false.
        return Build.VERSION.SDK_INT > sdkInt;
    }

    /** Calls {@code setImageResource(id)}, then tints the view with {@code colorResId}. */
    public static void setImageResourceWithTint(ImageView iv, int colorResId, int resId) {
        // Callers in this class pass resId 0 with android.R.color.transparent to blank the view
        // before loading something else; setImageResource(0) leaves the view with no drawable.
        iv.setImageResource(resId);
        BrandingUtils.tintIcon(iv, colorResId);
    }

    /** Sets {@code resId} directly if it's a vector, else loads it through the image library. */
    public static void setImageOrLoad(ImageView iv, int resId) {
        if (AppUtils2.isVectorDrawable(resId)) {
            iv.setImageResource(resId);
        } else {
            ImageLoader.getInstance().displayImage("drawable://" + resId, iv);
        }
    }

    /** Sets the ImageView to {@code resId} and tints it with {@code colorResId}. */
    public static void setImageWithTint(ImageView iv, int colorResId, int resId) {
        // Goes through setImageOrLoad, so a non-vector image can appear after this call returns,
        // while the tint is applied to the view at once.
        AppUtils2.setImageOrLoad(iv, resId);
        BrandingUtils.tintIcon(iv, colorResId);
    }

    /** Sets both a tinted icon and its text color in one call. */
    public static void setIconTinted(ImageView iv, TextView tv, int colorResId, int resId) {
        // The label colour is handed to BrandingUtils.setTextColorIfEnabled first; then the icon
        // is set and tinted with the same colour resource.
        BrandingUtils.setTextColorIfEnabled(tv, colorResId);
        AppUtils2.setImageOrLoad(iv, resId);
        BrandingUtils.tintIcon(iv, colorResId);
    }

    /**
     * The text colour is applied at once. The icon arrives later from loadImageWithFallback, which
     * shows the bitmap from url untinted or, on failure, resId tinted with colorResId.
     */
    public static void setOfferIconAndTint(TextView tv, ImageView iv, int colorResId, String url, int resId) {
        BrandingUtils.setTextColorIfEnabled(tv, colorResId);
        loadImageWithFallback(url, iv, resId, colorResId);
    }

    /**
     * Resolves the correct offer icon + text colour for the given category and key.
     *
     * @param key    earn option id that picks the icon of categories 1 and 5
     * @param logo   remote logo URL (may be null)
     */
    public static void setOfferIcon(TextView tv, ImageView iv,
                                    int categoryId, String key, String value, String logo) {
        // Categories 1 and 5 pick a fixed local icon from key, tinted with ColorBasic; an unlisted
        // key gets the generic offer icon without changing the text colour. key must not be null
        // for these two categories, because a switch on a null String throws NullPointerException.
        // Categories 2, 3, 4 and 6 try the remote logo and fall back to a category icon, each with
        // its own colour. Category 53 and any other id get a local icon in ColorDefaultOffer.
        switch (categoryId) {
            case 1:
            case 5:
                switch (key) {
                    case "28": setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_facebook_share); break;
                    case "29": setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_twitter_share);  break;
                    case "1":  setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_daily_icon);     break;
                    case "2":
                    case "31": setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_invite_friends); break;
                    case "3":  setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_referrel_icon);  break;
                    case "32": setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_facebook_invite);break;
                    case "4":  setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_twitter_icon);   break;
                    case "5":  setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_like_fb_icon);   break;
                    case "6":  setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_rate_app);        break;
                    case "41": setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_complete_tutorial); break;
                    case "42": setIconTinted(iv, tv, ColorResIds.ColorBasic, R.drawable.ic_verify_phone);   break;
                    default:   setImageWithTint(iv, ColorResIds.ColorBasic, R.drawable.ic_offer_icon);      break;
                }
                break;
            case 2:  setOfferIconAndTint(tv, iv, ColorResIds.ColorDownloadAndPlay, logo, R.drawable.ic_offer_icon); break;
            case 3:  setOfferIconAndTint(tv, iv, ColorResIds.ColorVideo,           logo, R.drawable.ic_video_icon);  break;
            case 4:  setOfferIconAndTint(tv, iv, ColorResIds.ColorSurvey,          logo, R.drawable.ic_survey_icon); break;
            case 6:
                // The fallback icon for category 6 depends on AppConfig2.useBlueOffersIcon; the
                // colour is ColorOffers in both cases.
                int offerIcon = AppConfig2.useBlueOffersIcon() ? R.drawable.ic_offers_blue : R.drawable.ic_offer_icon;
                setOfferIconAndTint(tv, iv, ColorResIds.ColorOffers, logo, offerIcon);
                break;
            case 53: setIconTinted(iv, tv, ColorResIds.ColorDefaultOffer, R.drawable.ic_playtime_offer); break;
            default: setIconTinted(iv, tv, ColorResIds.ColorDefaultOffer, R.drawable.ic_offer_icon);    break;
        }
    }

    /**
     * Returns a colour resource id for a category; ids other than 1, 2, 3, 4 and 6 get
     * ColorDefaultOffer.
     */
    public static int getColorForType(int type) {
        switch (type) {
            case 6:  return ColorResIds.ColorOffers;
            case 1:  return ColorResIds.ColorBasic;
            case 4:  return ColorResIds.ColorSurvey;
            case 3:  return ColorResIds.ColorVideo;
            case 2:  return ColorResIds.ColorDownloadAndPlay;
            default: return ColorResIds.ColorDefaultOffer;
        }
    }

    /** Returns {@code true} if the resource resolves to a vector drawable. */
    public static boolean isVectorDrawable(int resId) {
        // The drawable is inflated through AppCompatResources with the application context, then
        // matched against the compat vector class or the exact framework class name. Only those
        // two classes count, so a bitmap or any other type returns false. An id that does not
        // resolve makes getDrawable throw.
        Drawable d = AppCompatResources.getDrawable(
                MyApp.getInstance().getApplicationContext(), resId);
        return d instanceof VectorDrawableCompat
                || d.getClass().getName().equals("android.graphics.drawable.VectorDrawable");
    }

    // ── Image loading ─────────────────────────────────────────────────────────

    public static void loadUserAvatar(Context context, User user,
                                      AppCompatImageView iv, int width) {
        // The login platform saved in AppPrefs picks the branch, and a platform value other than
        // the two handled leaves the view unchanged. With a picture, the URL is loaded with width
        // as the rounding radius; without one, a generated avatar is shown. The second branch
        // appends a size query to the picture URL and treats the user as "male", because no gender
        // is read there. The platform key must not be null, as a switch on a null String throws.
        String loginPlatform = AppPrefs.getPreLoginViaKey();
        switch (loginPlatform) {
            case "Facebook":
                if (user.getPicture() != null && !user.getPicture().isEmpty()) {
                    loadImage(user.getPicture(), iv, width, R.drawable.profile_placeholder);
                } else {
                    loadAvatarByGender(context, user.getId(), user.getGender(), iv, width);
                }
                break;
            case "Google":
                if (user.getPicture() != null && !user.getPicture().isEmpty()) {
                    final String picture = user.getPicture() + "?sz=250";
                    loadImage(picture, iv, width, R.drawable.profile_placeholder);
                } else {
                    loadAvatarByGender(context, user.getId(), "male", iv, width);
                }
                break;
        }
    }

    /**
     * Referral avatars always use 250 as both the rounding radius and the avatar size. An empty or
     * null picture falls back to the gender avatar, so the referral's gender must not be null.
     */
    public static void loadReferralAvatar(Context context, FriendsReferral referral,
                                          AppCompatImageView iv) {
        if (referral.getPicture() != null && !referral.getPicture().isEmpty()) {
            loadImage(referral.getPicture(), iv, 250, R.drawable.profile_placeholder);
        } else {
            loadAvatarByGender(context, referral.getId(), referral.getGender(), iv, 250);
        }
    }

    @SuppressLint("RestrictedApi")
    public static void loadEarningIcon(Context context, Earnings earn,
                                       AppCompatImageView iv) {
        // Used as both the rounding radius and the avatar size for commission pictures.
        final int targetIconSize = 100;

        // Commission earnings that carry a user show that user's picture instead of an offer icon;
        // earn.getType() must not be null. The view is first blanked (resource 0, transparent
        // tint) so an older icon does not show while the picture loads.
        if (earn.getType().equalsIgnoreCase("commission")
                && earn.getCommission_user() != null) {
            setImageResourceWithTint(iv, android.R.color.transparent, 0);
            CommissionUser cu = earn.getCommission_user();
            String pic = cu.getPicture();

            if (pic != null && !pic.isEmpty()) {
                Logger2.log(TAG, "picture:" + pic);
                loadImage(pic, iv, targetIconSize, R.drawable.profile_placeholder);
            } else {
                // A null gender becomes "" so that the switch in loadAvatarByGender does not throw
                // and takes its default branch, which chooses the neutral icon and colour from
                // cu.getId().
                loadAvatarByGender(context, cu.getId(),
                        cu.getGender() != null ? cu.getGender() : "",
                        iv, targetIconSize);
            }
            return;
        }

        // loadAvatarByGender leaves a background tint list on the view. Clearing it here keeps an
        // avatar's coloured background from showing behind an offer icon drawn in the same view.
        iv.setSupportBackgroundTintList(null);

        // Without an earn option there is no category to switch on, so the generic icon is shown
        // in the default colour.
        if (earn.getEarnOption() == null) {
            setImageWithTint(iv, ColorResIds.ColorDefaultOffer, R.drawable.ic_offer_icon);
            return;
        }

        // Icons are chosen by the option's category and, for categories 1, 5 and 2, by the integer
        // earn option id. This table does not match setOfferIcon's one to one; for example, 3 here
        // shows the invite icon, and 42 is recognised only under category 2.
        switch (earn.getEarnOption().getCategory_id()) {
            case 1:
            case 5:
                switch (earn.getEarn_option_id()) {
                    case 28: setImageWithTint(iv, ColorResIds.ColorExtraTask, R.drawable.ic_facebook_share); break;
                    case 29: setImageWithTint(iv, ColorResIds.ColorExtraTask, R.drawable.ic_twitter_share);  break;
                    case 1:  setImageWithTint(iv, ColorResIds.ColorBasic,     R.drawable.ic_daily_icon);     break;
                    case 2:
                    case 3:  setImageWithTint(iv, ColorResIds.ColorBasic,     R.drawable.ic_invite_friends); break;
                    case 32: setImageWithTint(iv, ColorResIds.ColorBasic,     R.drawable.ic_facebook_invite);break;
                    case 4:  setImageWithTint(iv, ColorResIds.ColorExtraTask, R.drawable.ic_twitter_icon);   break;
                    case 5:  setImageWithTint(iv, ColorResIds.ColorExtraTask, R.drawable.ic_like_fb_icon);   break;
                    case 6:  setImageWithTint(iv, ColorResIds.ColorExtraTask, R.drawable.ic_rate_app);        break;
                    case 31: setImageWithTint(iv, ColorResIds.ColorBasic,     R.drawable.ic_invite_friends);  break;
                    case 30: setImageWithTint(iv, ColorResIds.ColorExtraTask, R.drawable.ic_offer_icon);      break;
                    case 41: setImageWithTint(iv, ColorResIds.ColorBasic,     R.drawable.ic_complete_tutorial); break;
                    default: setImageWithTint(iv, ColorResIds.ColorDefaultOffer, R.drawable.ic_offer_icon);  break;
                }
                break;
            case 2:
                switch (earn.getEarn_option_id()) {
                    case 42: setImageWithTint(iv, ColorResIds.ColorBasic, R.drawable.ic_verify_phone); break;
                    default: setImageWithTint(iv, ColorResIds.ColorDefaultOffer, R.drawable.ic_offer_icon); break;
                }
                break;
            case 3: setImageWithTint(iv, ColorResIds.ColorVideo,   R.drawable.ic_video_icon);  break;
            case 4: setImageWithTint(iv, ColorResIds.ColorSurvey,  R.drawable.ic_survey_icon); break;
            case 6: setImageWithTint(iv, ColorResIds.ColorOffers,  R.drawable.ic_offer_icon);  break;
            default: setImageWithTint(iv, ColorResIds.ColorDefaultOffer, R.drawable.ic_offer_icon); break;
        }
    }

    /**
     * The view loses its background tint and image before the loader fetches the denomination's
     * icon URL with default options; getPayout_denomination() must not be null.
     */
    @SuppressLint("RestrictedApi")
    public static void loadPayoutIcon(Payout payout, AppCompatImageView view) {
        view.setSupportBackgroundTintList(null);
        setImageResourceWithTint(view, android.R.color.transparent, 0);
        ImageLoader.getInstance().displayImage(payout.getPayout_denomination().getIcon(), view);
    }

    /**
     * Loads {@code url} and shows the bitmap in {@code iv}.
     * Falls back to {@code fallbackResId} on error or cancel.
     */
    public static void loadImageWithFallback(String url, ImageView iv,
                                              int fallbackResId, int colorResId) {
        // Unlike loadImage, this calls ImageLoader.loadImage, which does not bind the result to a
        // view, so the listener puts the bitmap into iv itself. The tint is cleared before a
        // loaded bitmap is shown so a remote logo keeps its own colours. A null bitmap, a cancel
        // or a failure shows fallbackResId tinted with colorResId.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (loadedImage != null) {
                    BrandingUtils.clearIconTint(iv);
                    iv.setImageBitmap(loadedImage);
                } else {
                    setImageWithTint(iv, colorResId, fallbackResId);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                setImageWithTint(iv, colorResId, fallbackResId);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                setImageWithTint(iv, colorResId, fallbackResId);
            }
        });
    }

    /**
     * Loads {@code url} into {@code iv} with the given display options.
     * Falls back to {@code placeholderResId} on failure or cancel.
     */
    public static void loadImage(String url, final AppCompatImageView iv,
                                 int cornerRadius, final int placeholderResId) {
        // Shows placeholderResId while loading, caches the result in memory and on disk, and
        // honours EXIF orientation. cornerRadius goes to RoundedBitmapDisplayer, so callers that
        // pass a size are passing a corner radius. On success the loader has already put the
        // bitmap into iv, so that callback only logs.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .showImageOnLoading(placeholderResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        ImageLoader.getInstance().displayImage(url, iv, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                Logger2.log(TAG, "onLoadingComplete");
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                // setImageOrLoad is used here so that a vector placeholder still shows, because
                // vectors go through setImageResource rather than the loader.
                AppUtils2.setImageOrLoad(iv, placeholderResId);
                Logger2.log(TAG, "onLoadingCancelled");
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                AppUtils2.setImageOrLoad(iv, placeholderResId);
                Logger2.log(TAG, "onLoadingFailed");
            }
        });
    }

    /**
     * Loads a gender-appropriate avatar drawable into {@code iv}.
     * For unknown gender, the neutral icon and bg colour are picked from the user id.
     */
    @SuppressLint("RestrictedApi")
    public static void loadAvatarByGender(Context context, int userId, String gender,
                                          AppCompatImageView iv, int displaySize) {
        // A null context is replaced by the shared one from AppContextHolder, because
        // ContextCompat.getColor below needs a real Context.
        if (context == null) context = AppContextHolder.getContext();

        ColorStateList colorStateList;
        int defaultIcon;

        // gender must not be null, because a switch on a null String throws NullPointerException.
        // Only the exact lowercase values "male" and "female" get fixed icons; anything else,
        // including "" and "Male", takes the default branch.
        switch (gender) {
            case "male":
                defaultIcon = R.drawable.ic_avatar_male;
                colorStateList = new ColorStateList(
                        new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}},
                        new int[]{
                                ContextCompat.getColor(context, ColorResIds.profile_bg_pink),
                                ContextCompat.getColor(context, ColorResIds.profile_bg_pink)
                        });
                break;
            case "female":
                defaultIcon = R.drawable.ic_avatar_female;
                colorStateList = new ColorStateList(
                        new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}},
                        new int[]{
                                ContextCompat.getColor(context, ColorResIds.profile_bg_green),
                                ContextCompat.getColor(context, ColorResIds.profile_bg_green)
                        });
                break;
            default:
                defaultIcon = getNeutralIconId(context, userId);
                // As in the other branches, the pressed and enabled states get one colour. Both
                // values come from getRandomColor(userId), which is deterministic, so the same
                // user id always gets the same background.
                colorStateList = new ColorStateList(
                        new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}},
                        new int[]{
                                ContextCompat.getColor(context, getRandomColor(userId)),
                                ContextCompat.getColor(context, getRandomColor(userId))
                        });
                break;
        }

        // displaySize only sets the rounding radius of the displayed drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(displaySize))
                .build();

        ImageLoader.getInstance().displayImage("drawable://" + defaultIcon, iv, options);
        iv.setSupportBackgroundTintList(colorStateList);
    }

    /**
     * new Random(userId) returns the same sequence for the same seed, so the first nextInt(7) + 1
     * gives a stable number from 1 to 7. That number becomes a name such as "ic_neutral3";
     * getIdentifier returns 0 if no drawable has that name.
     */
    public static int getNeutralIconId(Context context, int userId) {
        int iconIndex = new Random(userId).nextInt(7) + 1;
        String iconName = "ic_neutral" + iconIndex;
        return context.getResources()
                .getIdentifier(iconName, "drawable", context.getPackageName());
    }

    /**
     * Uses the same seeded Random as getNeutralIconId, so the colour index is stable for each user
     * id and always inside the array. An empty ApiUrls.profileBgColors makes nextInt throw
     * IllegalArgumentException. loadAvatarByGender passes the returned entry to
     * ContextCompat.getColor as a colour resource.
     */
    public static int getRandomColor(int userId) {
        int[] bgColors = ApiUrls.profileBgColors;
        return bgColors[new Random(userId).nextInt(bgColors.length)];
    }

    // ── Dialogs ───────────────────────────────────────────────────────────────

    public static boolean canCompleteOffer(OfferOption offer) {
        // Missing availability info counts as not completable; otherwise both flags must be true.
        AvailabilityInfo info = offer.getAvailabilityInfo();
        return info != null && info.isAvailable() && info.isCanComplete();
    }

    /**
     * The offer's availability info must not be null. The default message is the countdown to
     * getAvailableAt. The checks then run in order, and each later match overrides the earlier
     * text: first an upcoming end with a non-empty countdown, then an expired offer that should
     * still be listed (empty message), then a start still ahead with a non-empty countdown, which
     * wins over both. A countdown that is already "" leaves the previous title and message in
     * place.
     */
    public static void showTaskDialog(Activity activity, OfferOption offer) {
        AvailabilityInfo info = offer.getAvailabilityInfo();
        String title   = PrefKeyResolver.getString(StringResourceIds.task_complete_title);
        String message = String.format(PrefKeyResolver.getString(StringResourceIds.task_complete_message),
                AppUtils2.formatCountdown(info.getAvailableAt()));

        if (!info.isExpired() && offer.showExpireTime()) {
            String ended = AppUtils2.formatCountdown(info.getExpiresAt());
            if (!ended.isEmpty()) {
                title   = PrefKeyResolver.getString(StringResourceIds.task_ends_in_title);
                message = String.format(PrefKeyResolver.getString(StringResourceIds.task_ends_in_message), ended);
            }
        }
        if (info.isExpired() && offer.includeIfExpired()) {
            title   = PrefKeyResolver.getString(StringResourceIds.task_expired_title);
            message = "";
        }
        if (!info.isStarted() && offer.showStartTime()) {
            String starting = AppUtils2.formatCountdown(info.getStartsAt());
            if (!starting.isEmpty()) {
                title   = PrefKeyResolver.getString(StringResourceIds.task_starts_in_title);
                message = String.format(PrefKeyResolver.getString(StringResourceIds.task_starts_in_message), starting);
            }
        }
        ToastHelper.showDialog(activity, title, message);
    }

    // ── Time / date ────────────────────────────────────────────────────────────

    public static long currentTimeMillis() {
        // formatCountdown reads the clock through this method.
        return System.currentTimeMillis();
    }

    /**
     * The hour is read in the device's default time zone, and both bounds are exclusive. Hours 11
     * to 21 return true, so 10:59 is false and 21:59 is true.
     */
    public static boolean isDaytimeHour(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour > 10 && hour < 22;
    }

    /**
     * Keeps the calendar day of timeMs in the device's default time zone and moves the time to
     * 19:00:00, so an input later than 19:00 gives an earlier instant on the same day.
     */
    public static long getEveningTime(long timeMs) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeMs);
        target.set(Calendar.HOUR_OF_DAY, 19);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        return target.getTimeInMillis();
    }

    /**
     * unixTime is in seconds and is converted to milliseconds here. With a day as the minimum
     * resolution and a week as the transition, DateUtils shows times from the last week as
     * relative days and older ones as a date, each with a time of day.
     */
    public static String getRelativeDateString(long unixTime) {
        return (String) DateUtils.getRelativeDateTimeString(
                AppContextHolder.getContext(),
                unixTime * 1000,
                DateUtils.DAY_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS, 0);
    }

    /**
     * Same as getRelativeDateString but with second resolution for both arguments, so recent times
     * are reported in finer units than days.
     */
    public static String getRelativeDateShortString(long unixTime) {
        return (String) DateUtils.getRelativeDateTimeString(
                AppContextHolder.getContext(),
                unixTime * 1000,
                DateUtils.SECOND_IN_MILLIS,
                DateUtils.SECOND_IN_MILLIS, 0);
    }

    /**
     * A timestamp of 0 is treated as unset and clears the text, instead of showing a relative time
     * for the epoch.
     */
    public static void setRelativeTimeText(TextView tv, long unix) {
        if (unix != 0) {
            tv.setText(AppUtils2.getRelativeDateString(unix));
        } else {
            tv.setText("");
        }
    }

    /**
     * Follows the same 0-means-unset rule as setRelativeTimeText, using the short form.
     */
    public static void setRelativeTimeShortText(TextView tv, long unix) {
        if (unix != 0) {
            tv.setText(AppUtils2.getRelativeDateShortString(unix));
        } else {
            tv.setText("");
        }
    }

    /**
     * unix is in seconds. Formatting in UTC gives every device the same calendar day for one
     * timestamp. The pattern produces an abbreviated month name in the default locale, an unpadded
     * day and a four-digit year.
     */
    public static String formatDate(long unix) {
        Date date = new Date(unix * 1000L);
        SimpleDateFormat fmt = new SimpleDateFormat("MMM d, yyyy");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(date);
    }

    /**
     * The formatter uses the device's default time zone, not the Calendar's own zone; only the
     * instant from getTime() is read.
     */
    public static String formatCalendar(Calendar calendar) {
        return new SimpleDateFormat("d MMM yyyy, HH:mm:ss").format(calendar.getTime());
    }

    /**
     * Formats the time left until {@code epochSeconds} as a human-readable string.
     * Returns {@code ""} if the target time is in the past.
     */
    public static String formatCountdown(long epochSeconds) {
        // The stored server time difference is added to the local clock before comparing. Zero
        // units are dropped only from the front: 90061s left gives "1d 1h 1m 1s ", 3600s gives "1h
        // 0m 0s ", and the result always ends with a space. Less than one whole second left also
        // gives "", because all parts are then 0.
        long elapsed = (epochSeconds * 1000) - currentTimeMillis()
                + AppPrefs.getServerTimeDifference();
        if (elapsed <= 0) return "";

        int[] parts = splitDuration(elapsed / 1000);
        String result = "";
        if (parts[0] > 0) result += parts[0] + "d ";
        if (parts[0] > 0 || parts[1] > 0) result += parts[1] + "h ";
        if (parts[0] > 0 || parts[1] > 0 || parts[2] > 0) result += parts[2] + "m ";
        if (parts[0] > 0 || parts[1] > 0 || parts[2] > 0 || parts[3] > 0) result += parts[3] + "s ";
        return result;
    }

    /**
     * Days are folded into the hour count and no unit is dropped, so 90061000ms gives "25h 1m 1s"
     * and 61000ms gives "0h 1m 1s". Zero or negative input gives "".
     */
    public static String formatRemainingHms(long millis) {
        if (millis <= 0) return "";
        int[] parts = splitDuration(millis / 1000);
        return (parts[0] * 24 + parts[1]) + "h " + parts[2] + "m " + parts[3] + "s";
    }

    /** Breaks a duration in seconds into [days, hours, minutes, seconds]. */
    public static int[] splitDuration(long durationSeconds) {
        // Each unit is the total in that unit minus the total of the next larger unit, converted
        // down. For 90061s this gives 1 day, 25 - 24 = 1 hour, 1501 - 25*60 = 1 minute and 90061 -
        // 1501*60 = 1 second. Callers pass non-negative values; TimeUnit truncates toward zero, so
        // a negative input would give negative parts.
        int days    = (int) TimeUnit.SECONDS.toDays(durationSeconds);
        int hours   = (int) (TimeUnit.SECONDS.toHours(durationSeconds)
                - (days * 24));
        int minutes = (int) (TimeUnit.SECONDS.toMinutes(durationSeconds)
                - TimeUnit.SECONDS.toHours(durationSeconds) * 60);
        int seconds = (int) (TimeUnit.SECONDS.toSeconds(durationSeconds)
                - TimeUnit.SECONDS.toMinutes(durationSeconds) * 60);
        return new int[]{days, hours, minutes, seconds};
    }

    // ── Network ────────────────────────────────────────────────────────────────

    public static boolean isNetworkAvailable() {
        // Uses the shared context. A missing ConnectivityManager or no active network counts as
        // offline, and so does a network that exists but is not connected.
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs the same check as isNetworkAvailable, also through AppContextHolder's context.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ── Activity / navigation helpers ─────────────────────────────────────────

    public static boolean isActivityAlive(Context context) {
        // Only an Activity can count as alive here, so an application or service context returns
        // false. isDestroyed exists from API 17, so older devices check only isFinishing.
        if (!(context instanceof Activity)) return false;
        if (Build.VERSION.SDK_INT >= 17) {
            return !((Activity) context).isFinishing()
                    && !((Activity) context).isDestroyed();
        }
        return !((Activity) context).isFinishing();
    }

    /**
     * Only the eight listed activity classes are recognised. Any other activity, or null, returns
     * null, and callers must handle that.
     */
    public static FragmentManager getFragmentManager(Activity activity) {
        if (activity instanceof LoginActivity)      return ((LoginActivity) activity).getSupportFragmentManager();
        if (activity instanceof MainActivity)       return ((MainActivity) activity).getSupportFragmentManager();
        if (activity instanceof ProfileDetailsActivity) return ((ProfileDetailsActivity) activity).getSupportFragmentManager();
        if (activity instanceof MyEarningActivity)  return ((MyEarningActivity) activity).getSupportFragmentManager();
        if (activity instanceof SettingsActivity)   return ((SettingsActivity) activity).getSupportFragmentManager();
        if (activity instanceof FAQActivity)        return ((FAQActivity) activity).getSupportFragmentManager();
        if (activity instanceof TermsOfServiceActivity) return ((TermsOfServiceActivity) activity).getSupportFragmentManager();
        if (activity instanceof PrivacyPolicyActivity)  return ((PrivacyPolicyActivity) activity).getSupportFragmentManager();
        return null;
    }

    /**
     * Opens the internal legal/info screens without reopening the current one;
     * links to other hosts are opened with a VIEW intent.
     * Returns {@code false} if an internal link was not handled.
     */
    public static boolean handleInternalUri(Activity activity, Uri url) {
        // The URL must have a host and a path of at least "/". The leading slash is dropped, so
        // "/terms" becomes "terms", and an empty path makes substring throw. On the app's own
        // host, an unknown path or the screen already showing returns false. Any other host goes
        // to a VIEW intent, which throws ActivityNotFoundException when no app can open it.
        String host = url.getHost();
        String path = url.getPath().substring(1);

        if (host.equals(AppConfig2.appHost)) {
            if (path.equals("terms") && !(activity instanceof TermsOfServiceActivity)) {
                activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
            } else if (path.equals("privacy") && !(activity instanceof PrivacyPolicyActivity)) {
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            } else if (path.equals("faq") && !(activity instanceof FAQActivity)) {
                activity.startActivity(new Intent(activity, FAQActivity.class));
            } else {
                return false;
            }
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
        }
        return true;
    }

    // ── Keyboard / soft input ─────────────────────────────────────────────────

    /** Keeps the soft keyboard hidden when the window gets focus. */
    public static void setAdjustResizeMode(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The window token of anchorView identifies which window's keyboard to hide; a null anchor
     * does nothing.
     */
    public static void hideKeyboard(Activity activity, View anchorView) {
        if (anchorView != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }
    }

    // ── Email ─────────────────────────────────────────────────────────────────

    public static void sendFeedbackEmail(Activity activity) {
        // The subject is left empty. The body carries the user id ("N/A" with no user) and the
        // versionName, which stays "" if the package lookup fails.
        String to      = AppConfig2.supportEmail;
        String subject = "";
        String version = "";

        User user = User.getInstance();
        try {
            version = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String body = "User ID: "
                + (user == null ? "N/A" : user.getId()) + "\n"
                + "App Version: " + version + "\n";

        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the
        // recipient is passed in the EXTRA_EMAIL array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT,    body);
        intent.putExtra(Intent.EXTRA_EMAIL,   new String[]{to});
        startEmailIntent(activity, intent);
    }

    public static void startEmailIntent(Activity activity, Intent intent) {
        // resolveActivity returns null when no app handles the intent, and that case also shows
        // the toast. When a real mail app is found, the chooser is shown even if only one app
        // matches.
        try {
            // The system fallback activity is no real mail client.
            ComponentName resolved = intent.resolveActivity(activity.getPackageManager());
            ComponentName fallback = ComponentName.unflattenFromString("com.android.fallback/.Fallback");

            boolean pickedRealMailApp = resolved != null && !resolved.equals(fallback);
            if (pickedRealMailApp) {
                activity.startActivity(Intent.createChooser(intent, "Send email..."));
            } else {
                ToastHelper.showToast(activity, "Email client not found on your device!");
            }
        } catch (ActivityNotFoundException ex) {
            // A launch failure is logged and reported through ErrorLogger, and the user sees no
            // message.
            Logger2.log(TAG, ex.toString());
            ErrorLogger.logException(ex);
        }
    }

    // ── Assets ────────────────────────────────────────────────────────────────

    public static ArrayList<String> listAssets(String assetPath) {
        // Returns the entry names directly under assetPath, not full paths. An IOException or a
        // null array from list() gives an empty list instead of failing.
        AssetManager assetManager = AppContextHolder.getContext().getResources().getAssets();
        String[] files = new String[0];
        try {
            files = assetManager.list(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files != null ? new ArrayList<>(Arrays.asList(files)) : new ArrayList<>();
    }

    /**
     * Reads the whole asset into memory, decodes it as UTF-8 and parses it as a JSON array; each
     * element is turned back into JSON text and mapped to Geo by Gson. Only IOException and
     * JSONException are caught, which gives an empty list when the file is missing or is not a
     * valid array. An exception thrown by Gson is not caught and propagates.
     */
    public static ArrayList<Geo> loadCountryCodes(Context context) {
        ArrayList<Geo> list = new ArrayList<>();
        try {
            InputStream stream = context.getAssets().open("country_codes.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            String json = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(gson.fromJson(array.get(i).toString(), Geo.class));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // ── Buttons ───────────────────────────────────────────────────────────────

    public static void setButtonIcon(Context context, int drawableResId, Button button) {
        // An empty position matches no case in the four-argument overload, so the icon goes on the
        // left.
        setButtonIcon(context, drawableResId, "", button);
    }

    /** Puts a square icon on the "right", "top" or "bottom" of the button; any other position puts it on the left. */
    public static void setButtonIcon(Context context, int drawableResId, String position, Button button) {
        // A null context returns without touching the button.
        if (context == null) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        // 38dp on screens wider than 600dp, else 25dp
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                context.getResources().getConfiguration().smallestScreenWidthDp > 600 ? 38 : 25,
                context.getResources().getDisplayMetrics());
        // setCompoundDrawables uses the bounds set here rather than the drawable's intrinsic size,
        // so the icon is drawn at size by size pixels; for example, 25dp at 480 dpi is 75px.
        DrawableWrapper icon = new DrawableWrapper(drawable);
        icon.setBounds(0, 0, size, size);
        // All four slots are set in one call, so an icon set earlier on another side is removed. A
        // null position throws, as a switch on a null String does.
        switch (position) {
            case "right":
                button.setCompoundDrawables(null, null, icon, null);
                break;
            case "top":
                button.setCompoundDrawables(null, icon, null, null);
                break;
            case "bottom":
                button.setCompoundDrawables(null, null, null, icon);
                break;
            default:
                button.setCompoundDrawables(icon, null, null, null);
                break;
        }
    }

    // ── Misc ───────────────────────────────────────────────────────────────────

    public static Spanned fromHtml(String html) {
        // The flags argument exists from API 24, and FROM_HTML_MODE_LEGACY keeps the older
        // parsing, so both branches give the same kind of result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * Replaces every URLSpan inside {@code tv} with a {@link URLSpanNoUnderline}
     * for the same URL.
     */
    public static void makeLinksNoUnderline(TextView tv) {
        // Copying the text into a SpannableString keeps its spans, so the URLSpans can be found
        // and swapped. Each replacement covers the same start and end with flags 0. The text is
        // set back at the end because the copy is separate from the view's own text. Whether links
        // respond to taps still depends on the view's movement method, which is left as it is.
        Spannable stringBuilder = new SpannableString(tv.getText());

        for (URLSpan current : stringBuilder.getSpans(
                0, stringBuilder.length(), URLSpan.class)) {
            int start = stringBuilder.getSpanStart(current);
            int end   = stringBuilder.getSpanEnd(current);
            stringBuilder.removeSpan(current);
            stringBuilder.setSpan(
                    new URLSpanNoUnderline(current.getURL()),
                    start, end, 0);
        }

        tv.setText(stringBuilder);
    }

    /**
     * A linear scan that stops at the first match; an empty array gives false, and a null array
     * throws NullPointerException.
     */
    public static boolean containsInt(int[] arr, int value) {
        boolean found = false;
        for (int v : arr) {
            if (v == value) { found = true; break; }
        }
        return found;
    }

    /**
     * null and "" are rejected first; then the whole string must match the platform's email
     * pattern, not just contain an address.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sets a coloured stroke of {@code dp} width on a {@link GradientDrawable};
     * other drawables are left unchanged.
     */
    public static void setDrawableStroke(Drawable drawable, float dp, int strokeColor) {
        // The width is converted from dp with the shared context's density and then truncated,
        // e.g. 1.5dp at 420 dpi is 3.9375, drawn as 3px. strokeColor is resolved through
        // PrefKeyResolver.getColor before use.
        if (drawable instanceof GradientDrawable) {
            int px = (int) dpToPx(dp, AppContextHolder.getContext());
            ((GradientDrawable) drawable).setStroke(
                    px, PrefKeyResolver.getColor(strokeColor));
        }
    }

    /**
     * Sets the fill colour for the three drawable types that have one, resolving colorResId
     * through PrefKeyResolver.getColor. Other types, such as bitmaps or vectors, are left
     * unchanged. The drawable object passed in is itself changed.
     */
    public static void tintDrawable(Drawable drawable, int colorResId) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint()
                    .setColor(PrefKeyResolver.getColor(colorResId));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(
                    PrefKeyResolver.getColor(colorResId));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(
                    PrefKeyResolver.getColor(colorResId));
        }
    }

    /**
     * Returns "" rather than null when the notification, its earn data or its commission user is
     * missing.
     */
    public static String getCommissionUserName(CustomNotification notification) {
        return (notification != null
                && notification.getEarnData() != null
                && notification.getEarnData().getCommission_user() != null)
                ? notification.getEarnData().getCommission_user().getFirst_name()
                : "";
    }

    /**
     * Coins are formatted by formatNumber, so whole amounts show without decimals; a missing
     * notification or missing earn data gives "".
     */
    public static String getCoinsText(CustomNotification notification) {
        return (notification != null && notification.getEarnData() != null)
                ? AppUtils2.formatNumber(notification.getEarnData().getCoins_amount())
                : "";
    }

    /**
     * True only when every bit of flag is also set in flags: flags 0b0110 with flag 0b0010 is
     * true, but with flag 0b0011 it is false. A flag of 0 is always true.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    /**
     * The fallback string is returned when anything needed is missing; even a commission entry
     * needs a non-null earn option name to get past this check. getType() must not be null, and
     * the match is case-insensitive through toLowerCase.
     */
    public static String getOfferName(CustomNotification notification) {
        if (notification == null) return "Offer Name Unavailable";

        Earnings earnings = notification.getEarnData();
        if (earnings == null || earnings.getEarnOption() == null
                || earnings.getEarnOption().getName() == null) {
            return "Offer Name Unavailable";
        }

        switch (earnings.getType().toLowerCase()) {
            case "commission":
                if (earnings.getCommission_user() != null) {
                    // A reversal puts the label_reversal string directly in front of the first
                    // name with no separator added here; completion names below follow the same
                    // prefix rule.
                    if (earnings.isReversal()) {
                        return PrefKeyResolver.getContext().getString(StringResourceIds.label_reversal)
                                + earnings.getCommission_user().getFirst_name();
                    }
                    return earnings.getCommission_user() != null
                            ? earnings.getCommission_user().getFirst_name()
                            : "";
                }
                // without a commission user, fall through to the earn option name
            case "completion":
                if (earnings.isReversal()) {
                    return PrefKeyResolver.getContext().getString(StringResourceIds.label_reversal)
                            + earnings.getEarnOption().getName();
                }
                return earnings.getEarnOption().getName();
            // Any type other than commission and completion gets the fallback string.
            default:
                return "Offer Name Unavailable";
        }
    }

    /**
     * Depends on getOfferName's fallback string: any other result means the notification, its earn
     * data and its type are all non-null, so the switch below cannot hit a null. A real offer name
     * that equals the fallback text is also treated as unavailable.
     */
    public static String getNotificationTitle(CustomNotification notification) {
        String offerName = getOfferName(notification);

        if (offerName.equals("Offer Name Unavailable")) {
            return "Offer Name Unavailable";
        }

        switch (notification.getEarnData().getType().toLowerCase()) {
            case "commission":
                // Commission titles get label_commission appended to the name, which is the user's
                // first name, or the option name when there is no commission user.
                return offerName
                        + AppContextHolder.getContext().getResources().getString(StringResourceIds.label_commission);
            default:
                return offerName;
        }
    }
}
