/*
 * Draws a progress ring as two stroked arcs sharing one Paint and one RectF. Their bounds are
 * worked out again on every draw, so the ring stays a centred square whatever the view's size.
 * Each setter stores its value and calls invalidate to redraw.
 */
package cn.net.eldatia.dratelix.futures.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.net.eldatia.dratelix.futures.utils.DensityUtil;

/**
 * A ring that shows a percentage: a full background ring with the progress arc drawn over it,
 * clockwise from the top.
 */
public class CirclePercentView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.BLUE;
    private float proWidth;
    /**
     * Stored unclamped; onDraw limits it to 0..100.
     */
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setProWidth(5);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * @param proWidth width of the ring in dp
     */
    public void setProWidth(int proWidth) {
        this.proWidth = DensityUtil.dp2px(getContext(), proWidth);
        invalidate();
    }

    /**
     * @param percentage 0 to 100; ObjectAnimator animates it by this name
     */
    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the path, so an inset of half its width keeps the ring inside
        // the square; a 100x60 view with a 10px stroke gets (5,5,55,55), and the offset moves that
        // to (25,5,75,55).
        float half = proWidth / 2;
        oval.set(half, half, size - half, size - half);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setStrokeWidth(proWidth);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // -90 starts the arc at twelve o'clock, and the sweep is 3.6 degrees per percent: 25 draws
        // 90 degrees and 150 is capped at 360.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(percentage, 100)) / 100, false, paint);
    }
}
