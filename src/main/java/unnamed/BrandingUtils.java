/*
 * Picks logo text, colors, tints, alphas and invite images for the app's flavor, asking AppConfig2
 * on every call. Cash and colored flavors get per-type or given colors, and the other flavors fall
 * back to white. The easy flavor gets its own accent tint, item background, disabled alpha and
 * invite icons. Colors are resolved from resource ids through PrefKeyResolver or ContextCompat and
 * applied straight to the views and drawables passed in.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.melrolor.rewardscore.models.OfferCategory;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BrandingUtils {

    /**
     * Joins two colored spans into one logo: cash gives CASH+OUT, easy gives EASY+REWARDS and any
     * other flavor gives MAKE+MONEY. The second part is bold in every flavor except cash.
     */
    public static CharSequence buildLogoText(){
        final SpannableString clickWith, upgrade;

        if(AppConfig2.isCashFlavor()){
            clickWith = SpannableString.valueOf("CASH");

        }else{
            clickWith = SpannableString.valueOf(AppConfig2.isEasyFlavor() ? "EASY" : "MAKE");
        }

        int colorClickWith = PrefKeyResolver.getColor(ColorResIds.color_logo_first_part);
        clickWith.setSpan(new ForegroundColorSpan(colorClickWith), 0, clickWith.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(AppConfig2.isCashFlavor()){
            upgrade = SpannableString.valueOf("OUT");
        }else{

            upgrade = SpannableString.valueOf(AppConfig2.isEasyFlavor() ? "REWARDS" : "MONEY");
        }
        int colorUpgrade = PrefKeyResolver
                .getColor(AppConfig2.isEasyFlavor() | AppConfig2.isCashFlavor() ? ColorResIds.color_logo_last_part : ColorResIds.colorWhite);
        upgrade.setSpan(new ForegroundColorSpan(colorUpgrade), 0, upgrade.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(!AppConfig2.isCashFlavor()){
            upgrade.setSpan(new StyleSpan(Typeface.BOLD), 0, upgrade.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return TextUtils.concat(clickWith, upgrade);
    }

    /**
     * Only the cash and colored flavors color by offer type, through AppUtils2.getColorForType;
     * every other flavor gets white.
     */
    public static int resolveTextColor(int offerType) {
        return AppConfig2.isCashFlavor() || AppConfig2.isColoredFlavor()
                ? PrefKeyResolver.getColor(AppUtils2.getColorForType(offerType))
                : PrefKeyResolver.getColor(ColorResIds.colorWhite);
    }

    public static int resolveColorOrWhite(int colorResId) {
        return AppConfig2.isCashFlavor() || AppConfig2.isColoredFlavor()
                ? PrefKeyResolver.getColor(colorResId)
                : PrefKeyResolver.getColor(ColorResIds.colorWhite);

    }

    /**
     * Only the easy flavor switches to the colored background, and only for "in-house" offers.
     * offerType is dereferenced only under that flavor, so a null type throws only there.
     */
    public static int resolveItemBackground(String offerType) {
        int res = R.drawable.selectable_item_background;
        if (AppConfig2.isEasyFlavor() && offerType.equals("in-house")) res = R.drawable.selectable_item_background_colored;
        return res;
    }

    public static int getPrimaryColor() {
        return AppConfig2.isEasyFlavor()
                ? PrefKeyResolver.getColor(ColorResIds.colorPrimaryDark)
                : PrefKeyResolver.getColor(ColorResIds.colorWhite);
    }

    /**
     * color is a resource id resolved through the application context. A null view, or any flavor
     * other than cash, leaves the text color untouched.
     */
    public static void setTextColorIfEnabled(TextView view, int color) {
        if (view == null || !AppConfig2.isCashFlavor()) {
            return;
        }

        view.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), color));
    }

    public static void tintAccent(Drawable drawable) {
        if (AppConfig2.isEasyFlavor()) {
            DrawableCompat.setTint(drawable, PrefKeyResolver.getColor((ColorResIds.colorAccent)));
        }
    }

    /**
     * Under the cash or colored flavor the drawable gets a 1.7 stroke in the given color; other
     * flavors leave it unchanged.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        if (AppConfig2.isCashFlavor() || AppConfig2.isColoredFlavor()) {
            AppUtils2.setDrawableStroke(drawable, 1.7f, color);
            return;
        }
    }

    /**
     * Passes an empty offer type, so under the easy flavor a disabled layout always drops to 0.4
     * alpha.
     */
    public static void setLayoutEnabled(RelativeLayout layout, boolean enabled) {
        setLayoutAlpha(layout, enabled, "");
    }

    /**
     * Enabled layouts are fully opaque. Disabled ones drop to 0.4 under easy, except "in-house"
     * offers, which stay opaque, and to 0.6 under other flavors. offerType is read only for a
     * disabled layout under easy.
     */
    public static void setLayoutAlpha(RelativeLayout layout, boolean enabled, String offerType) {
        if (enabled) {
            layout.setAlpha(1f);
        } else if (AppConfig2.isEasyFlavor()) {
            if (offerType.equals("in-house")) {
                layout.setAlpha(1f);
                return;
            }

            layout.setAlpha(0.4f);
        } else {
            layout.setAlpha(0.6f);
            return;
        }
    }

    /**
     * Under cash this sets a fully transparent color filter; other flavors keep whatever filter
     * the icon already has.
     */
    public static void clearIconTint(ImageView iconView) {
        if (AppConfig2.isCashFlavor()) {
            iconView.setColorFilter(ContextCompat.getColor(AppContextHolder.getContext(), android.R.color.transparent));
        }
    }

    public static void tintIcon(ImageView iconView, int color) {
        if (AppConfig2.isCashFlavor()) {
            iconView.setColorFilter(ContextCompat.getColor(AppContextHolder.getContext(), color));
        }
    }

    /**
     * Tints by the category id's color in every flavor, unlike tintIcon, which acts only under
     * cash.
     */
    public static void tintCategoryIcon(OfferCategory category, ImageView iconView) {
        final int catColor = AppUtils2.getColorForType(category.getId());
        iconView.setColorFilter(ContextCompat.getColor(AppContextHolder.getContext(), catColor));
    }

    public static void loadInviteGraphics(ImageView one, ImageView two, ImageView three) {
        String oneUrl, twoUrl, threeUrl;

        if (AppConfig2.isEasyFlavor()) {
            oneUrl = "drawable://" + R.drawable.ic_invite_friends;
            twoUrl = "drawable://" + R.drawable.ic_tap;
            threeUrl = "drawable://" + R.drawable.ic_rewards_filled;
        } else {
            oneUrl = "drawable://" + R.drawable.invite_graphic_1;
            twoUrl = "drawable://" + R.drawable.invite_graphic_2;
            threeUrl = "drawable://" + R.drawable.invite_graphic_3;
        }

        ImageLoader.getInstance().displayImage(oneUrl, one);
        ImageLoader.getInstance().displayImage(twoUrl, two);
        ImageLoader.getInstance().displayImage(threeUrl, three);
    }

}
