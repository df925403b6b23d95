/*
 * Describes the login unit with fixed launch settings, a start page chosen by app key, and Android
 * Parcel support. The constructor sets the defaults, and getMainPage picks the activity.
 * writeToParcel pairs with the Parcel constructor that CREATOR calls, so an instance rebuilds with
 * the same field values.
 */
package cn.net.eldatia.dratelix.futures.units.user_login;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;
import cn.net.eldatia.dratelix.futures.units.user_login.page.UserLoginActivity;

public class User_login extends BaseUnit implements Parcelable {

    public User_login(){
        this.containerKey = null;
        this.rootstack = false;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "user_login";
    }

    @Override
    public Class<?> getMainPage() {
        // An exact, case-sensitive match on the real app key selects the Syn page; any other key
        // falls through to the standard login page.
        if(Pdu.app.getRealAppkey().equals("jbcgk.syn"))
            return SynUserLoginActivity.class;
        return UserLoginActivity.class;
    }

    public static final Parcelable.Creator<User_login> CREATOR = new Parcelable.Creator<User_login>() {
        public User_login createFromParcel(Parcel source) {
            return new User_login(source);
        }

        public User_login[] newArray(int size) {
            return new User_login[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the eight values in the order writeToParcel wrote them, so changing the order on one
     * side alone would put later values in the wrong fields. Any nonzero byte reads back as true.
     */
    protected User_login(Parcel in) {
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
