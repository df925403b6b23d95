/*
 * Shows one store product and lets the user buy it. initData takes the product number from the
 * unit's constructParam, and doBusiness asks for the unit data. onConstructUnitData then fills the
 * top bar, image, name, price and buy label from two sources: the page texts come from the unit
 * data's "data" object, and the product itself comes from Dp at p.store.products.<no>. The buy
 * click later reads its command from that same page object, so it depends on onConstructUnitData
 * having run.
 */
package cn.net.eldatia.dratelix.futures.units.shop_product.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

/**
 * A store product (constructParam.no): the image, name and price (currency and amount) of
 * p.store.products.<no>, a back button, and a buy button that runs the command of the unit
 * data's btn_buy with options.constructParam.product set to the product.
 */
public class ShopProductActivity extends BaseActivity {
    /**
     * The unit data's "data" object; it is null until the first onConstructUnitData and is
     * replaced on every reload.
     */
    private JSONObject page;
    private String no;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_product;
    }

    @Override
    public void initData(Bundle extras) {
        // Read once here, before the buy listener and the data callback need it.
        no = JsonUtil.getJsonData(JsonUtil.toJSONObject(unit.constructParam), "no");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.black2, (ImageView) findViewById(R.id.iv_topbar_left));
        findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shop_product_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not when the listener is set, so the command from the latest
                // data callback is the one that runs.
                String param = JsonUtil.getJsonData(page, "btn_buy.cmd_click.param");
                Pdu.cmd.run(ShopProductActivity.this, JsonUtil.getJsonData(page, "btn_buy.cmd_click.cmdType"),
                        Pdu.dp.updateNode(param, "options.constructParam.product", no));
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        page = JsonUtil.toJSONObject(JsonUtil.getJsonData(JsonUtil.toJSONObject(unitData), "data"));
        // The product comes from Dp, not from this unit's data, so it must already be stored
        // there.
        JSONObject product = Pdu.dp.getJsonObject("p.store.products." + no);
        ((TextView) findViewById(R.id.tv_topbar_title)).setText(JsonUtil.getJsonData(page, "topbar.title"));
        Glide.with(SkbApp.getmContext()).load(JsonUtil.getJsonData(product, "home_img")).into((ImageView) findViewById(R.id.shop_product_img));
        ((TextView) findViewById(R.id.shop_product_name)).setText(JsonUtil.getJsonData(product, "name"));
        ((TextView) findViewById(R.id.shop_product_price)).setText(JsonUtil.getJsonData(page, "currency") + JsonUtil.getJsonData(product, "amount"));
        ((TextView) findViewById(R.id.shop_product_buy)).setText(JsonUtil.getJsonData(page, "btn_buy.label"));
    }

    @Override
    public void reload(String action) {
        constructUnitData();
    }
}
