/*
 * Builds the product strip of a home block. setUI reads the title and the "see all" button from
 * the block JSON, collects one product bean per key listed at p.home_block.products, and shows
 * them in a horizontal list. Each entry's details come from p.store.products. Clicking a product
 * runs openUnit with a payload built by genParam from that product's no. Clicking the button runs
 * the block's own command. The return value tells the caller whether the block is shown, and it is
 * false only when no product was collected.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.blocks;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.adapter.HomeStoreAdapter;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model.HomeCourseBean;
import cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.viewholder.MulHomeHolder;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static boolean setUI(final MulHomeHolder.StoreViewHolder holder, final Context context, JSONObject jsonObject) {
        boolean isVisible = true;
        String title = JsonUtil.getJsonData(jsonObject, "title");
        holder.tvTitle.setText(title);
        holder.tvTitle.setTextColor(Style.black1);

        String text = JsonUtil.getJsonData(jsonObject, "btn.label");
        holder.tvAll.setText(text);
        holder.tvAll.setTextColor(Style.gray2);
        // These are final so the "see all" listener set at the end can capture them. That listener
        // is attached whether or not any products were found.
        final String cmdType = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.cmdType");
        final String param = JsonUtil.getJsonData(jsonObject,"btn.cmd_click.param");

        final List<HomeCourseBean> list = new ArrayList<>();
        String currency = JsonUtil.getJsonData(jsonObject, "list.currency");
        JSONArray productsArray = Pdu.dp.getJsonArray("p.home_block.products");
        if (productsArray != null){
            for (int j = 0; j < productsArray.size(); j++) {
                // Each array entry is a product key, and the product object is read from the path
                // built from it: key "a7" is read from "p.store.products.a7".
                JSONObject productsObject = Pdu.dp.getJsonObject("p.store.products."+productsArray.getString(j));
                HomeCourseBean homeCourseBean = new HomeCourseBean();
                homeCourseBean.img = productsObject.getString("home_img");
                homeCourseBean.name = productsObject.getString("name");
                homeCourseBean.no = productsObject.getString("no");
                // Price is plain string concatenation of the block's currency and the product's
                // amount, so "$" and "12.50" give "$12.50".
                homeCourseBean.price = currency + productsObject.getString("amount");
                list.add(homeCourseBean);
            }
        }

        // If the product array is null or empty, the list stays empty, the container is hidden and
        // false is returned.
        if (list.size() > 0) {
            CommonUtil.setRvVisibility(true, holder.llView);
            // Each call installs a fresh layout manager and adapter, so binding the holder again
            // replaces the previous list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            HomeStoreAdapter storeAdapter = new HomeStoreAdapter(context, list);
            holder.recyclerView.setAdapter(storeAdapter);
            storeAdapter.setOnItemClickListener(new HomeStoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The bean is looked up by position in the same list handed to the adapter.
                    // For product no "P1", genParam yields {"constructParam":{"no":"P1"}}, which
                    // genClickEventJson wraps under "shop_product".
                    String productParam = CommonUtil.genClickEventJson("shop_product",genParam(list.get(position).no),"");
                    Pdu.cmd.run(context,"openUnit",productParam);
                }
            });

        } else {
            CommonUtil.setRvVisibility(false, holder.llView);
            isVisible = false;
        }

        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context,cmdType,
                        param);
            }
        });
        return isVisible;
    }
    /**
     * Nests the product number one level deep under constructParam and adds nothing else.
     */
    private static JSONObject genParam(String productNo){
        Map<String,Object> map = new HashMap<>();
        map.put("no",productNo);
        JSONObject object = new JSONObject();
        object.put("constructParam",new JSONObject(map));
        return object;
    }
}
