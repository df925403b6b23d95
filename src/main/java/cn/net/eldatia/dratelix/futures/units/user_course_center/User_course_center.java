/*
 * Describes the course-center unit: the constructor fixes its settings, getMainPage names the page
 * class that hosts it, and the Parcelable members carry all eight fields across a Parcel so the
 * unit can be rebuilt.
 */
package cn.net.eldatia.dratelix.futures.units.user_course_center;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

public class User_course_center extends BaseUnit implements Parcelable {

    /**
     * Fixed settings for this unit. unitKey is the identifier written first to the parcel.
     */
    public User_course_center() {
        // The Parcel constructor does not run this one, so a rebuilt unit takes every value from
        // the parcel, not from these lines.
        containerKey = "main";
        rootstack = true;
        animat = true;
        construct = "Local";
        constructMode = "Async";

        unitKey = "user_course_center";
    }

    @Override
    public Class<?> getMainPage() {
        // Logs at error level on every call, then returns the shared MainPage class.
        LogUtil.e(" USER_COURSE_CENTER ----------------------------");
        // 返回Unit对应的状态的页面
        return MainPage.class;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly. Booleans go as one byte, 1
        // for true and 0 for false.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        // Any of these strings may be null; Parcel's writeString and readString carry null through
        // unchanged.
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Any nonzero byte is read back
     * as true.
     */
    protected User_course_center(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    /**
     * Parcelable factory used to rebuild the unit from a Parcel.
     */
    public static final Creator<User_course_center> CREATOR = new Creator<User_course_center>() {
        @Override
        public User_course_center createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which must read the fields in
            // writeToParcel's order.
            return new User_course_center(source);
        }

        @Override
        public User_course_center[] newArray(int size) {
            // Returns an array of nulls, as the Parcelable contract expects.
            return new User_course_center[size];
        }
    };
}
