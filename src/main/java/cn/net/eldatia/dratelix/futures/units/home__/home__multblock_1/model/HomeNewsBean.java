/*
 * Five public string fields for one news item, with no logic or defaults.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

public class HomeNewsBean {

    public String url;
    public String title;
    public String tag;
    public String time;
    public String number;
}
