/*
 * Holds a list of subject groups, each with a selection flag, key, display name and show_area
 * string.
 */
package cn.net.eldatia.dratelix.futures.units.user_areasubject.model;

import java.util.List;

public class AreaSubjectGroupModel {

    public List<SubjectgroupBean> subjectgroup;

    public static class SubjectgroupBean {
        public boolean isSelected;
        public String key;
        public String name;
        public String show_area;
    }
}
