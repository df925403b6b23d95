/*
 * Two-string data holder; PopOptionsAdapter shows only label as the row's text.
 */
package cn.net.eldatia.dratelix.futures.model;

/**
 * A button of the knowledge-point options popup: its type ("doexercise", "reset_data") and label.
 */
public class PopOptionsBtnBean {

    public String type;
    public String label;
}
