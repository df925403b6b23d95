/*
 * Plain data holder whose public string fields the delivery adapter reads directly.
 */
package cn.net.eldatia.dratelix.futures.units.user_order_details.model;

/**
 * One parcel of an order's express.delivery: the carrier and its tracking number.
 */
public class DeliveryBean {
    public String company;
    public String logistics_order;
}
