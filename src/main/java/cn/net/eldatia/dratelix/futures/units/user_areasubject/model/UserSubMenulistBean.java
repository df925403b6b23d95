/*
 * Holds one node of a subject tree: a key, a display name, a checked flag and nested child nodes
 * of the same type.
 */
package cn.net.eldatia.dratelix.futures.units.user_areasubject.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject of p.subject.<group>, {"key":"sl","name":"申论","child":[...]}, whose children are
 * subjects too; ischeck marks the one chosen on the page.
 */
public class UserSubMenulistBean {

    private String key;
    private String name;
    /**
     * Starts false; setIscheck is its only setter.
     */
    private boolean ischeck;
    /**
     * Created with the object and never reassigned, so every caller adds to or reads the same
     * list.
     */
    private List<UserSubMenulistBean> child = new ArrayList<>();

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

    /**
     * Empty, not null, for a subject without children.
     */
    public List<UserSubMenulistBean> getChild() {
        return child;
    }
}
