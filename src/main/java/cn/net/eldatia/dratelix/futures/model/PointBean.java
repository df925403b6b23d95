package cn.net.eldatia.dratelix.futures.model;

import java.util.List;

/**
 * A knowledge point of p.point: its key, name, area and exam keys (a JSON array as text), its
 * children, the user's counts on it and the sums over it and its children.
 */
public class PointBean {

    public String key;
    public String name;
    public String area;
    public String exam_key;
    public List<PointBean> child;
    /**
     * True while this second-level point shows its own children inline.
     */
    public boolean isthird;
    public int consolidate;
    public int done;
    public int wrong;
    public Comprehensive comprehensive;

    public static class Comprehensive {
        public int allConsolidate;
        public int allDone;
        public int allWrong;
    }
}
