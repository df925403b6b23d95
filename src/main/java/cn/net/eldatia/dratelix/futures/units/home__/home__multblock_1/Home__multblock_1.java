/*
 * Describes the home multi-block unit. The constructor sets its keys and flags, and getMainPage
 * logs and names MainPage as the page to open. The Parcelable members let the unit travel inside
 * Android parcels. writeToParcel and the Parcel constructor handle the same eight fields in the
 * same order, so a field added to one must be added to the other at the same position.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.eldatia.dratelix.futures.container.MainPage;
import cn.net.eldatia.dratelix.futures.pdu.utils.BaseUnit;
import cn.net.eldatia.dratelix.futures.utils.LogUtil;

public class Home__multblock_1 extends BaseUnit implements Parcelable {

    //=======================================构造函数===================================================
    public Home__multblock_1()
    {
        this.containerKey = "main";
        this.rootstack = true;
        this.animat = true;
        this.construct = "Local";
        this.constructMode = "Async";
        this.unitKey = "home__multblock_1";
    }

    //=====================目的页面=====================================
    @Override
    public Class<?> getMainPage() {
        LogUtil.e(" Home__multblock_1 ");
        return MainPage.class;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unitKey);
        dest.writeString(this.containerKey);
        // Booleans travel as single bytes, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.rootstack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.animat ? (byte) 1 : (byte) 0);
        dest.writeString(this.construct);
        dest.writeString(this.constructParam);
        dest.writeString(this.constructMode);
        dest.writeString(this.unitDataUpdatdPack);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; swapping two reads would,
     * for example, put the containerKey value into unitKey.
     */
    protected Home__multblock_1(Parcel in) {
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
     * Android uses this to rebuild instances from a parcel; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<Home__multblock_1> CREATOR = new Creator<Home__multblock_1>() {
        @Override
        public Home__multblock_1 createFromParcel(Parcel source) {
            return new Home__multblock_1(source);
        }

        @Override
        public Home__multblock_1[] newArray(int size) {
            return new Home__multblock_1[size];
        }
    };
}
