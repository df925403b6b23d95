package cn.net.eldatia.dratelix.futures.model;

/**
 * The element type of the live-course lists that the course rows can be given; nothing fills one.
 */
public class LiveCourseBean {
}
