/*
 * Two public strings, no and name, filled by field name.
 */
package cn.net.eldatia.dratelix.futures.model;

/**
 * One volume of a question set's arrangement (p.question_set.<no>.qv_arrange).
 */
public class QVArrangeBean {
    public String no;
    public String name;
}
