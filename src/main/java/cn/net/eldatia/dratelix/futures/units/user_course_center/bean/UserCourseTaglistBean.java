/*
 * Holds a tab's key, name, order string and check flag; sorting compares the order strings as
 * integers.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center.bean;

/**
 * A column tab of the course center. Tabs sort by indexid as a number; a non-numeric indexid
 * makes the sort throw NumberFormatException.
 */
public class UserCourseTaglistBean implements Comparable<UserCourseTaglistBean> {

    private String key;
    private String name;
    /**
     * Kept as text and parsed on every compare.
     */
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

    @Override
    public int compareTo(UserCourseTaglistBean other) {
        // Numeric order puts "2" before "10", which a string compare would not do; a null indexid
        // also throws NumberFormatException.
        return Integer.compare(Integer.parseInt(indexid), Integer.parseInt(other.indexid));
    }
}
