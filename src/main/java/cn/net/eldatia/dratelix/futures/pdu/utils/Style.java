/*
 * Static colour ints are read by views directly, while the size and icon helpers are instance
 * methods reached through SkbApp.style. icon and iconStr share one lookup that turns a config name
 * into a URL from Dp, and fontsize turns design px into sp.
 */
package cn.net.eldatia.dratelix.futures.pdu.utils;

import android.text.TextUtils;

import cn.net.dratelix.pdu.Pdu;

/**
 * The app's colours, text sizes and icons. Sizes are given in px of the 750px-wide design;
 * icons are named in the config ("{icon.name}" or "name") and resolved through Dp c.icon.
 */
public class Style {
    /**
     * ARGB ints with full alpha, passed straight to setTextColor. They are static and not final,
     * so a reassignment is seen by every later reader.
     */
    public static int themeA1 = 0xFFDB5356;
    public static int themeA2 = 0xFFE57375;
    public static int themeA3 = 0xFFF0A3A4;
    public static int themeA6 = 0xFFFBE3E3;
    public static int themeA7 = 0xFFFF8A3D;
    public static int black1 = 0xFF222222;
    public static int black2 = 0xFF333333;
    public static int black3 = 0xFF444444;
    public static int gray1 = 0xFF555555;
    public static int gray2 = 0xFF666666;
    public static int gray3 = 0xFF888888;
    public static int gray4 = 0xFFDDDDDD;
    public static int gray5 = 0xFFF5F5F5;
    public static int gray6 = 0xFFF0F0F0;
    public static int gray9 = 0xFFAAAAAA;
    public static int gray10 = 0xFFBBBBBB;
    public static int gray13 = 0xFF999999;
    public static int gray14 = 0xFFE5E5E5;
    public static int white1 = 0xFFFFFFFF;
    public static int red1 = 0xFFF04848;
    public static int yellow2 = 0xFFFFB400;

    /**
     * A design size (px of the 750px design) as sp: the design is twice a 375dp screen. The
     * flag (false at every call) changes nothing.
     */
    public int fontsize(int designPx, boolean flag) {
        // Examples: 30 gives 15, 24 gives 12, and 25 gives 12.5, which Math.round turns into 13.
        return Math.round(designPx / 2f);
    }

    /** The URL of an icon named in the config as "{icon.name}" or "name"; other text as is. */
    public String iconStr(String iconRef) {
        if (TextUtils.isEmpty(iconRef)) {
            return "";
        }
        // "{icon." is six characters, so "{icon.back}" yields "back"; a plain "back" passes
        // through unchanged.
        String name = iconRef.startsWith("{icon.") && iconRef.endsWith("}")
                ? iconRef.substring(6, iconRef.length() - 1) : iconRef;
        String url = Pdu.dp.get("c.icon." + name);
        // The fallback is the text as given, not the stripped name: an unknown "{icon.x}" comes
        // back with its braces, and a URL with no matching c.icon key comes back as it was.
        return TextUtils.isEmpty(url) ? iconRef : url;
    }

    /** The URL of a named icon, e.g. "back". */
    public String icon(String name) {
        // The same lookup; a bare name works because iconStr accepts both forms.
        return iconStr(name);
    }
}
