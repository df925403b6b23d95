/*
 * fastjson fills the fields that share a p.course key by name; the display fields from status on
 * are set by the course lists, and an int left unset is 0. Nested price cases come in as
 * CaseListBean objects.
 */
package cn.net.eldatia.dratelix.futures.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A course of p.course, parsed by fastjson, plus the texts and counts the course lists work out
 * for showing it.
 */
public class CourseBean {

    public String no;
    public String name;
    public String tags;
    public String summary;
    /** "free", "identity" or "product". */
    public String usability;
    public String identity_name;
    public String subject_key;
    public String sg_key;
    /** "list" for a bundle of courses. */
    public String course_type;
    /** The JSON text of the column keys, e.g. ["col1","col2"]. */
    public String column;
    public List<String> referral_teachers;
    /**
     * null when the course object has no case_list key.
     */
    public List<CaseListBean> case_list;

    /** The JSON text of p.course_order_grouped.<no>, for a bundle. */
    public String courselistchild;
    /**
     * Times are kept as the JSON's text; nothing here parses them.
     */
    public String live_start_time;
    public String live_end_time;
    public String start_time;
    public String end_time;
    public String anchor_id;
    public String live_date;

    /** 1 for sale, 2 free and not owned, 3 identity needed, 4 owned. */
    public int status;
    public String statusText;
    public String oldpriceText;
    public String price;
    public String oldprice;
    public boolean isLive;
    public boolean isshowline;
    public String particNum;
    public String seatsNum;
    public String halt_salesNum;
    public String liveLabel;
    public String participantsLabel;
    public String seatsLabel;
    public String halt_salesLabel;
    public String couponIcon;
    public String couponLabel;
    public String expressIcon;
    public String expressLabel;
    /** The JSON text of p.teacher. */
    public String teacherinfo;
    public String courselistspricelabel;
    public String grouped;
    public String course_tag;
    public String courselistprict;
    public String courseliststatus;

    /** A price case of the course. */
    public static class CaseListBean {
        @JSONField(name = "default")
        public boolean defaultX;
        public String amount;
        /**
         * Amounts stay text, as the JSON gives them.
         */
        public String amount_original;
    }
}
