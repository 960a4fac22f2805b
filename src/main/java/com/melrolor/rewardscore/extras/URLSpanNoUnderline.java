/*
 * URL span drawn with the base link styling applied first, then with underlining turned off.
 */
package com.melrolor.rewardscore.extras;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan implements Parcelable {
    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    /**
     * Rebuilds the span through URLSpan's parcel constructor; CREATOR calls this when
     * unparcelling.
     */
    public URLSpanNoUnderline(Parcel p) {
        super(p);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<URLSpanNoUnderline> CREATOR
            = new Creator<URLSpanNoUnderline>() {
        public URLSpanNoUnderline createFromParcel(Parcel in) {
            return new URLSpanNoUnderline(in);
        }

        public URLSpanNoUnderline[] newArray(int size) {
            return new URLSpanNoUnderline[size];
        }

    };

}
