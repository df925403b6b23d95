package cn.net.eldatia.dratelix.futures.ui.adapter;

/**
 * A banner adapter; the course center declares a field of it and uses none of its members (its
 * banner is filled through BGABanner.Adapter).
 */
public class HomeBannerAdapter {
}
