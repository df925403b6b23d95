package cn.net.eldatia.dratelix.futures.units.user_areasubject.model;

import java.util.List;

/**
 * A subject of p.subject.<group>: key, name and its child subjects; ischeck marks the one picked on
 * the page.
 */
public class UserSubMenulistBean {
    private String key;
    private String name;
    private boolean ischeck;
    private List<UserSubMenulistBean> child;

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

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public List<UserSubMenulistBean> getChild() {
        return child;
    }

    public void setChild(List<UserSubMenulistBean> child) {
        this.child = child;
    }
}
