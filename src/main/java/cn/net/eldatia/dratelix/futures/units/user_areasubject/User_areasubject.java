/*
 * Defines the user_areasubject unit as a Parcelable BaseUnit whose main page is
 * UserFirstSubjectActivity. The default constructor fixes its settings: constructed "Local" in
 * "Async" mode, animated, rootstack off and no container. writeToParcel and the Parcel constructor
 * must keep the same eight fields in the same order.
 */
package cn.net.eldatia.dratelix.futures.units.user_areasubject;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_areasubject.page.UserFirstSubjectActivity;

public class User_areasubject extends BaseUnit implements Parcelable {

    public User_areasubject(){
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "user_areasubject";
    }

    @Override
    public Class<?> getMainPage() {
        return UserFirstSubjectActivity.class;
    }

    /**
     * Android finds this CREATOR by name when it unparcels the unit; newArray only sizes an empty
     * array.
     */
    public static final Parcelable.Creator<User_areasubject> CREATOR = new Parcelable.Creator<User_areasubject>() {
        public User_areasubject createFromParcel(Parcel source) {
            return new User_areasubject(source);
        }

        public User_areasubject[] newArray(int size) {
            return new User_areasubject[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // rootstack and animat each take one byte, 1 for true, and are read back with != 0.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reached through CREATOR; it does not call the default constructor, so the parcel supplies
     * every field.
     */
    protected User_areasubject(Parcel in) {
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
