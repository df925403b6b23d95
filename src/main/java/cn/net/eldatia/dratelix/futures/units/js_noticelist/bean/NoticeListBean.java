/*
 * Plain public fields; the adapter's rows show only title and time.
 */
package cn.net.eldatia.dratelix.futures.units.js_noticelist.bean;

/**
 * A notice of the job-search server's list (rt.d.list[]).
 */
public class NoticeListBean {
    public String id;
    public String title;
    public String time;
}
