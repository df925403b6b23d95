/*
 * Plain holder of a teacher's id, name, title, summary and portrait, with a getter and a setter
 * for each; nothing checks or converts the values.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.bean;

/**
 * A teacher of p.teacher.
 */
public class UserCourseCenterTeacherBean {

    /**
     * All fields are strings and stay null until they are set.
     */
    private String id;
    private String name;
    private String title;
    private String summary;
    private String portrait;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
