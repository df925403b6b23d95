/*
 * Plain holder whose label and text JsExamDiaFocusAdapter shows in each row.
 */
package cn.net.eldatia.dratelix.futures.units.js_exam.bean;

/**
 * A row of the follow dialog's list: what to follow and how.
 */
public class FollowDialogBean {
    public String label;
    public String text;
}
