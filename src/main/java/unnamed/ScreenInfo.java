/*
 * Holds a language string, color depth and screen and viewport sizes as a BaseMetrics record.
 * toString boxes all six fields into a map for the inherited stringify. mergeInto copies onto
 * another ScreenInfo only the values that are set, treating 0 and an empty language as unset.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class ScreenInfo extends BaseMetrics {
    public String language;
    public int screenColors;
    public int screenWidth;
    public int screenHeight;
    public int viewportWidth;
    public int viewportHeight;

    public final String getLanguage() {
        return this.language;
    }

    @Override
    public final String toString() {
        // A HashMap keeps no insertion order, so the key order is not tied to the order of these
        // puts.
        HashMap  screenInfoMap = new HashMap<Object, Object>();
        screenInfoMap.put("language", this.language);
        screenInfoMap.put("screenColors", Integer.valueOf(this.screenColors));
        screenInfoMap.put("screenWidth", Integer.valueOf(this.screenWidth));
        screenInfoMap.put("screenHeight", Integer.valueOf(this.screenHeight));
        screenInfoMap.put("viewportWidth", Integer.valueOf(this.viewportWidth));
        screenInfoMap.put("viewportHeight", Integer.valueOf(this.viewportHeight));
        return stringify((Object) screenInfoMap);
    }

    public final void setLanguage(String navigator) {
        this.language = navigator;
    }

    // Copies every value that is set here into the given instance.
    @Override
    public final void mergeInto(BaseMetrics other) {
        // Throws ClassCastException if other is not a ScreenInfo.
        ScreenInfo target = (ScreenInfo)other;
        // Zero means unset, so a real zero never overwrites the target; for example, screenWidth 0
        // against a target of 1080 leaves 1080.
        if(this.screenColors != 0) {
            target.screenColors = this.screenColors;
        }

        if(this.screenWidth != 0) {
            target.screenWidth = this.screenWidth;
        }

        if(this.screenHeight != 0) {
            target.screenHeight = this.screenHeight;
        }

        if(this.viewportWidth != 0) {
            target.viewportWidth = this.viewportWidth;
        }

        if(this.viewportHeight != 0) {
            target.viewportHeight = this.viewportHeight;
        }

        // A null or empty language is skipped, the same way zero is skipped for the numbers.
        boolean text = TextUtils.isEmpty((CharSequence)this.language);
        if(!text) {
            target.language = this.language;
        }

    }
}
