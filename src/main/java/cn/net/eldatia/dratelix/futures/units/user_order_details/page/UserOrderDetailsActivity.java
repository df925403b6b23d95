/*
 * Shows one order's details by merging two JSON inputs that arrive together in
 * onConstructUnitData: the page config (unitData) supplies titles, labels, the back command,
 * currency and the config for each list adapter, and the server reply supplies the order's values.
 * The base class calls initData, initView and doBusiness, and doBusiness requests that data.
 * bindLocalData must run before setData, because setData reads the currency, address text and
 * adapter config that bindLocalData stores in fields. The top-bar back button and the system back
 * key both run the same configured command through Pdu.cmd.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.pdu.widget.Paste;
import cn.net.eldatia.dratelix.futures.ui.base.BaseActivity;
import cn.net.eldatia.dratelix.futures.units.user_order_details.adapter.DeliveryAdapter;
import cn.net.eldatia.dratelix.futures.units.user_order_details.adapter.ProductsAdapter;
import cn.net.eldatia.dratelix.futures.units.user_order_details.adapter.PromptAdapter;
import cn.net.eldatia.dratelix.futures.units.user_order_details.model.DeliveryBean;
import cn.net.eldatia.dratelix.futures.units.user_order_details.model.ProductsBean;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Order detail screen. Labels and layout text come from the page config in unitData, and the
 * order values come from the server payload in serverReply.
 */
public class UserOrderDetailsActivity extends BaseActivity{

