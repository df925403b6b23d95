/*
 * Plain holder for one live lesson, read by UserCourseLvtestAdapter for its title, time and
 * live_status.
 */
package cn.net.eldatia.dratelix.futures.units.user_course.model;

/**
 * A live lesson of get_list's live_data. live_status: 0 not started, 1 live, 2 ended, 3 replay.
 */
public class CourseLvBean {
    private String id;
    private String title;
    private String time;
    /**
     * UserCourseLvtestAdapter uses this as an index into its style array to pick the status text.
     * It is 0 until set.
     */
    private int live_status;
    private int is_free;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
