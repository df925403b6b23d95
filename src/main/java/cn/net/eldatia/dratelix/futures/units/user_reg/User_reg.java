/*
 * Describes the user registration unit: the constructor fixes its keys and construction settings,
 * getMainPage picks which registration activity to open from the current app key, and the
 * Parcelable methods let the unit travel between components with all eight fields written and read
 * back in one fixed order.
 */
package cn.net.eldatia.dratelix.futures.units.user_reg;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.dratelix.pdu.Pdu;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.user_reg.page.SynUserRegActivity;
import cn.net.eldatia.dratelix.futures.units.user_reg.page.UserRegActivity;

public class User_reg extends BaseUnit  implements Parcelable {

    /**
     * constructParam and unitDataUpdatdPack are not set here and keep whatever BaseUnit gives
     * them; a null string is written and read back as null.
     */
    public User_reg(){
        containerKey = null;
        rootstack=false;
        animat=true;

        construct="Server";
        constructMode="Async";
        unitKey = "user_reg";
    }

    @Override
    public Class<?> getMainPage() {
        // Only the exact key "jbcgk.syn" selects the Syn activity; any other key opens the default
        // one.
        if(Pdu.app.getRealAppkey().equals("jbcgk.syn")) {
            return SynUserRegActivity.class;
        }else {
            return UserRegActivity.class;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in User_reg(Parcel); each boolean goes out as
        // one byte, 1 or 0.
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    protected User_reg(Parcel in) {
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
     * Android rebuilds the unit through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<User_reg> CREATOR = new Creator<User_reg>() {
        @Override
        public User_reg createFromParcel(Parcel source) {
            return new User_reg(source);
        }

        @Override
        public User_reg[] newArray(int size) {
            return new User_reg[size];
        }
    };
}
