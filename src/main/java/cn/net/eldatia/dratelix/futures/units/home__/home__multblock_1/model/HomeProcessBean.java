package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

/**
 * num and cmdparam are strings even though the sample values look numeric.
 */
public class HomeProcessBean {

    /**
     * title : 名称
     * num : 1
     * cmdtype : openUnit
     * cmdparam : 2
     */

    public String title;
    public String num;
    public String cmdtype;
    public String cmdparam;
}
