/*
 * Describes the question-set unit, which opens UserQuestionSetShoppingGuideActivity. Its
 * constructor sets construct to "Server" and constructMode to "Async", animat on and rootstack
 * off. The object travels between pages as a Parcelable, writing eight fields that the Parcel
 * constructor reads back in the same order.
 */
package cn.net.eldatia.dratelix.futures.units.user_question_set;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_question_set.page.UserQuestionSetShoppingGuideActivity;

public class User_question_set extends BaseUnit implements Parcelable {

    public User_question_set() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_question_set";
    }

    @Override
    public Class<?> getMainPage() {
        return UserQuestionSetShoppingGuideActivity.class;
    }

    public static final Parcelable.Creator<User_question_set> CREATOR = new Parcelable.Creator<User_question_set>() {
        public User_question_set createFromParcel(Parcel source) {
            return new User_question_set(source);
        }

        public User_question_set[] newArray(int size) {
            return new User_question_set[size];
        }
    };

    /**
     * Zero, since the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly: swapping two writeString
        // calls would put one field's value into another, and a new field needs both sides
        // changed.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean goes as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * constructParam and unitDataUpdatdPack are never set by the public constructor, so they
     * arrive here as whatever the sender held, possibly null.
     */
    protected User_question_set(Parcel in) {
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
