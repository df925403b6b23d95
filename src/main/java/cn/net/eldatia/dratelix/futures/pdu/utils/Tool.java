/*
 * Reads Dp p.areagroup and the user's area setting and keeps the groups that match. The result is
 * worked out again on every call, so it follows any change to either Dp value.
 */
package cn.net.eldatia.dratelix.futures.pdu.utils;

import cn.net.dratelix.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; nothing is kept between calls.
 */
public class Tool {

    /**
     * An area group of Dp p.areagroup: {"key":"g1","area":["a1","a2"]}; "all" in area takes in
     * every area.
     */
    public static class AreaGroup {
        public String key;
        public List<String> area;

        public String getKey() {
            return key;
        }
    }

    /**
     * The area groups that hold the user's area (p.user.setting.area), in the order of
     * p.areagroup; an empty list when there are none.
     */
    public static List<AreaGroup> getCurAreaGroup() {
        // A new list on every call, so callers may change it freely.
        List<AreaGroup> groups = new ArrayList<>();
        JSONArray all = Pdu.dp.getJsonArray("p.areagroup");
        if (all == null) {
            return groups;
        }
        String area = Pdu.dp.get("p.user.setting.area");
        // fastjson fills each AreaGroup by field name. Example: with area "a2" and groups g1
        // [a1,a2], g2 [all], g3 [a3], the result is [g1, g2].
        for (AreaGroup group : all.toJavaList(AreaGroup.class)) {
            // Groups with no area list are skipped. If the user has no area set, only groups
            // holding "all" match.
            if (group.area != null && (group.area.contains("all") || group.area.contains(area))) {
                groups.add(group);
            }
        }
        return groups;
    }
}
