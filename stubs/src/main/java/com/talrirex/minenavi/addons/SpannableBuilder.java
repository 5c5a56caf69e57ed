// Stand-in for the closed map SDK's SpannableBuilder: joins text pieces, each with a text size (dimen
// resource) and a colour (colour resource), into one Spannable.
package com.talrirex.minenavi.addons;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableBuilder {
    private final Context mContext;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    private SpannableBuilder(Context context) {
        mContext = context;
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    public SpannableBuilder append(String text, int dimenResId, int colorResId) {
        if (text == null || text.isEmpty()) {
            return this;
        }
        int start = mBuilder.length();
        mBuilder.append(text);
        int end = mBuilder.length();
        mBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(dimenResId)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBuilder.setSpan(new ForegroundColorSpan(mContext.getColor(colorResId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spannable build() {
        return mBuilder;
    }
}
