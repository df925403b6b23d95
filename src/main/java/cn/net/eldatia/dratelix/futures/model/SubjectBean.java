/*
 * Two public strings filled by field name; no logic.
 */
package cn.net.eldatia.dratelix.futures.model;

/**
 * A subject: its key (e.g. p.user.setting.subject) and its name.
 */
public class SubjectBean {

    public String key;
    public String name;
}
