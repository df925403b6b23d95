/*
 * Builds state-dependent background and text colours for a button from three ARGB ints; each call
 * replaces the previous background or text colours.
 */
package cn.net.eldatia.dratelix.futures.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose background and text colours follow its state: normal, pressed and disabled.
 */
public class StateButton extends Button {

    private static final int[] PRESSED = {android.R.attr.state_pressed};
    /**
     * A negated attribute matches when that state is absent, so this spec picks any view that
     * isn't enabled.
     */
    private static final int[] UNABLE = {-android.R.attr.state_enabled};
    private static final int[] NORMAL = {};

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateBackgroundColor(int normal, int pressed, int unable) {
        StateListDrawable background = new StateListDrawable();
        background.addState(PRESSED, new ColorDrawable(pressed));
        background.addState(UNABLE, new ColorDrawable(unable));
        // The first matching entry wins and NORMAL, being empty, matches everything, so it must
        // stay last or it would hide the other two.
        background.addState(NORMAL, new ColorDrawable(normal));
        setBackground(background);
    }

    public void setStateTextColor(int normal, int pressed, int unable) {
        setTextColor(new ColorStateList(new int[][]{PRESSED, UNABLE, NORMAL}, new int[]{pressed, unable, normal}));
    }
}
