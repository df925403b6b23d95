/*
 * Texts and button styling are stored by the setters and only read when onCreate builds the
 * layout, so they must all be set before the dialog is first shown. The buttons are made in code,
 * and each one dismisses the dialog before it reports to the listener.
 */
package cn.net.eldatia.dratelix.futures.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;

/**
 * A dialog with a title, a text and up to two buttons (one without text is left out). A button
 * closes the dialog and tells the listener which one it was. It can't be cancelled otherwise.
 */
public class ConfirmDialog extends Dialog {
    public interface OnCloseListener {
        /**
         * confirm is true for the positive button and false for the negative one.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * May be null; the buttons still dismiss the dialog but report to nobody.
     */
    private final OnCloseListener listener;
    private String title;
    private String desc;
    private String negative;
    private String positive;
    private String posColor;
    private boolean posBold;

    public ConfirmDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        setCancelable(false);
    }

    /**
     * Callers passing a String reach this overload rather than Dialog's CharSequence one, so the
     * text only goes to the layout's title view in onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNegativeButton(String text) {
        this.negative = text;
    }

    public void setPositiveButton(String text) {
        this.positive = text;
    }

    /** The positive button's colour (e.g. "#db5356"), bold if asked. */
    public void setXPosColor(String color, boolean bold) {
        this.posColor = color;
        this.posBold = bold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.confirm_title)).setText(title);
        TextView descView = findViewById(R.id.confirm_desc);
        descView.setText(desc);
        // A null or empty description is set to GONE, so it takes no space.
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        LinearLayout btns = findViewById(R.id.confirm_btns);
        // Negative is added first, so it comes before the positive button in the row.
        addButton(btns, negative, false);
        addButton(btns, positive, true);
    }

    private void addButton(LinearLayout btns, String text, final boolean confirm) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        // Only the positive button uses posColor; Color.parseColor throws IllegalArgumentException
        // on a malformed string.
        button.setTextColor(confirm && posColor != null ? Color.parseColor(posColor)
                : getContext().getResources().getColor(R.color.shell_text_light));
        if (confirm && posBold) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs, so the listener can show
                // another dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, confirm);
                }
            }
        });
        // Zero width with weight 1 splits the row evenly: one button fills it and two get half
        // each.
        btns.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }
}
