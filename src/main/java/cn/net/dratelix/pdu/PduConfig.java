/*
 * Holds process-wide static settings: the values passed to Pdu.init, the package and product-code
 * lists that gate the authorized flag, default dp JSON, and key and placeholder strings. Every
 * field is public and mutable, so Pdu and UnitRouter share state by writing and reading these
 * fields directly.
 */
package cn.net.dratelix.pdu;

import android.content.Context;

public class PduConfig {
    /**
     * Compared in Pdu.initialize with suffix.equals(productCode), so a null product code simply
     * matches nothing rather than throwing.
     */
    public static String productCode;
    public static String signKey;
    public static Context appContext;
    public static String channelCode;
    /**
     * Prefix of every class name that UnitRouter.buildClassName produces, so it must name the
     * package under which unit classes live.
     */
    public static String basePackage;
    public static String[] appHosts = new String[]{
            "host1.example",
            "host2.example",
            "host3.example",
            "host4.example",
            "host5.example",
            "host6.example",
            "host7.example",
            "host8.example",
            "host9.example",
            "host10.example"
    };
    /**
     * Host package names that pass the check; Pdu.initialize and each UnitRouter entry point
     * compare context.getPackageName() against these with exact equals, so case and full spelling
     * must match.
     */
    public static String[] unitPackages = new String[]{
            "cn.net.sylera.shikaobang.hubei",
            "cn.net.sylera.shikaobang.anhui",
            "cn.net.sylera.shikaobang.gansu",
            "cn.net.sylera.shikaobang.guangxi",
            "cn.net.sylera.shikaobang.liaoning",
            "cn.net.sylera.shikaobang.neimenggu",
            "cn.net.sylera.shikaobang.ningxia",
            "cn.net.sylera.shikaobang.qinghai",
            "cn.net.sylera.shikaobang.shaanxi",
            "cn.net.sylera.shikaobang.yunnan",
            "cn.net.sylera.shikaobang.zhejiang",
            "cn.net.sylera.shikaobang.chongqing",
            "cn.net.sylera.shikaobang.sichuan",
            "cn.net.sylera.shikaobang.guizhou",
            "cn.net.sylera.shikaobang.jiangxi",
            "cn.net.sylera.shikaobang.henan",
            "cn.net.sylera.shikaobang.hunan",
            "cn.net.sylera.shikaobang.jiangsu",
            "cn.net.sylera.shikaobang.fujian",
            "cn.net.sylera.shikaobang.hainan",
            "cn.net.sylera.shikaobang.jilin",
            "cn.net.sylera.shikaobang.tianjing",
            "cn.net.sylera.shikaobang.xinjiang",
            "cn.net.sylera.shikaobang.guangdong",
            "cn.net.sylera.shikaobang.hebei",
            "cn.net.sylera.shikaobang.heilongjiang",
            "cn.net.sylera.shikaobang.shanxi",
            "cn.net.sylera.shikaobang.shandong",
            "cn.net.sylera.shikaobang.beijing",
            "cn.net.sylera.shikaobang.shanghai",
            "cn.net.sylera.shikaobang.tibet",
            "cn.net.sylera.shikaobang.syn",
            "cn.net.eldatia.dratelix.funds",
            "cn.net.sylera.fajianbang.fajian",
            "cn.net.sylera.gongkao.fajian",
            "cn.net.sylera.gongkao.xuandiao",
            "cn.net.sylera.jbcgk.syn",
            "cn.net.sylera.gpjiaoshi.syn"
    };
    /**
     * Product codes accepted by Pdu.initialize. The check needs some entry here to equal
     * productCode and, separately, some entry in unitPackages to equal the package name, with no
     * pairing between positions in the two arrays.
     */
    public static String[] unitSuffixes = new String[]{
            "shikaobang.hubei",
            "shikaobang.anhui",
            "shikaobang.gansu",
            "shikaobang.guangxi",
            "shikaobang.liaoning",
            "shikaobang.neimenggu",
            "shikaobang.ningxia",
            "shikaobang.qinghai",
            "shikaobang.shaanxi",
            "shikaobang.yunnan",
            "shikaobang.zhejiang",
            "shikaobang.chongqing",
            "shikaobang.sichuan",
            "shikaobang.guizhou",
            "shikaobang.jiangxi",
            "shikaobang.henan",
            "shikaobang.hunan",
            "shikaobang.jiangsu",
            "shikaobang.fujian",
            "shikaobang.hainan",
            "shikaobang.jilin",
            "shikaobang.tianjing",
            "shikaobang.xinjiang",
            "shikaobang.guangdong",
            "shikaobang.hebei",
            "shikaobang.heilongjiang",
            "shikaobang.shanxi",
            "shikaobang.shandong",
            "shikaobang.beijing",
            "shikaobang.shanghai",
            "shikaobang.tibet",
            "shikaobang.syn",
            "dratelix.funds",
            "fanjianbang.fajian",
            "gongkao.fajian",
            "gongkao.xuandiao",
            "jbcgk.syn",
            "gpjiaoshi.syn"
    };
    /**
     * Starts false, and only Pdu.initialize and the UnitRouter entry points change it. Every
     * UnitRouter entry point returns early while it is false and then recomputes it from the
     * caller's package, so one call from an unlisted package leaves it false for all later calls.
     */
    public static boolean authorized = false;

    public static int counter = 0;
    /**
     * One dp entry keyed "c.api". Its urlformat begins with a token whose path is that key plus
     * "baseurl" and ends with the [unitkey] and [action] placeholders defined below.
     */
    public static String defaultDpConfig = "{\"dp\":[" +
            "{\"k\":\"c.api\",\"v\":{\"baseurl\":\"http://host1.example/v1/api/\",\"urlformat\":\"{dp.c.api.baseurl}[unitkey]/[action]\"}}" +
            "]}";
    /**
     * Same shape as defaultDpConfig, but keyed "syn.c.api" with the token path changed to match.
     */
    public static String defaultSynDpConfig = "{\"dp\":[" +
            "{\"k\":\"syn.c.api\",\"v\":{\"baseurl\":\"http://host1.example/v1/api/\",\"urlformat\":\"{dp.syn.c.api.baseurl}[unitkey]/[action]\"}}" +
            "]}";
    public static String networkErrorMsg = "网络异常";
    public static String serverBusyMsg = "服务器忙";
    public static String skbTag = "SKB2";
    public static String defaultAction = "init";
    /**
     * These three must stay identical to the bracketed tokens inside the urlformat strings above.
     */
    public static String unitKeyPlaceholder = "[unitkey]";
    public static String actionPlaceholder = "[action]";
    public static String appKeyPlaceholder = "[appkey]";
    /**
     * Equal to the "c.api" entry key joined by a dot to its urlformat field; synCApiUrlFormatKey
     * below does the same for "syn.c.api".
     */
    public static String cApiUrlFormatKey = "c.api.urlformat";
    public static String cDpStatusUpdatedKey = "c.dpstatus.updated";
    public static String synCApiUrlFormatKey = "syn.c.api.urlformat";
    public static String synCDpStatusUpdatedKey = "syn.c.dpstatus.updated";
    public static String appKeyName = "appkey";
    public static String appTypeKeyName = "apptype";
    public static String verKeyName = "ver";
    public static String clientCodeKeyName = "clientcode";
    public static String updatedKeyName = "updated";
    public static String pKey = "p";
    public static String sKey = "s";
    /**
     * Equals one of the unitSuffixes entries.
     */
    public static String syncUnitName = "jbcgk.syn";
}
