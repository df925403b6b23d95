package cn.net.eldatia.dratelix.futures.units.user_course.page;

/**
 * The course's page for its owner, opened by the course page (CourseShoppingActivity): the course's
 * introduction with its lessons.
 */
public class CourseDetailActivity extends UserCourseIntroduceActivity {
}
