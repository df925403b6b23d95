/*
 * Sets the home unit's fixed settings in the constructor: hosted in the main container, a root of
 * the stack, animated, and built from server data asynchronously, with MainPage as the activity to
 * open. writeToParcel and the Parcel constructor move the same eight fields in one order so the
 * unit can travel between components.
 */
package cn.net.eldatia.dratelix.futures.units.home;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;

/**
 * The "home" unit: HomeFragment inside MainPage. Its data (u.home) comes from the server each time
 * the page shows.
 */
public class Home extends BaseUnit implements Parcelable {

    public Home() {
        this.containerKey = "main";
        this.rootstack = true;
        this.animat = true;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "home";
    }

    @Override
    public Class<?> getMainPage() {
        return MainPage.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order: unitKey and containerKey, the two flags as bytes, then construct, constructParam,
     * constructMode and unitDataUpdatdPack.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
     * Must mirror writeToParcel; one line out of place would hand, say, construct's value to
     * constructParam.
     */
    protected Home(Parcel in) {
        this.unitKey = in.readString();
        this.containerKey = in.readString();
        this.rootstack = in.readByte() != 0;
        this.animat = in.readByte() != 0;
        this.construct = in.readString();
        this.constructParam = in.readString();
        this.constructMode = in.readString();
        this.unitDataUpdatdPack = in.readString();
    }

    public static final Creator<Home> CREATOR = new Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel source) {
            return new Home(source);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}
