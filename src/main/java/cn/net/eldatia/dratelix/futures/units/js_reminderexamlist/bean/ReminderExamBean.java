/*
 * Plain public fields, one object per element of data.list. status is the only field holding
 * codes, and pnum is the only numeric field.
 */
package cn.net.eldatia.dratelix.futures.units.js_reminderexamlist.bean;

/**
 * An exam of the reminder list (u.js_reminderexamlist data.list[]). status: "1" signing up, "2"
 * soon, else ended. recommend and recommend_jobs are the day's recommendation, shown above its
 * first exam.
 */
public class ReminderExamBean {
    public String date;
    public String recommend;
    public String recommend_jobs;
    public String label;
    public String status;
    public String time;
    public int pnum;
}
