/*
 * Public string fields for one product row; Store fills every field except num.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

public class HomeCourseBean {

    public String no;
    public String name;
    public String img;
    public String price;
    public String num;
}
