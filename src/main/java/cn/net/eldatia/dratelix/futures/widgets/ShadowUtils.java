/*
 * Gives a view a ShadowDrawable background: a rounded rectangle in bgColor drawn with a Paint
 * shadow layer. The card is shrunk and shifted inside the bounds so the blurred, offset shadow has
 * room to show.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view a rounded card background that casts a soft shadow.
 */
public class ShadowUtils {

    /**
     * @param radius  corner radius of the card and blur radius of its shadow, in pixels
     * @param offsetX shadow offset to the right, in pixels
     * @param offsetY shadow offset downwards, in pixels
     */
    public static void setShadow(View view, int bgColor, int shadowColor, int radius, int offsetX, int offsetY) {
        // Shadow layers are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The new drawable replaces any background the view had, and a new one is made on each
        // call.
        view.setBackground(new ShadowDrawable(bgColor, shadowColor, radius, offsetX, offsetY));
    }

    /**
     * Draws a single rounded card with one paint whose shadow layer gives the shadow; it keeps the
     * geometry it needs to place the card inside its bounds.
     */
    private static class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF card = new RectF();
        private final int radius, offsetX, offsetY;

        ShadowDrawable(int bgColor, int shadowColor, int radius, int offsetX, int offsetY) {
            this.radius = radius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            paint.setColor(bgColor);
            // With the shadow layer set, every draw with this paint casts a shadow in shadowColor,
            // blurred by radius px and moved by offsetX and offsetY.
            paint.setShadowLayer(radius, offsetX, offsetY, shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            // The card is inset so that its shadow stays inside the view's bounds.
            card.set(getBounds());
            // For example, with bounds 0..200, radius 20 and offsets (0, 10), the inset gives
            // 10..190 on both axes, and the shift up by 5 gives top 5 and bottom 185, leaving 15
            // px below the card for the shadow.
            card.inset(radius / 2f, radius / 2f);
            card.offset(-offsetX / 2f, -offsetY / 2f);
            canvas.drawRoundRect(card, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter both go to the single paint used for the card and its
            // shadow layer.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT, because the rounded corners and the shadow leave see-through pixels
            // around the card.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
