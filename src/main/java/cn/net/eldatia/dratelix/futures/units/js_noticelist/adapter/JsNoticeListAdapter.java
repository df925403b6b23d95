/*
 * An EasyRecyclerView array adapter: OnCreateViewHolder gives each row a NoticeViewHolder, which
 * inflates item_js_notice and sets its title and time. The total-line template is read from the
 * unit data once, in the constructor, and showTotal later turns it into a header view.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.js_noticelist.bean.NoticeListBean;
import cn.net.eldatia.dratelix.futures.utils.DensityUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Notice rows (title and time). Above them, once the server has told the total, a line from the
 * config's data.pages.main.list.total_text with [num] filled in.
 */
public class JsNoticeListAdapter extends RecyclerArrayAdapter<NoticeListBean> {
    private String totalText;

    public JsNoticeListAdapter(Context context, String pb_unitData) {
        super(context);
        // If this comes back empty, showTotal never adds a header.
        totalText = JsonUtil.getJsonData(JsonUtil.toJSONObject(pb_unitData), "data.pages.main.list.total_text");
    }

    public void showTotal(final String totalNum) {
        // Nothing is shown when either the template or the count is empty, and any existing header
        // then stays as it was.
        if (TextUtils.isEmpty(totalText) || TextUtils.isEmpty(totalNum)) {
            return;
        }
        // Removing all headers first keeps repeated calls from stacking. After showTotal("12") and
        // then showTotal("15"), one line remains, with [num] as 15; any other header is removed
        // too.
        removeAllHeader();
        addHeader(new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView top = new TextView(parent.getContext());
                int pad = DensityUtil.dp2px(parent.getContext(), 12);
                top.setPadding(pad, pad, pad, 0);
                top.setTextColor(Style.gray13);
                top.setTextSize(SkbApp.style.fontsize(24, false));
                return top;
            }

            // Every [num] in the template is replaced: with "Total [num] notices" and "12", the
            // line reads "Total 12 notices".
            @Override
            public void onBindView(View headerView) {
                ((TextView) headerView).setText(totalText.replace("[num]", totalNum));
            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(parent);
    }

    static class NoticeViewHolder extends BaseViewHolder<NoticeListBean> {
        private TextView title, time;

        /**
         * Row styling is set once per created holder; setData only changes the texts.
         */
        NoticeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_js_notice);
            title = $(R.id.itemjsnotice_title);
            time = $(R.id.itemjsnotice_time);
            title.setTextColor(Style.black2);
            title.setTextSize(SkbApp.style.fontsize(30, false));
            time.setTextColor(Style.gray13);
            time.setTextSize(SkbApp.style.fontsize(24, false));
        }

        @Override
        public void setData(NoticeListBean data) {
            title.setText(data.title);
            time.setText(data.time);
        }
    }
}
