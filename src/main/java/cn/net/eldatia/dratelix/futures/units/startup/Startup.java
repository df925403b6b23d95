/*
 * Defines the startup unit as a Parcelable BaseUnit. The default constructor fixes its construct
 * settings ("Server", "Async", no animation, no container), and getMainPage names StartupActivity.
 * constructParam and unitDataUpdatdPack are left unset here. writeToParcel and the Parcel
 * constructor must handle the same eight fields in the same order, because a Parcel is read back
 * strictly by position.
 */
package cn.net.eldatia.dratelix.futures.units.startup;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.units.startup.page.StartupActivity;

/**
 * The app's start (LaunchActivity opens it): its page asks the server for startup, which fills
 * Dp with the config, and runs the reply's cmd_next, which opens the landing unit.
 */
public class Startup extends BaseUnit implements Parcelable {

    public Startup() {
        this.containerKey = null;
        this.rootstack = false;
        this.animat = false;
        this.construct = "Server";
        this.constructMode = "Async";
        this.unitKey = "startup";
    }

    @Override
    public Class<?> getMainPage() {
        return StartupActivity.class;
    }

    public static final Creator<Startup> CREATOR = new Creator<Startup>() {
        @Override
        public Startup createFromParcel(Parcel source) {
            return new Startup(source);
        }

        @Override
        public Startup[] newArray(int size) {
            return new Startup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Each boolean is written as one byte, 1 or 0, and the reading side treats any non-zero
        // byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Runs instead of the default constructor, so every field, including the fixed ones, comes
     * from the parcel.
     */
    protected Startup(Parcel in) {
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
