/*
 * All fields are strings, so ProductsAdapter prints them as given, without formatting.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.model;

/**
 * One product of an order: its title, unit price and count.
 */
public class ProductsBean {
    public String title;
    public String price;
    public String num;
}