    /**
     * Top-bar ids resolve through a different R class than the rest, so the layout's top bar comes
     * from that other package's resources.
     */
    @BindView(cn.net.sylera.jbcgk.syn.R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(cn.net.sylera.jbcgk.syn.R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_time_label)
    TextView tvOrderTimeLabel;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_no_label)
    TextView tvOrderNoLabel;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_money_label)
    TextView tvOrderMoneyLabel;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;
    @BindView(R.id.tv_express_info)
    TextView tvExpressInfo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.rv_express)
    RecyclerView rvExpress;
    @BindView(R.id.ll_express_info)
    LinearLayout llExpressInfo;
    @BindView(R.id.tv_products_info)
    TextView tvProductsInfo;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.ll_products)
    LinearLayout llProducts;
    @BindView(R.id.tv_prompt_label)
    TextView tvPromptLabel;
    @BindView(R.id.rv_prompt)
    RecyclerView rvPrompt;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.v_order_info)
    View vOrderInfo;
    @BindView(R.id.tv_express_line)
    View vExpressInfo;
    @BindView(R.id.v_user_info)
    View vUserInfo;
    @BindView(R.id.v_products_info)
    View vProductsInfo;
    @BindView(R.id.v_prompt)
    View vPrompt;

    /**
     * Command run on back navigation. It stays null until bindLocalData has read the page config.
     */
    private String cmdtype;
    private Paste paste;
    private List<DeliveryBean> list_delivery;
    private List<ProductsBean> list_products;
    /**
     * Text placed before the order amount. For example, "$" and "12.50" display as "$12.50".
     */
    private String currency;
    /**
     * Raw JSON text of the area_express config object, handed unparsed to DeliveryAdapter.
     */
    private String area_express;
    /**
     * Prefix placed in front of the address, joined with a full-width colon.
     */
    private String text_address;
    /**
     * Raw JSON text of the area_products config object, handed unparsed to ProductsAdapter.
     */
    private String area_products;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts both lists empty so they are not null before a reply arrives. setData replaces
        // them with parsed lists.
        list_delivery = new ArrayList<>();
        list_products = new ArrayList<>();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must happen before any view field is used. Every statement below dereferences
        // bound views.
        ButterKnife.bind(this,view);
        paste = new Paste(this);
        // The loading indicator is stopped by a finish call in setData or in one of the failure
        // branches of onConstructUnitData.
        loading.start();
        tvTopbarTitle.setTextColor(Style.black2);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(34,false));
        // init runs after the two lines above, so its title colour (black1) and size (32) replace
        // black2 and 34.
        init();

    }

    @Override
    public void reload(String action) {

    }

    @Override
    public void doBusiness() {
        // The result comes back through onConstructUnitData.
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String serverReply) {
        // When ok is false nothing is bound, and loading is not finished here.
        if (ok) {
            JSONObject jsonObject = JsonUtil.toJSONObject(unitData);
            // Labels are bound even when the server reply is missing or unsuccessful, so the page
            // frame still shows.
            bindLocalData(jsonObject);

            JSONObject json = JsonUtil.toJSONObject(serverReply);
            if (json != null) {
                JSONObject rt = json.getJSONObject("rt");
                // The payload is wrapped as {"rt": {"s": bool, "d": {...}}}. Only a true "s" leads
                // to the order data in "d" being shown.
                if (rt.getBooleanValue("s")) {
                    setData(rt.getJSONObject("d"));
                }else{
                    loading.finish();
                }
            }else{
                loading.finish();
            }

            // Called on every ok path, whether or not the order data loaded.
            passivecmd();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(cn.net.sylera.jbcgk.syn.R.id.ll_topbar_Left)
    public void onViewClicked() {
        // Runs the command read from data.topbar.btn_left.cmd_click.cmdType, with no extra
        // argument.
        Pdu.cmd.run(this,cmdtype,null);

    }

    private void setData(JSONObject d) {
        //订单信息
        tvOrderNo.setText(d.getString("no"));
        tvOrderTime.setText(d.getString("time"));
        tvStatus.setText(d.getString("status"));
        // Plain concatenation of the stored currency prefix and the amount string.
        tvOrderMoney.setText(currency+d.getString("amount"));

        //收货信息
        JSONObject express = d.getJSONObject("express");
        // The delivery section is made visible only when the reply has an "express" object.
        // Otherwise its visibility is left as the layout sets it.
        if (express!=null) {
            llExpressInfo.setVisibility(View.VISIBLE);
            tvUserName.setText(JsonUtil.getJsonData(d,"express.consignee"));
            tvUserPhone.setText(JsonUtil.getJsonData(d,"express.phone"));
            tvUserAddress.setText(text_address+"："+JsonUtil.getJsonData(d,"express.address"));
            String delivery = JsonUtil.getJsonData(d,"express.delivery");
            // "express.delivery" is re-read as JSON text and parsed into beans, which replaces the
            // empty list from initData.
            list_delivery = JsonUtil.toJSONArray(delivery,DeliveryBean.class);
            rvExpress.setLayoutManager(new LinearLayoutManager(this));
            DeliveryAdapter adapter = new DeliveryAdapter(this,list_delivery,area_express);
            rvExpress.setAdapter(adapter);
            adapter.setOnItemClickListener(new DeliveryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The listener reads the field at click time, which is the same list passed to
                    // the adapter above, so positions match.
                    paste.open(list_delivery.get(position).logistics_order);
                }
            });
        }
        //产品信息
        String products = JsonUtil.getJsonData(d, "products");
        // Products are rendered whether or not express data exists.
        list_products = JsonUtil.toJSONArray(products,ProductsBean.class);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        ProductsAdapter productsAdapter = new ProductsAdapter(this,list_products,area_products);
        rvProducts.setAdapter(productsAdapter);

        // Ends loading only after both lists are attached.
        loading.finish();

    }

    private void bindLocalData(JSONObject data) {
        // Config values are read by dotted path from the root of unitData.
        tvTopbarTitle.setText(JsonUtil.getJsonData(data,"data.topbar.title"));
        String icon = JsonUtil.getJsonData(data, "data.topbar.btn_left.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon),Style.black2,ivTopbarLeft);
        cmdtype = JsonUtil.getJsonData(data,"data.topbar.btn_left.cmd_click.cmdType");

        tvOrderInfo.setText(JsonUtil.getJsonData(data,"data.area_info.label"));
        // Each label gets a full-width colon appended, so "Amount" becomes "Amount：".
        tvOrderMoneyLabel.setText(JsonUtil.getJsonData(data,"data.area_info.text_amount")+"：");
        tvOrderNoLabel.setText(JsonUtil.getJsonData(data,"data.area_info.text_no")+"：");
        tvOrderTimeLabel.setText(JsonUtil.getJsonData(data,"data.area_info.text_time")+"：");

        tvExpressInfo.setText(JsonUtil.getJsonData(data,"data.area_express.label"));
        tvProductsInfo.setText(JsonUtil.getJsonData(data,"data.area_products.label"));
        tvPromptLabel.setText(JsonUtil.getJsonData(data,"data.area_prompt.label"));
        String promptText = JsonUtil.getJsonData(data, "data.area_prompt.text");

        // The prompt text is a JSON array string, parsed and shown one row per element.
        JSONArray jsonArray = JsonUtil.toJSONArray(promptText);
        rvPrompt.setLayoutManager(new LinearLayoutManager(this));
        PromptAdapter promptAdapter = new PromptAdapter(this,jsonArray);
        rvPrompt.setAdapter(promptAdapter);


        // These four fields feed setData, which is why this method must run first.
        currency = JsonUtil.getJsonData(data, "data.area_products.currency");
        area_express = JsonUtil.getJsonData(data,"data.area_express");
        text_address = JsonUtil.getJsonData(data,"data.area_express.text_address");
        area_products = JsonUtil.getJsonData(data,"data.area_products");
    }

    private void init() {
        // Fixed colours for the page background, top bar and its underline.
        llView.setBackgroundColor(Style.gray5);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray5);

        tvTopbarTitle.setTextColor(Style.black1);
        tvExpressInfo.setTextColor(Style.black1);
        tvProductsInfo.setTextColor(Style.black1);
        tvPromptLabel.setTextColor(Style.black1);
        tvUserName.setTextColor(Style.black1);
        tvUserPhone.setTextColor(Style.black1);

        tvOrderTime.setTextColor(Style.gray1);
        tvOrderNo.setTextColor(Style.gray1);
        tvOrderTimeLabel.setTextColor(Style.gray2);
        tvOrderNoLabel.setTextColor(Style.gray2);
        tvOrderMoneyLabel.setTextColor(Style.gray2);
        tvUserAddress.setTextColor(Style.gray2);

        // The status, the amount and the four section accent bars share the theme colour.
        tvStatus.setTextColor(Style.themeA1);
        tvOrderMoney.setTextColor(Style.themeA1);

        vOrderInfo.setBackgroundColor(Style.themeA1);
        vExpressInfo.setBackgroundColor(Style.themeA1);
        vProductsInfo.setBackgroundColor(Style.themeA1);
        vPrompt.setBackgroundColor(Style.themeA1);

        // Sizes are passed through SkbApp.style.fontsize rather than used as raw values.
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(32,false));
        tvOrderInfo.setTextSize(SkbApp.style.fontsize(30,false));
        tvExpressInfo.setTextSize(SkbApp.style.fontsize(30,false));
        tvProductsInfo.setTextSize(SkbApp.style.fontsize(30,false));
        tvPromptLabel.setTextSize(SkbApp.style.fontsize(30,false));
        tvUserName.setTextSize(SkbApp.style.fontsize(30,false));


    }

    @Override
    public void onBackPressed() {
        // Replaces default back handling. super is not called, so the activity closes only if the
        // command does so.
        Pdu.cmd.run(this,cmdtype,null);
    }
}
