/*
 * Nine public string fields, among them a cmdtype and param pair, with no logic.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

public class HomeSpecialBean {

    public String id;
    public String title;
    public String cmdtype;
    public String param;
    public String type;
    public String typeNo;
    public String desc;
    public String url;
    public String no;
}
