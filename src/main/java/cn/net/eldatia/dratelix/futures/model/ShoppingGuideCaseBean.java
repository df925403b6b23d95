/*
 * Plain data holder for one price case, filled from the product's JSON by field name.
 */
package cn.net.eldatia.dratelix.futures.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One price case of a product's case_list, e.g. {"id":"1","shortname":"一年","amount":"99",
 * "amount_original":"199","default":true}. ischeck marks the case chosen on the page.
 */
public class ShoppingGuideCaseBean {

    public String id;
    public String shortname;
    public String amount;
    public String amount_original;
    /**
     * default is a Java keyword and can't be a field name, so fastjson maps the JSON key onto
     * defaultX.
     */
    @JSONField(name = "default")
    public boolean defaultX;
    public boolean ischeck;
}
