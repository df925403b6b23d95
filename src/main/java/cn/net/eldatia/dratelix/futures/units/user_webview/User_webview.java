/*
 * Describes the web page unit, which opens UserWebviewActivity. Its constructor sets construct to
 * "Local" and constructMode to "Async", with animat on and rootstack off. It is passed between
 * pages as a Parcelable, writing eight fields that the Parcel constructor reads back in the same
 * order.
 */
package cn.net.eldatia.dratelix.futures.units.user_webview;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_webview.page.UserWebviewActivity;

public class User_webview extends BaseUnit implements Parcelable {

    public User_webview() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "user_webview";
    }

    @Override
    public Class<?> getMainPage() {
        return UserWebviewActivity.class;
    }

    public static final Parcelable.Creator<User_webview> CREATOR = new Parcelable.Creator<User_webview>() {
        public User_webview createFromParcel(Parcel source) {
            return new User_webview(source);
        }

        public User_webview[] newArray(int size) {
            return new User_webview[size];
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
        // The write order must match the Parcel constructor exactly, or values land in the wrong
        // fields.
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
     * constructParam, which holds the page URL under wv.url, arrives here as the sender wrote it.
     */
    protected User_webview(Parcel in) {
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
