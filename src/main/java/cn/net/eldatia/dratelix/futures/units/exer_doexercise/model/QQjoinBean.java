/*
 * Public fields with plain getters for one group entry; nothing here parses data, so whoever needs
 * androidkey decodes that text themselves.
 */
package cn.net.eldatia.dratelix.futures.units.exer_doexercise.model;

/**
 * A QQ group of u.exer_doexercise data.config.qq_group_list; data is JSON text holding its
 * androidkey.
 */
public class QQjoinBean {
    public String icon;
    public String label;
    public String btn;
    public String data;

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getBtn() {
        return btn;
    }

    public String getData() {
        return data;
    }
}
