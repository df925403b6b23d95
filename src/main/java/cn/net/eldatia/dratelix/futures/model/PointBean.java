/*
 * Plain data holder filled from JSON by field name. child holds instances of the same type, so one
 * PointBean can carry a whole subtree, and comprehensive is a separate object so a point's totals
 * are kept apart from its own counts.
 */
package cn.net.eldatia.dratelix.futures.model;

import java.util.List;

/**
 * A knowledge point of the p.point tree. exam_key is JSON-array text; consolidate, done and wrong
 * are the user's own counts, comprehensive the sums over the point and everything below it;
 * isthird marks a second-level point whose third level is shown open.
 */
public class PointBean {

    public String key;
    public String name;
    public String area;
    public String exam_key;
    public List<PointBean> child;
    public boolean isthird;
    public int consolidate;
    public int done;
    public int wrong;
    /**
     * Totals over the point and its subtree, kept apart from its own consolidate, done and wrong.
     */
    public Comprehensive comprehensive;

    public static class Comprehensive {
        public int allConsolidate;
        public int allDone;
        public int allWrong;
    }
}
