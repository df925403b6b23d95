/*
 * Binds each PopOptionsBtnBean to one row, showing its label with a fixed grey colour.
 */
package cn.net.eldatia.dratelix.futures.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.model.PopOptionsBtnBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The buttons of an options popup, one labelled row each.
 */
public class PopOptionsAdapter extends RecyclerArrayAdapter<PopOptionsBtnBean> {

    public PopOptionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The root view of item_pop_option has to be a TextView, because itemView is cast to one.
        return new BaseViewHolder<PopOptionsBtnBean>(parent, R.layout.item_pop_option) {
            @Override
            public void setData(PopOptionsBtnBean data) {
                TextView label = (TextView) itemView;
                label.setText(data.label);
                label.setTextColor(Style.gray2);
            }
        };
    }
}
