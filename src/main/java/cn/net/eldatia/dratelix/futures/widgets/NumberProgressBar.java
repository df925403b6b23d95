/*
 * Draws a horizontal progress bar clamped to 0–100 along the view's vertical centre: the reached
 * line, then the "n%" label in the reached colour, then the unreached line. Its height comes from
 * the 10sp text plus padding, and its width from the parent. Each setter stores its value and
 * calls invalidate, so the next onDraw repaints.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.net.eldatia.dratelix.futures.utils.DensityUtil;

/**
 * A horizontal progress bar out of 100 with its number: the reached bar, then "n%" in the reached
 * colour, then the unreached bar.
 */
public class NumberProgressBar extends View {

    /**
     * One Paint serves both the text and the lines; onDraw changes its colour and stroke width
     * between steps, so the order of steps there matters.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int reachedBarColor = Color.BLUE;
    private int unreachedBarColor = Color.LTGRAY;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.sp2px(context, 10));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        invalidate();
    }

    public void setUnreachedBarColor(int unreachedBarColor) {
        this.unreachedBarColor = unreachedBarColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the font height (descent minus the negative ascent) plus vertical padding;
        // resolveSize keeps it within the parent's limit.
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        int gap = DensityUtil.dp2px(getContext(), 3);
        float textWidth = paint.measureText(text);
        // The bar space is the width minus the label and a gap on each side, and progress takes
        // its share of that. For example, a width of 300 with no padding, a label of 30 and a gap
        // of 6 gives 258, and 258 × 50/100 is 129 at 50%.
        float reachedEnd = left + (right - left - textWidth - 2 * gap) * progress / 100f;
        paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 2));
        paint.setColor(reachedBarColor);
        // At 0 no reached line is drawn, and the label starts at left + gap.
        if (progress > 0) {
            canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        }
        // Subtracting half of descent + ascent moves the baseline so the text is centred on
        // centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        // At 100, with the numbers above, unreachedStart is 129 + … = right exactly (258 + 30 + 12
        // = 300), so no unreached line is drawn.
        if (unreachedStart < right) {
            paint.setColor(unreachedBarColor);
            canvas.drawLine(unreachedStart, centerY, right, centerY, paint);
        }
    }
}
