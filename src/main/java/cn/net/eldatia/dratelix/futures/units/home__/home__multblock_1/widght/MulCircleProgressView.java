/*
 * Draws the ring on the view's canvas. Each setter stores its value and calls invalidate, so the
 * next onDraw picks it up. Size and position come only from the view's current width and height at
 * draw time. Widths given in dp become pixels through the density read once in the constructor.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring of study progress: the full ring, the progress arc from the top, a dot at the arc's end
 * and the percentage in the middle (also its content description). Widths and the dot's diameter
 * are in dp; progress is 0-100.
 */
public class MulCircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int firstProgressColor = 0xFF2F80ED;
    private int maxProgressColor = 0xFFE6E8EB;
    private int dotColor = 0xFF2F80ED;
    private float firstProgressWidth;
    private float maxProgressWidth;
    private float dotDiameter;
    private int firstProgress;

    public MulCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        firstProgressWidth = maxProgressWidth = dotDiameter = 4 * density;
    }

    public void setFirstProgressColor(int color) {
        firstProgressColor = color;
        invalidate();
    }

    public void setFirstProgressWidth(int dp) {
        firstProgressWidth = dp * density;
        invalidate();
    }

    public void setMaxProgressColor(int color) {
        maxProgressColor = color;
        invalidate();
    }

    public void setMaxProgressWidth(int dp) {
        maxProgressWidth = dp * density;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setDotDiameter(int dp) {
        dotDiameter = dp * density;
        invalidate();
    }

    public void setFirstProgress(int progress) {
        // Clamped to 0..100: setFirstProgress(130) stores 100 and setFirstProgress(-5) stores 0,
        // so the sweep never passes a full turn.
        firstProgress = Math.max(0, Math.min(100, progress));
        setContentDescription(firstProgress + "%");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the largest of the dot and both stroke widths, so nothing is clipped. A 200x160
        // px view with 12 px sizes gives cx 100, cy 80 and radius 80 - 12 = 68.
        float radius = Math.min(cx, cy) - Math.max(dotDiameter, Math.max(firstProgressWidth, maxProgressWidth));
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(maxProgressColor);
        paint.setStrokeWidth(maxProgressWidth);
        canvas.drawCircle(cx, cy, radius, paint);
        // Progress 25 gives a 90-degree sweep. The start angle of -90 puts the arc's start at the
        // top, and the arc is drawn clockwise.
        float sweep = 360f * firstProgress / 100;
        paint.setColor(firstProgressColor);
        paint.setStrokeWidth(firstProgressWidth);
        canvas.drawArc(oval, -90, sweep, false, paint);
        // The dot sits at the arc's end angle, sweep - 90 degrees: at 25% that is 0 radians,
        // placing the dot at (cx + radius, cy).
        double angle = Math.toRadians(sweep - 90);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                dotDiameter / 2, paint);
        paint.setTextSize(radius / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(firstProgressColor);
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(firstProgress + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
