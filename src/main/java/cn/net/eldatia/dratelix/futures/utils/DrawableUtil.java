/*
 * Builds drawables in code: it wraps bitmaps with the app's resources, tints through
 * DrawableCompat, makes solid rounded GradientDrawables, and builds a two-state selected/normal
 * ColorStateList. tintedCopy feeds a fresh instance made from the drawable's constant state into
 * tintDrawable, so the tint lands on the new instance rather than on the drawable passed in.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import cn.net.eldatia.dratelix.futures.SkbApp;

/**
 * Drawables made or tinted in code.
 */
public class DrawableUtil {
    public static Drawable bitmap2drawable(Bitmap bitmap) {
        // The application context from SkbApp gives the display's resources, so the bitmap is
        // scaled for the screen density.
        return new BitmapDrawable(SkbApp.getmContext().getResources(), bitmap);
    }

    /** Tints the drawable itself. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives the wrapped drawable its own state, so the tint does not spread to other
        // drawables built from the same constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** A tinted copy, leaving the drawable as it is. */
    public static Drawable tintedCopy(Drawable drawable, int color) {
        return tintDrawable(drawable.getConstantState().newDrawable(), color);
    }

    public static Drawable genRoundDrawable(int color, int radiusPx) {
        return generateDrawable(color, radiusPx);
    }

    public static Drawable generateDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static ColorStateList createColorStateListSelected(int normal, int selected) {
        // A ColorStateList takes the first entry that matches, and the empty set matches every
        // state, so the selected entry must come first; swapped, normal would always win.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }
}
