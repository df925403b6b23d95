/*
 * Shows one row per DeliveryBean. The row text joins the area's text_company and text_order labels
 * with the bean's company and logistics_order, and the side text is the btn_copy label.
 * area_express is parsed once in the constructor and read on every bind. A tap on the side text
 * passes the row's position to the listener given to setOnItemClickListener, and the caller uses
 * that position to find the bean; with no listener set the tap does nothing.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_order_details.model.DeliveryBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The parcels of an order: carrier and tracking number, with a copy button whose tap goes to the
 * OnItemClickListener. Its labels come from the page's area_express.
 */
public class DeliveryAdapter extends RecyclerView.Adapter<RowViewHolder> {
    private List<DeliveryBean> list;
    private JSONObject area;
    private OnItemClickListener onItemClickListener;

    public DeliveryAdapter(Context context, List<DeliveryBean> list, String area_express) {
        this.list = list;
        this.area = JsonUtil.toJSONObject(area_express);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        DeliveryBean bean = list.get(position);
        // Two lines with a full-width colon: labels "Company" and "No." with company X and number
        // 123 give "Company：X" then "No.：123".
        holder.text.setText(JsonUtil.getJsonData(area, "text_company") + "：" + bean.company + "\n"
                + JsonUtil.getJsonData(area, "text_order") + "：" + bean.logistics_order);
        holder.side.setText(JsonUtil.getJsonData(area, "btn_copy"));
        holder.side.setTextColor(Style.themeA1);
        holder.side.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
