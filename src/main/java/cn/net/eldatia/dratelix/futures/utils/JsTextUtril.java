/*
 * Joins two strings around a separator into one SpannableStringBuilder and colours only the first
 * string, for text such as "24 / 80".
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text with a highlighted part.
 */
public class JsTextUtril {
    /** first, sep and second joined ("24 / 80"), first in color. */
    public static CharSequence getSpantext(String first, String second, String sep, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(first + sep + second);
        // The span runs from 0 to first.length(), so it covers exactly the first string's
        // characters and never the separator or the second string.
        builder.setSpan(new ForegroundColorSpan(color), 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
