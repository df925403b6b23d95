/*
 * Base for list adapters that show items in the item_courseshoppinglive row. Subclasses pick the
 * title and text in getView and call row, which inflates or reuses the view and sets the number,
 * styles, divider and mask. The mask on the fifth row stays until refreshGone switches it off for
 * good and redraws the list.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import java.util.List;

/**
 * The course page's lists of item_courseshoppinglive rows (recorded lessons, question-set
 * volumes): a zero-padded number, a title and a text line; the fifth row is masked until
 * refreshGone.
 */
abstract class CourseShoppingRowAdapter<T> extends BaseAdapter {
    protected final Activity activity;
    /**
     * Held by reference, not copied, so the caller's changes appear on the next
     * notifyDataSetChanged.
     */
    protected final List<T> mlist;
    private boolean isshow = true;

    CourseShoppingRowAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.mlist = list;
    }

    /**
     * Hides the fifth-row mask for every later bind and redraws the list.
     */
    public void refreshGone() {
        isshow = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row at the position (convertView reused), with its number, title and text filled.
     */
    protected View row(int position, View convertView, ViewGroup parent, String title, String text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_courseshoppinglive, parent, false);
        }
        TextView num = convertView.findViewById(R.id.itemcourselive_num);
        TextView label = convertView.findViewById(R.id.itemcourselive_label);
        TextView line = convertView.findViewById(R.id.itemcourselive_text);
        num.setTextSize(SkbApp.style.fontsize(32, false));
        num.setTextColor(Color.parseColor("#DBDBDB"));
        // Zero-padded to two digits through nine: position 0 gives "01.", 8 gives "09." and 9
        // gives "10.".
        num.setText((position < 9 ? "0" : "") + (position + 1) + ".");
        label.setTextSize(SkbApp.style.fontsize(34, false));
        label.setTextColor(Style.black2);
        label.setText(title);
        line.setTextSize(SkbApp.style.fontsize(28, false));
        line.setTextColor(Color.parseColor("#ABABAB"));
        line.setText(text);
        convertView.findViewById(R.id.itemcourselive_line).setBackgroundColor(Style.gray13);
        // The divider is hidden under the last row only, and it is set both ways because views are
        // reused.
        convertView.findViewById(R.id.itemcourselive_line).setVisibility(position == mlist.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // Position 4 is the fifth row; every other row, and the fifth row after refreshGone,
        // clears any mask a reused view may carry.
        convertView.findViewById(R.id.itemcourselive_textmask).setVisibility(position == 4 && isshow ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
