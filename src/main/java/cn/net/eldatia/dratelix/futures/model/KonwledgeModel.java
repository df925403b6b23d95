/*
 * fastjson fills point from the "point" array; it is null when the key is absent.
 */
package cn.net.eldatia.dratelix.futures.model;

import java.util.List;

/**
 * The knowledge-point tree of one subject: {"point":[...]}.
 */
public class KonwledgeModel {

    public List<PointBean> point;
}
