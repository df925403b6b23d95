/*
 * Holds one recorded entry, either a lesson or a group, as plain fields. The adapters read its
 * title, type, time, is_free and id, and a group's lessons are stored in child as the same type.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.model;

import java.util.List;

/**
 * A recorded lesson of get_list's vod_data. type "2" is a group whose lessons are in child; type
 * "1" is a single lesson. expanded is the list's own open/closed mark of a group.
 */
public class CourseVodBean {
    private String id;
    private String title;
    private String type;
    private String time;
    /**
     * The adapters show the trial button and allow its command only when this equals 1. Any other
     * value, including the default 0, hides it.
     */
    private int is_free;
    /**
     * This may be null. UserCourseCentertestAdapter checks for that before listing children.
     */
    private List<CourseVodBean> child;
    /**
     * This starts false, so every group is drawn closed. A change shows only after the adapter
     * binds that row again.
     */
    private boolean expanded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public List<CourseVodBean> getChild() {
        return child;
    }

    public void setChild(List<CourseVodBean> child) {
        this.child = child;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
