package cn.net.eldatia.dratelix.futures.units.user_course_center.bean;

/**
 * A tab of the course center: a course column of p.course_column. Tabs sort by indexid.
 */
public class UserCourseTaglistBean implements Comparable<UserCourseTaglistBean> {

    private String key;
    private String name;
    private String indexid;
    private boolean ischeck;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndexid(String indexid) {
        this.indexid = indexid;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * By indexid as a number, e.g. "2" before "10". An indexid that is not a number throws.
     */
    @Override
    public int compareTo(UserCourseTaglistBean o) {
        return Integer.compare(Integer.parseInt(indexid), Integer.parseInt(o.indexid));
    }
}
