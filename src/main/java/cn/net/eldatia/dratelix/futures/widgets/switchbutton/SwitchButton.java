/*
 * Draws its own track and knob in place of the CompoundButton look and reads isChecked on every
 * draw. A tap goes through CompoundButton's click handling, which toggles the checked state by
 * calling setChecked.
 */
package cn.net.eldatia.dratelix.futures.widgets.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import cn.net.eldatia.dratelix.futures.utils.DensityUtil;

/**
 * An on/off switch: a rounded track, in the tint colour when on and grey when off, with a white
 * knob at the right or the left end. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int tintColor = Color.GREEN;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws on every change, including the toggle that a tap makes.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48x28dp; resolveSize gives way to an exact size from the parent and is capped
        // by an at-most limit.
        setMeasuredDimension(resolveSize(DensityUtil.dp2px(getContext(), 48), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int inset = DensityUtil.dp2px(getContext(), 2);
        track.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = track.height() / 2;
        paint.setColor(isChecked() ? tintColor : Color.parseColor("#E0E0E0"));
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob sits one radius in from the chosen end, and its radius is the inset smaller
        // than the track's, so a rim of track shows around it; at density 1 a 28px-high view gives
        // a 24px track, radius 12 and a knob of radius 10.
        float knobX = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, track.centerY(), radius - inset, paint);
    }
}
