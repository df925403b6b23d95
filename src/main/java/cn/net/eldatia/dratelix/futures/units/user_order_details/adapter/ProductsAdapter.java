/*
 * Shows one row per ProductsBean. The text is the title, then on a second line the text_num label
 * and the count. The side text is the currency label put straight before the price, e.g. "¥" and
 * "12.5" give "¥12.5". area_products is parsed once in the constructor and read on every bind.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.user_order_details.model.ProductsBean;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The products of an order: title and count, with the price in the page's currency
 * (area_products).
 */
public class ProductsAdapter extends RecyclerView.Adapter<RowViewHolder> {
    private List<ProductsBean> list;
    private JSONObject area;

    public ProductsAdapter(Context context, List<ProductsBean> list, String area_products) {
        this.list = list;
        this.area = JsonUtil.toJSONObject(area_products);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        ProductsBean bean = list.get(position);
        holder.text.setText(bean.title + "\n" + JsonUtil.getJsonData(area, "text_num") + "：" + bean.num);
        holder.side.setText(JsonUtil.getJsonData(area, "currency") + bean.price);
        holder.side.setTextColor(Style.themeA1);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives no rows.
        return list == null ? 0 : list.size();
    }
}
