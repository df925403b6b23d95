/*
 * Plain data with public fields and no logic. NewProject builds a list of these from JSON through
 * JsonUtil, passing this class.
 */
package cn.net.eldatia.dratelix.futures.units.home.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A project (专题) of p.special_subject: its name and image, the command a tap runs, and the
 * subjects (subject_list, JSON array text; "all" in subject_key takes in every subject) and subject
 * groups (sg_key) it is for.
 */
public class HomeProjectBean {

    public String name;
    public String img;
    /**
     * Kept as a JSONObject, so the command's shape is not fixed by this class.
     */
    public JSONObject cmd_click;
    public String subject_key;
    public String subject_list;
    public String sg_key;
}
