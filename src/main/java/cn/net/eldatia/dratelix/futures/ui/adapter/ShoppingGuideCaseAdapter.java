/*
 * Resolves the check icon and keeps the currency once in the constructor, and every row shares
 * them. Each holder sets its text sizes, colours and strike-through once, and setData fills in
 * only what changes per case.
 */
package cn.net.eldatia.dratelix.futures.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.eldatia.dratelix.futures.R;
import cn.net.eldatia.dratelix.futures.SkbApp;
import cn.net.eldatia.dratelix.futures.model.ShoppingGuideCaseBean;
import cn.net.eldatia.dratelix.futures.pdu.utils.Style;
import cn.net.eldatia.dratelix.futures.utils.CommonUtil;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The price cases of the shop pages' case picker: short name, currency and amount, the original
 * amount struck through, and the check icon on the chosen case (defaultX).
 */
public class ShoppingGuideCaseAdapter extends RecyclerArrayAdapter<ShoppingGuideCaseBean> {
    private String icon;
    private String currency;

    public ShoppingGuideCaseAdapter(Activity activity, String icon, String currency) {
        super(activity);
        // Resolved once through Style.iconStr, so a "{icon.name}" reference becomes its URL for
        // all rows.
        this.icon = SkbApp.style.iconStr(icon);
        this.currency = currency;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaseViewHolder(parent);
    }

    class CaseViewHolder extends BaseViewHolder<ShoppingGuideCaseBean> {
        /**
         * Field initialisers run after the super constructor has inflated the item, so these
         * lookups find the views used in the constructor body.
         */
        ImageView ivCheck = $(R.id.iv_case_check);
        TextView tvName = $(R.id.tv_case_name);
        TextView tvPrice = $(R.id.tv_case_price);
        TextView tvOldPrice = $(R.id.tv_case_oldprice);

        CaseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shopping_guide_case);
            // Design sizes through fontsize: 30 becomes 15sp and 24 becomes 12sp.
            tvName.setTextSize(SkbApp.style.fontsize(30, false));
            tvPrice.setTextSize(SkbApp.style.fontsize(30, false));
            tvPrice.setTextColor(Style.red1);
            tvOldPrice.setTextSize(SkbApp.style.fontsize(24, false));
            tvOldPrice.setTextColor(Style.gray2);
            // Set once per holder, so the strike-through stays when the holder is rebound.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void setData(ShoppingGuideCaseBean data) {
            tvName.setText(data.shortname);
            tvName.setTextColor(data.defaultX ? Style.themeA1 : Style.black1);
            // The currency goes straight before the amount: "¥" and "99" give "¥99".
            tvPrice.setText(currency + data.amount);
            // The original price shows only when it is present and differs: amount "99" with
            // original "199" shows "¥199" struck through, while an empty or equal original shows
            // nothing.
            boolean discounted = !TextUtils.isEmpty(data.amount_original) && !data.amount_original.equals(data.amount);
            // The text is cleared rather than the view hidden, so a reused row drops the old price
            // but keeps its space.
            tvOldPrice.setText(discounted ? currency + data.amount_original : "");
            CommonUtil.bindImgWithColor(icon, Style.themeA1, ivCheck);
            // INVISIBLE keeps the icon's space, so the names line up whether a row is checked or
            // not.
            ivCheck.setVisibility(data.defaultX ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
