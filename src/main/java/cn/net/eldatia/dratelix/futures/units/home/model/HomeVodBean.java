/*
 * Data for one video. NewVodPlayer copies title and url into the player's model and loads img as
 * the cover.
 */
package cn.net.eldatia.dratelix.futures.units.home.model;

/**
 * A video of home/home_video_list: its title, address and cover, and the subjects (subject_list,
 * JSON array text) and subject groups (sg_key) it is for.
 */
public class HomeVodBean {

    public String title;
    public String url;
    public String img;
    public String subject_list;
    public String sg_key;
}
