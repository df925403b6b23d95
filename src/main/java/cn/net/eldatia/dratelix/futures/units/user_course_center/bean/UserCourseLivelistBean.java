/*
 * Public string fields only, with no behaviour; any of them may be null, and nothing checks their
 * format.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.bean;

/**
 * An entry of p.recent_course: a course's live lesson, with times as "yyyy-MM-dd HH:mm:ss" and
 * live_date as "yyyy-MM-dd".
 */
public class UserCourseLivelistBean {

    public String no;
    public String live_start_time;
    public String live_end_time;
    public String start_time;
    public String end_time;
    public String anchor_id;
    public String live_date;
}
