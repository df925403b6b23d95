/*
 * Checks the user's held coupons by scanning the array Pdu.dp keeps under p.user.coupon and
 * comparing each entry's code with the one asked for; the store is read again on every call.
 */
package cn.net.eldatia.dratelix.futures.units.coupon_my.model;

import cn.net.dratelix.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The coupons the user holds, Dp p.user.coupon: [{"code":"CP1", ...}, ...].
 */
public class MyCouponModel {

    /**
     * True when a held coupon has this code.
     */
    public boolean checkPossessCoupon(String code) {
        JSONArray coupons = Pdu.dp.getJsonArray("p.user.coupon");
        if (coupons != null) {
            for (int i = 0; i < coupons.size(); i++) {
                JSONObject coupon = coupons.getJSONObject(i);
                // A missing array, a null entry or a null code never matches, so each of these
                // cases returns false.
                if (coupon != null && code != null && code.equals(coupon.getString("code"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
