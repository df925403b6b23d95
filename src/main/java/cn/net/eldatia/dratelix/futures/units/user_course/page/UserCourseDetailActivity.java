package cn.net.eldatia.dratelix.futures.units.user_course.page;

/**
 * The course's page for its owner, opened by the tabbed guide page (UserCourseShoppingGuideActivity): the course's
 * introduction with its lessons.
 */
public class UserCourseDetailActivity extends UserCourseIntroduceActivity {
}
