/*
 * Sets a view's background to a new solid GradientDrawable with the given colour and corner radius
 * in pixels; each call replaces whatever background the view had.
 */
package cn.net.eldatia.dratelix.futures.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Plain shape backgrounds for views.
 */
public class EasyShapeUtils {

    /**
     * Gives the view a background of the colour with rounded corners of the radius (px).
     */
    public static void setShapeCorner_Color(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
