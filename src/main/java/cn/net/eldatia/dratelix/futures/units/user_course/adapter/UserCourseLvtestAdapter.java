/*
 * Shows a course's live lessons in a recycler list, one numbered row per lesson. Each holder sets
 * fixed fonts and colours once. setData writes a two-digit number from the adapter position, the
 * title, and the time followed by a status text. That status text is looked up in the style JSON
 * array by live_status. The list reuses the shopping page's live row layout and hides that
 * layout's trial button and mask.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_course.model.CourseLvBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The live tab's rows: number, title and "time  |  status", the status text taken from the style
 * array (area_list.live.style) at the lesson's live_status.
 */
public class UserCourseLvtestAdapter extends RecyclerArrayAdapter<CourseLvBean> {
    /**
     * The array is parsed once, in the constructor. If it is null, every row's status text stays
     * empty.
     */
    private JSONArray styleJsonArr;

    public UserCourseLvtestAdapter(Activity activity, String styleJson) {
        // The adapter starts with no items, so rows appear only after items are added.
        super(activity);
        styleJsonArr = JsonUtil.toJSONArray(styleJson);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LvViewHolder(parent);
    }

    class LvViewHolder extends BaseViewHolder<CourseLvBean> {
        /**
         * These initializers run after super has inflated item_courseshoppinglive, so the lookups
         * find the views.
         */
        TextView num = $(R.id.itemcourselive_num);
        TextView label = $(R.id.itemcourselive_label);
        TextView text = $(R.id.itemcourselive_text);

        LvViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_courseshoppinglive);
            num.setTextSize(SkbApp.style.fontsize(32, false));
            num.setTextColor(Color.parseColor("#DBDBDB"));
            label.setTextSize(SkbApp.style.fontsize(34, false));
            label.setTextColor(Style.black2);
            text.setTextSize(SkbApp.style.fontsize(28, false));
            text.setTextColor(Color.parseColor("#ABABAB"));
            // These two views are hidden once per holder because this list never shows them and
            // setData never touches them.
            $(R.id.itemcourselive_audition).setVisibility(View.GONE);
            $(R.id.itemcourselive_textmask).setVisibility(View.GONE);
        }

        @Override
        public void setData(CourseLvBean data) {
            int position = getAdapterPosition();
            // Position 0 gives "01.", position 8 gives "09." and position 9 gives "10.", because
            // the zero pad applies only below 9.
            num.setText((position < 9 ? "0" : "") + (position + 1) + ".");
            label.setText(data.getTitle());
            String status = "";
            // With live_status 3 and an array of size 3 the test fails and the status stays "".
            if (styleJsonArr != null && data.getLive_status() < styleJsonArr.size()) {
                // live_status 1 reads the "text1" string of the array's second entry.
                status = styleJsonArr.getJSONObject(data.getLive_status()).getString("text1");
            }
            text.setText(data.getTime() + "  |  " + status);
        }
    }
}
