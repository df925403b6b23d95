/*
 * Defines the user_course unit as a Parcelable BaseUnit, constructed by "Server" in "Async" mode,
 * animated and with no container. Unlike the other units, its main page is not fixed: getMainPage
 * chooses between two course pages from the course type stored in Dp for the course number in
 * constructParam. The eight fields are parcelled and read back in one fixed order.
 */
package cn.net.eldatia.dratelix.futures.units.user_course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_course.page.CourseShoppingActivity;
import cn.net.eldatia.dratelix.futures.units.user_course.page.UserCourseShoppingGuideActivity;
import cn.net.eldatia.dratelix.futures.utils.JsonUtil;

public class User_course extends BaseUnit implements Parcelable {

    public User_course() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_course";
    }

    @Override
    public Class<?> getMainPage() {
        // A recorded course ("course_type" "vod") gets the tabbed guide page, every other course
        // the course page.
        String no = JsonUtil.getJsonData(JsonUtil.toJSONObject(constructParam), "no");
        if ("vod".equals(Pdu.dp.get("p.course." + no + ".course_type")))
            return UserCourseShoppingGuideActivity.class;
        return CourseShoppingActivity.class;
    }

    public static final Parcelable.Creator<User_course> CREATOR = new Parcelable.Creator<User_course>() {
        public User_course createFromParcel(Parcel source) {
            return new User_course(source);
        }

        public User_course[] newArray(int size) {
            return new User_course[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and the Parcel constructor must stay in step: same fields, same order,
        // with each boolean as one byte.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Fills every field from the parcel without running the default constructor, so a parcelled
     * unit keeps its constructParam and therefore its page choice.
     */
    protected User_course(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }
}
