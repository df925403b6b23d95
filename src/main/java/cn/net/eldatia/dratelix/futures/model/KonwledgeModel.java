package cn.net.eldatia.dratelix.futures.model;

import java.util.List;

/**
 * One subject's knowledge-point tree, as {"point":[...]}.
 */
public class KonwledgeModel {

    public List<PointBean> point;
}
