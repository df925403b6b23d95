package cn.net.eldatia.dratelix.futures.units.user_course_center.page;

import cn.net.eldatia.dratelix.futures.units.user_course_center__.user_course_center__allsub_teacher_1.page.MulUserCourseTeacherInfoActivity;

/**
 * The teacher page that a course page opens: the same screen as MulUserCourseTeacherInfoActivity
 * (extra "teacherid").
 */
public class UserCourseTeacherInfoActivity extends MulUserCourseTeacherInfoActivity {
}
